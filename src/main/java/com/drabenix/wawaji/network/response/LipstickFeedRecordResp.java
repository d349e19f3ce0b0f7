/*
 * Holds the game feed records as a list of GrabBean, the same bean used for the home page grabs.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.GrabBean;

import java.util.List;

/**
 * 游戏feed,即动态
 */
public class LipstickFeedRecordResp extends BaseResponse {
    private List<GrabBean> result;

    public List<GrabBean> getResult() {
        return result;
    }
}
