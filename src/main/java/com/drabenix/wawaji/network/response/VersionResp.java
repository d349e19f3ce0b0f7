/*
 * Models an update check: a VersionBean with id, download url, os, numeric and named version,
 * description, a verify string and a must flag, plus a top-level updateUrl and an int ivv. The
 * same VersionBean type is what Version2Resp.getResult produces.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;

import java.io.Serializable;

public class VersionResp extends BaseResponse {

    private VersionBean version;

    /**
     * updateUrl sits beside the bean and is separate from VersionBean.url.
     */
    private String updateUrl;
    private int ivv;



    public VersionBean getVersion() {
        return version;
    }



    public int getIvv() {
        return ivv;
    }



    public String getUpdateUrl() {
        return updateUrl;
    }

    /**
     * Serializable, so the whole bean can be passed on. must is read with isMust and is false when
     * the key is missing, and versionCode stays 0 in that case.
     */
    public static class VersionBean implements Serializable {

        private String _id;
        private String url;
        private String os;
        private int versionCode;
        private String versionName;
        private String desc;
        private String versionVerify;
        private boolean must;

        public String getDesc() {
            return desc;
        }

        public String getOs() {
            return os;
        }

        public String getUrl() {
            return url;
        }

        public int getVersionCode() {
            return versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getVersionVerify() {
            return versionVerify;
        }

        public String get_id() {
            return _id;
        }

        public boolean isMust() {
            return must;
        }

    }

}
