/*
 * A response holding the resulting BallResultBean list and the user's ticket count as a long, both
 * returned as stored.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.BallResultBean;

import java.util.List;

public class EggResultResp extends BaseResponse {
    private List<BallResultBean> balls;
    private long user_tickets;

    public List<BallResultBean> getBalls() {
        return balls;
    }

    public long getUser_tickets() {
        return user_tickets;
    }
}
