/*
 * Holds the home page floating button; the JSON key float is a Java keyword, so it is mapped to
 * floatBean.
 */
package com.drabenix.wawaji.network.response;

import com.google.gson.annotations.SerializedName;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.HomeFloatBean;

/**
 * 首页浮标
 */
public class HomeFloatBtnResp  extends BaseResponse {

    @SerializedName("float")
    private HomeFloatBean floatBean;

    public HomeFloatBean getFloatBean() {
        return floatBean;
    }

    public void setFloatBean(HomeFloatBean floatBean) {
        this.floatBean = floatBean;
    }

}
