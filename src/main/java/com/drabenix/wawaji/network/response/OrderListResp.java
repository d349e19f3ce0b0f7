/*
 * Carries a list of OrderBean orders; getOrders returns the stored list, or null.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.OrderBean;

import java.util.List;

public class OrderListResp extends BaseResponse {
    private List<OrderBean> orders;

    public List<OrderBean> getOrders() {
        return orders;
    }
}
