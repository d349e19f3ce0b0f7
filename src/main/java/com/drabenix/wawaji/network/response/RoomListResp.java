/*
 * Pairs a room_id string with a list of RoomBean; both getters return the fields unchanged and may
 * return null.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.RoomBean;

import java.util.List;

public class RoomListResp extends BaseResponse {
    private String room_id;
    private List<RoomBean> rooms;

    public String getRoom_id() {
        return room_id;
    }

    public List<RoomBean> getRooms() {
        return rooms;
    }
}
