/*
 * Carries a list of TimelineBean entries together with an int limit.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.TimelineBean;

import java.util.ArrayList;

public class TimelineFeedResp extends BaseResponse {

    private int limit;
    private ArrayList<TimelineBean> timelines;

    public int getLimit() {
        return limit;
    }

    /**
     * Returns the stored list itself, or null when the payload had none; unlike TagFeedResp there
     * is no empty default.
     */
    public ArrayList<TimelineBean> getTimelines() {
        return timelines;
    }
}
