/*
 * Serializable bill record that can carry grab, trade, invite, other-type sub-records and a user,
 * along with timestamps and a status code. set_id returns the bean itself. GrabBean.getBill uses
 * it to build a bill that holds only an id when the payload gives just that id.
 */
package com.drabenix.wawaji.network.data;

import java.io.Serializable;

public class BillBean implements Serializable {
    private GrabBean grab;
    private int uid;
    private String createdAt;
    private TradeBean trade;
    private InviteBean invite;
    private OtherBean other;
    private String updatedAt;
    private UserBean user;
    private String _id;
    private int status;

    public String getCreatedAt() {
        return createdAt;
    }

    public GrabBean getGrab() {
        return grab;
    }

    public InviteBean getInvite() {
        return invite;
    }

    public OtherBean getOther() {
        return other;
    }

    public int getStatus() {
        return status;
    }

    public TradeBean getTrade() {
        return trade;
    }

    public int getUid() {
        return uid;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public UserBean getUser() {
        return user;
    }

    public String get_id() {
        return _id;
    }

    /**
     * Returns this for chaining. A bean built only this way has every other field null or 0.
     */
    public BillBean set_id(final String _id) {
        this._id = _id;
        return this;
    }

    /**
     * Nested invite record used inside a bill. Unlike the top-level InviteBean, it has updatedAt
     * and no user.
     */
    public static class InviteBean implements Serializable {
        private int receivedCoins;
        private String owner;
        private String createdAt;
        private String code;
        private int uid;
        private String updatedAt;
        private long coins;
        private String _id;

        public String getCode() {
            return code;
        }

        public long getCoins() {
            return coins;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public String getOwner() {
            return owner;
        }

        public int getReceivedCoins() {
            return receivedCoins;
        }

        public int getUid() {
            return uid;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public String get_id() {
            return _id;
        }
    }
}
