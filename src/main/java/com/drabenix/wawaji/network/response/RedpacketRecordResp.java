/*
 * Carries a list of RedpacketRecordBean entries under bills; getBills returns it unchanged,
 * possibly as null.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.RedpacketRecordBean;

import java.util.List;

public class RedpacketRecordResp extends BaseResponse {
    private List<RedpacketRecordBean> bills;

    public List<RedpacketRecordBean> getBills() {
        return bills;
    }

}
