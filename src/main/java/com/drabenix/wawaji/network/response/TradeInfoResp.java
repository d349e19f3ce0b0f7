/*
 * Read-only wrapper around one TradeBean from the response, or null when it is absent.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.TradeBean;

public class TradeInfoResp extends BaseResponse {
    private TradeBean trade;

    public TradeBean getTrade() {
        return trade;
    }


}
