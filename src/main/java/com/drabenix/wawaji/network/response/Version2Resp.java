/*
 * Wraps version data sent as an encoded String in result. getResult decodes it with JsonUtils and
 * then parses the text into a VersionResp.VersionBean using Gson.
 */
package com.drabenix.wawaji.network.response;

import com.google.gson.Gson;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.utils.JsonUtils;

public class Version2Resp extends BaseResponse {


    private String result;

    /**
     * Static, so it works without an instance; it builds a new Gson on each call, and malformed
     * JSON makes Gson throw JsonSyntaxException.
     */
    public static VersionResp.VersionBean convertVersionBean(String temp1) {
        Gson gson = new Gson();
        VersionResp.VersionBean versionBean = gson.fromJson(temp1, VersionResp.VersionBean.class);
        return versionBean;
    }

    public VersionResp.VersionBean getResult() {
        // the raw result is decoded before it is parsed into a VersionBean
        String temp = JsonUtils.decodeString(result);
        return convertVersionBean(temp);
    }
}
