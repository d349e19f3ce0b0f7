/*
 * Models a nested reply of timeline, then bill, then an OtherBean, with each wrapper level
 * Serializable and read-only.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.OtherBean;

import java.io.Serializable;

public class TimelineCreateResp extends BaseResponse {

    private TimelineBean timeline;

    /**
     * Any level may be null, so a chain such as getTimeline().getBill().getOther() needs a check
     * at each step.
     */
    public TimelineBean getTimeline() {
        return timeline;
    }


    public static class TimelineBean implements Serializable {

        private BillBean bill;

        public BillBean getBill() {
            return bill;
        }

    }

    public static class BillBean implements Serializable {

        private OtherBean other;

        public OtherBean getOther() {
            return other;
        }
    }
}
