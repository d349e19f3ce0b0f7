/*
 * Read-only reply carrying a single String, vericode, or null when it is absent.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;

public class VerifyCodeResp extends BaseResponse {

    private String vericode;


    public String getVericode() {
        return vericode;
    }


}
