/*
 * Wraps the list of invite bills and returns it as is; the list stays null if never set.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.InviteBillBean;

import java.util.List;

public class InviteBillResp extends BaseResponse {
    private List<InviteBillBean> bills;

    public List<InviteBillBean> getBills() {
        return bills;
    }
}
