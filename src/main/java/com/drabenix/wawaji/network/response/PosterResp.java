/*
 * Holds a list of PosterBean entries and, unlike the other replies here, implements Serializable
 * directly instead of extending BaseResponse. Each poster exposes getters, and img is its only
 * field with a setter.
 */
package com.drabenix.wawaji.network.response;

import java.io.Serializable;
import java.util.List;

public class PosterResp implements Serializable {

    private List<PosterBean> posters;

    public List<PosterBean> getPosters() {
        return posters;
    }

    /**
     * PosterBean is Serializable, so a PosterResp with a non-empty list can be serialized.
     */
    public static class PosterBean implements Serializable {
        private String desc;
        private String img;
        private int shareCount;
        private int status;
        private int type;
        private String _id;

        public String getDesc() {
            return desc;
        }

        public String getImg() {
            return img;
        }

        public int getShareCount() {
            return shareCount;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public String get_id() {
            return _id;
        }

        /**
         * Returns this so calls can chain, as in bean.setImg(url).getImg(); the other fields keep
         * their values.
         */
        public PosterBean setImg(String img) {
            this.img = img;
            return this;
        }
    }
}
