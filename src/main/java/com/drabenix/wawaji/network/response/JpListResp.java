/*
 * Lists JP code and gacha background images. Each JpBean has a type that tells the two kinds
 * apart, plus its screen image, status and creation time.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;

import java.util.List;

/**
 * JP码/扭蛋背景
 */
public class JpListResp extends BaseResponse {

    private List<JpBean> jps;

    public List<JpBean>getJps() {
        return jps;
    }
    /**
     * Static, with getters only; createdAt is kept as a string and is not parsed into a time.
     */
    public static class JpBean {
        /**
         *   type:1:JP码，2：扭蛋背景
         */
        private String _id;
        private String createdAt;
        private String screenimg;
        private int status;
        private int type;

        public String getCreatedAt() {
            return createdAt;
        }

        public String getScreenimg() {
            return screenimg;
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
    }
}
