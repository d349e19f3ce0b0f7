/*
 * Top-level invite record with its own id, owner, code, coin amounts and an embedded UserBean.
 * Unlike BillBean.InviteBean it carries a user and has no updatedAt, and its coins is a long while
 * receivedCoins is an int.
 */
package com.drabenix.wawaji.network.data;

import java.io.Serializable;

public class InviteBean implements Serializable {
    private UserBean user;
    private long coins;
    private String _id;
    private String owner;
    private String createdAt;
    private String code;
    private int uid;
    private int receivedCoins;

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

    public UserBean getUser() {
        return user;
    }

    public String get_id() {
        return _id;
    }
}
