/*
 * A response returning an address string held in a package-private field.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;

public class DeleteAddressResp extends BaseResponse{
    String address;

    public String getAddress() {
        return address;
    }
}
