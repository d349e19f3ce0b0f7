/*
 * Holds the result of a payment request: an Alipay result string, WeChat payment parameters in a
 * WechatResultBean, and a trade id. Fields map to JSON keys by their names, except alipayResult,
 * which reads the alipay key through SerializedName.
 */
package com.drabenix.wawaji.network.response;

import com.google.gson.annotations.SerializedName;

import com.drabenix.wawaji.network.BaseResponse;

import java.io.Serializable;

public class CommonPayResp extends BaseResponse {
    @SerializedName("alipay")
    private String alipayResult;
    /**
     * Exposed through getWechatResult, which returns null when the response has no wechat object.
     */
    private WechatResultBean wechat;
    private String trade_id;

    public String getAlipayResult() {
        return alipayResult;
    }

    public String getTrade_id() {
        return trade_id;
    }

    public WechatResultBean getWechatResult() {
        return wechat;
    }

    /**
     * It has getters only, and every field is returned as received with no defaults or fallbacks.
     */
    public static class WechatResultBean implements Serializable {
        private String nonce_str;
        private String prepay_id;
        private String sign;
        private String appid;
        private String package_value;
        private String mch_id;
        private int time_stamp;
        private String mweb_url;

        public String getAppid() {
            return appid;
        }

        public String getMch_id() {
            return mch_id;
        }

        public String getMweb_url() {
            return mweb_url;
        }

        public String getNonce_str() {
            return nonce_str;
        }

        public String getPackage_value() {
            return package_value;
        }

        public String getPrepay_id() {
            return prepay_id;
        }

        public String getSign() {
            return sign;
        }

        public int getTime_stamp() {
            return time_stamp;
        }
    }
}
