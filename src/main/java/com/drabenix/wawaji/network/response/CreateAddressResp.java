/*
 * A response holding a single AddressBean under address, returned as stored.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.AddressBean;

public class CreateAddressResp extends BaseResponse {
    private AddressBean address;

    public AddressBean getAddress() {
        return address;
    }
}
