/*
 * A response holding a list of BallResultBean entries and three description strings, for dolls,
 * orders and exchange. All of them are returned exactly as stored.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.BallResultBean;

import java.util.List;

public class EggListResp extends BaseResponse {
    private List<BallResultBean> balls;
    private String dollDesc;
    private String orderDesc;
    private String exchangeDesc;

    public List<BallResultBean> getBalls() {
        return balls;
    }

    public String getDollDesc() {
        return dollDesc;
    }

    public String getExchangeDesc() {
        return exchangeDesc;
    }

    public String getOrderDesc() {
        return orderDesc;
    }
}
