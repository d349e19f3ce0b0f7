/*
 * Read-only record of an id, a creation time string, status and type codes and the user it belongs
 * to; it has no setters.
 */
package com.drabenix.wawaji.network.data;

public class RoomJpItemBean {

    private String _id, createdAt;
    private int status;
    private int type;

    private UserBean user;

    public String getCreatedAt() {
        return createdAt;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public UserBean getUser() {
        return user;
    }

    public String get_id() {
        return _id;
    }
}
