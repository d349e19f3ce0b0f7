/*
 * A response holding one BallResultBean under ball, returned as stored.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.BallResultBean;

public class EggInfoResp extends BaseResponse {

    private BallResultBean ball;

    public BallResultBean getBall() {
        return ball;
    }
}
