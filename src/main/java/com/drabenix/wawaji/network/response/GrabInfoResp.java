/*
 * Returns the full record of one grab, plus an exchange ratio and description at the top level.
 * GrabBean holds the related appeal, bill, combine, doll, order, room and user as typed beans, so
 * unlike the egg synthesis result these references have no id-string fallback. It also carries
 * expiry times for the appeal and the doll, status and type codes, a video link and thumbnail
 * links. Every field is read only through getters.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.AppealBean;
import com.drabenix.wawaji.network.data.BillBean;
import com.drabenix.wawaji.network.data.CombineDetailBean;
import com.drabenix.wawaji.network.data.OrderBean;
import com.drabenix.wawaji.network.data.RoomBean;
import com.drabenix.wawaji.network.data.UserBean;

import java.io.Serializable;
import java.util.List;

public class GrabInfoResp extends BaseResponse {
    private String exchangeDesc;
    private GrabBean grab;
    private int exchangeRatio;

    public String getExchangeDesc() {
        return exchangeDesc;
    }

    public int getExchangeRatio() {
        return exchangeRatio;
    }

    public GrabBean getGrab() {
        return grab;
    }

    /**
     * Its fields have getters only, so values reach them only when the object is filled
     * reflectively.
     */
    public class GrabBean implements Serializable {

        private AppealBean appeal;
        private long appealExpiredAt;
        private int appealcount;
        private BillBean bill;
        private long coins;
        private CombineDetailBean combine;
        private int count;
        private String coverimg;
        private String desc;
        private com.drabenix.wawaji.network.data.DollBean doll;
        private long dollExpiredAt;
        private int dollStatus;
        private int dollType;
        private OrderBean order;
        private int permission;
        private RoomBean room;
        private int status;
        private int type;
        private int uid;
        private UserBean user;
        private String videourl;
        private String _id;
        /**
         * Defaults to false when never set, like any unset boolean field.
         */
        private boolean binding;
        /**
         * Stays null when never set, so callers should check it before iterating.
         */
        private List<String> thumburls;

        public AppealBean getAppeal() {
            return appeal;
        }

        public long getAppealExpiredAt() {
            return appealExpiredAt;
        }

        public int getAppealcount() {
            return appealcount;
        }

        public BillBean getBill() {
            return bill;
        }

        public long getCoins() {
            return coins;
        }

        /**
         * The getter name differs from the field: combine is read through getCombineBean.
         */
        public CombineDetailBean getCombineBean() {
            return combine;
        }

        public int getCount() {
            return count;
        }

        public String getCoverimg() {
            return coverimg;
        }

        public String getDesc() {
            return desc;
        }

        public com.drabenix.wawaji.network.data.DollBean getDoll() {
            return doll;
        }

        public long getDollExpiredAt() {
            return dollExpiredAt;
        }

        public int getDollStatus() {
            return dollStatus;
        }

        public int getDollType() {
            return dollType;
        }

        public OrderBean getOrder() {
            return order;
        }

        public int getPermission() {
            return permission;
        }

        public RoomBean getRoom() {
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

        public UserBean getUser() {
            return user;
        }

        public String getVideourl() {
            return videourl;
        }

        public String get_id() {
            return _id;
        }

        public boolean isBinding() {
            return binding;
        }

        public List<String> getThumburls() {
            return thumburls;
        }
    }
}
