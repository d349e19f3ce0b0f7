/*
 * Wraps one room as a BajiRoomInfoBean that holds its id, its occupancy, the doll it offers and an
 * int maintained value. getRoom and the bean's getters return their fields unchanged, with no null
 * fallbacks.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.OccupyBean;

import java.io.Serializable;

public class BajiRoomInfoResp extends BaseResponse {
    private BajiRoomInfoBean room;

    public BajiRoomInfoBean getRoom() {
        return room;
    }

    public static class BajiRoomInfoBean implements Serializable {
        private String _id;
        private OccupyBean occupy;
        private com.drabenix.wawaji.network.data.DollBean doll;
        private int maintained;

        public com.drabenix.wawaji.network.data.DollBean getDoll() {
            return doll;
        }

        public int getMaintained() {
            return maintained;
        }

        public OccupyBean getOccupy() {
            return occupy;
        }

        public String get_id() {
            return _id;
        }
    }
}
