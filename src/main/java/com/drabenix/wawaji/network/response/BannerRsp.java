/*
 * Carries a list of banners. Each BannersBean is either data from the response or an entry built
 * locally, and a nonzero resId marks the local kind.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class BannerRsp extends BaseResponse {
    private List<BannersBean> banners;

    public List<BannersBean> getBanners() {
        return banners;
    }

    public static class BannersBean implements Serializable {
        private String coverimg;
        private String content;
        private String link;
        private int status;
        private int type;
        private String _id;
        private int resId;
        private String title;
        private int kind;
        private int uid;

        public String getCoverimg() {
            return coverimg;
        }

        public String getContent() {
            return content;
        }

        public String getLink() {
            return link;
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

        public int getResId() {
            return resId;
        }

        public String getTitle() {
            return title;
        }

        public int getKind() {
            return kind;
        }

        public int getUid() {
            return uid;
        }

        /**
         * Any nonzero resId marks the banner as local; 0, the int default, means no resource id
         * was set.
         */
        public boolean isLocal() {
            return resId != 0;
        }

        /**
         * Unlike setResId and setType it returns void, so it cannot join their call chain.
         */
        public void setKind(int kind) {
            this.kind = kind;
        }

        /**
         * Returns this so a local banner can be built in one chain, such as new
         * BannersBean().setResId(r).setType(t), after which isLocal() is true whenever r is
         * nonzero.
         */
        public BannersBean setResId(int resId) {
            this.resId = resId;
            return this;
        }

        public BannersBean setType(int type) {
            this.type = type;
            return this;
        }
    }
}
