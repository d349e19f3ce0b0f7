/*
 * Holds a list of RoomJpItemBean under jps; getJps returns it as stored, possibly as null.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.RoomJpItemBean;

import java.util.List;

public class RoomJpResp extends BaseResponse {

    private List<RoomJpItemBean> jps;

    public List<RoomJpItemBean> getJps() {
        return jps;
    }
}
