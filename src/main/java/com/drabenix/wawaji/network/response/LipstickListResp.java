/*
 * Holds a server reply made of two description strings and a list of GrabBean entries, all read
 * through getters; nothing in this class assigns the fields.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.GrabBean;

import java.util.List;

public class LipstickListResp extends BaseResponse {
    private String exchangeDesc;

    public String getExchangeDesc() {
        return exchangeDesc;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public List<GrabBean> getResult() {
        return result;
    }

    private String orderDesc;
    private List<GrabBean> result;

}
