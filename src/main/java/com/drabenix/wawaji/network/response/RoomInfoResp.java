/*
 * Carries one RoomBean under room; getRoom returns it, or null when unset.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.RoomBean;

public class RoomInfoResp extends BaseResponse {
    private RoomBean room;

    public RoomBean getRoom() {
        return room;
    }
}
