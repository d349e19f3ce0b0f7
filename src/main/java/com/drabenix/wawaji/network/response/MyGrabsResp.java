/*
 * Holds a list of GrabBean grabs plus an int exchangeRatio and four description strings, all
 * read-only through getters.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.GrabBean;

import java.util.List;

public class MyGrabsResp extends BaseResponse {
    private String exchangeDesc;

    public String getExchangeDesc() {
        return exchangeDesc;
    }

    public int getExchangeRatio() {
        return exchangeRatio;
    }

    public String getGrabDollDesc() {
        return grabDollDesc;
    }

    public List<GrabBean> getGrabs() {
        return grabs;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public String getOrderFeeDesc() {
        return orderFeeDesc;
    }

    /**
     * Declared after the getters, which has no effect on access. An unset ratio reads as 0.
     */
    private int exchangeRatio;
    private String grabDollDesc;
    private List<GrabBean> grabs;
    private String orderDesc;
    private String orderFeeDesc;

}
