/*
 * Read-only reply carrying four upload settings as Strings (appid, bucket, region and sign), each
 * null when its key is absent.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;

public class UploadFileResp extends BaseResponse {

    private String appid;
    private String bucket;
    private String region;
    private String sign;

    public String getAppid() {
        return appid;
    }

    public String getBucket() {
        return bucket;
    }

    public String getRegion() {
        return region;
    }

    public String getSign() {
        return sign;
    }

}
