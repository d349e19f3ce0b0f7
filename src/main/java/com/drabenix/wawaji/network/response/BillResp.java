/*
 * A response carrying a list of BillBean records, returned as stored and null when unset.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.BillBean;

import java.util.List;

public class BillResp extends BaseResponse {
    private List<BillBean> bills;

    public List<BillBean> getBills() {
        return bills;
    }
}
