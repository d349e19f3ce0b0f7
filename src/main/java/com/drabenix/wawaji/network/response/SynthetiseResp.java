/*
 * Response model that pairs a list of DollBean items with one GrabBeanX record. GrabBeanX holds
 * the record's coins, counts, permission, expiry times and doll level. It can also carry a
 * CombineBean that lists string ids under from and dolls, with a source level. All types here are
 * read-only, with a getter per field and no setters, so values come only from deserialization.
 */
package com.drabenix.wawaji.network.response;

import com.google.gson.annotations.SerializedName;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.DollBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class SynthetiseResp extends BaseResponse {

    private ArrayList<DollBean> dolls;
    private GrabBeanX grab;

    public ArrayList<DollBean> getDolls() {
        return dolls;
    }

    public GrabBeanX getGrab() {
        return grab;
    }

    public static class GrabBeanX implements Serializable {

        private String _id;
        private String user;
        private int uid;
        private long coins;
        /**
         * The doll arrives as a full DollBean object here, whereas the other grab models in this
         * package hold doll as a plain String.
         */
        private DollBean doll;
        private int type;
        private int count;
        /**
         * The JSON key status is stored in statusX and read back with getStatusX, not getStatus.
         */
        @SerializedName("status")
        private int statusX;
        private int appealcount;
        private int permission;
        private long appealExpiredAt;
        private int dollType;
        private long dollExpiredAt;
        private int dollLevel;
        private CombineBean combine;

        public long getAppealExpiredAt() {
            return appealExpiredAt;
        }

        public int getAppealcount() {
            return appealcount;
        }

        public long getCoins() {
            return coins;
        }

        public CombineBean getCombine() {
            return combine;
        }

        public int getCount() {
            return count;
        }

        public DollBean getDoll() {
            return doll;
        }

        public long getDollExpiredAt() {
            return dollExpiredAt;
        }

        public int getDollLevel() {
            return dollLevel;
        }

        public int getDollType() {
            return dollType;
        }

        public int getPermission() {
            return permission;
        }

        public int getStatusX() {
            return statusX;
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

        public String get_id() {
            return _id;
        }

        /**
         * When from or dolls is missing from the payload its getter returns null rather than an
         * empty list, and fromLevel stays 0.
         */
        public static class CombineBean implements Serializable {

            private List<String> from;
            private List<String> dolls;
            private int fromLevel;

            public List<String> getDolls() {
                return dolls;
            }

            public List<String> getFrom() {
                return from;
            }

            public int getFromLevel() {
                return fromLevel;
            }
        }
    }


}
