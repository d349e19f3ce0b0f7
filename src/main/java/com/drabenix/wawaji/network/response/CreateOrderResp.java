/*
 * Describes a created order, its fee texts and which payment channels it allows. Support for each
 * channel is decided by whether that channel's trade type string is present.
 */
package com.drabenix.wawaji.network.response;

import android.text.TextUtils;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.OrderBean;

public class CreateOrderResp extends BaseResponse{
    private String address_id;
    private String wx_trade_type;
    private String wx_trade_title;
    private String ali_trade_type;
    private OrderBean order;
    private String orderDesc;
    private String lipstickFeeDesc;
    private String orderFeeDesc;

    public String getAddress_id() {
        return address_id;
    }

    public String getLipstickFeeDesc() {
        return lipstickFeeDesc;
    }

    public OrderBean getOrder() {
        return order;
    }

    public String getOrderDesc() {
        return orderDesc;
    }

    public String getOrderFeeDesc() {
        return orderFeeDesc;
    }

    public String getWx_trade_title() {
        return wx_trade_title;
    }

    public String getWx_trade_type() {
        return wx_trade_type;
    }

    public boolean isSupportAlipay(){
        // TextUtils.isEmpty is true for both null and "", so a missing or blank ali_trade_type
        // reports no Alipay support. That field has no getter and is read only here.
        return !TextUtils.isEmpty(ali_trade_type);
    }

    public boolean isSupportWechat() {
        // WeChat follows the same rule. Unlike the Alipay type, wx_trade_type is also exposed
        // through getWx_trade_type.
        return !TextUtils.isEmpty(wx_trade_type);
    }
}
