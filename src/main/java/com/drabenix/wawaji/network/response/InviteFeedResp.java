/*
 * Wraps the list of invites; getInvites returns the held list itself, which is null when never
 * set.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.InviteBean;

import java.util.List;

public class InviteFeedResp extends BaseResponse {
    private List<InviteBean> invites;

    public List<InviteBean> getInvites() {
        return invites;
    }
}
