/*
 * Carries a list of MsgBean messages; getMessages returns the stored reference, which may be null.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.MsgBean;

import java.util.List;

public class MsgListResp extends BaseResponse {
    private List<MsgBean> messages;

    public List<MsgBean> getMessages() {
        return messages;
    }


}
