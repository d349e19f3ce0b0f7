/*
 * Serializable record of an invite-related bill entry. It holds two UserBean fields, invitee and
 * user, a float amount, a title and description, type and status codes, and the creation time, all
 * read through getters.
 */
package com.drabenix.wawaji.network.data;

import java.io.Serializable;

public class InviteBillBean implements Serializable {
    private UserBean invitee;
    private String title;
    private UserBean user;
    private float amount;
    private String desc;
    private int type;
    private String createdAt;
    private int status;

    public float getAmount() {
        return amount;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDesc() {
        return desc;
    }

    public UserBean getInvitee() {
        return invitee;
    }

    public int getStatus() {
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public UserBean getUser() {
        return user;
    }
}
