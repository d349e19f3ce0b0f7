/*
 * Response model holding one GrabBean record with ids for the record, room and user, coin and
 * count values, status and appeal data, permission, and a video URL. Every field is private with
 * only a getter, so values are set by deserialization.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;

public class UpdateGrabVideoResp extends BaseResponse {

    private GrabBean grab;

    public GrabBean getGrab() {
        return grab;
    }


    /**
     * Not Serializable, unlike SynthetiseResp.GrabBeanX, and doll is a plain String here instead
     * of a DollBean object.
     */
    public static class GrabBean {

        private String _id;
        private String room;
        private String user;
        private int uid;
        private long coins;
        private String doll;
        private int type;
        private int count;
        private int status;
        private int appealcount;
        /**
         * videourl and room appear in no other grab model in this package.
         */
        private String videourl;
        private int permission;
        private long appealExpiredAt;

        public long getAppealExpiredAt() {
            return appealExpiredAt;
        }

        public int getAppealcount() {
            return appealcount;
        }

        public long getCoins() {
            return coins;
        }

        public int getCount() {
            return count;
        }

        public String getDoll() {
            return doll;
        }

        public int getPermission() {
            return permission;
        }

        public String getRoom() {
            return room;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public int getUid() {
            return uid;
        }

        public String getUser() {
            return user;
        }

        public String getVideourl() {
            return videourl;
        }

        public String get_id() {
            return _id;
        }

    }
}
