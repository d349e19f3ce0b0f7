/*
 * A response that carries an address string and a list of AddressBean entries; both are returned
 * as stored, and either is null if never set.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.AddressBean;

import java.util.List;

public class AddressListResp extends BaseResponse{
    private String address;
    private List<AddressBean> addresses;

    public String getAddress() {
        return address;
    }

    public List<AddressBean> getAddresses() {
        return addresses;
    }
}
