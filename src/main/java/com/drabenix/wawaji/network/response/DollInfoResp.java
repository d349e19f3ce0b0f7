/*
 * A response holding one DollBean under doll, referenced by its fully qualified type.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;

public class DollInfoResp extends BaseResponse {
    private com.drabenix.wawaji.network.data.DollBean doll;

    public com.drabenix.wawaji.network.data.DollBean getDoll() {
        return doll;
    }
}
