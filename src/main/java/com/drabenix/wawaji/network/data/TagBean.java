/*
 * Holds a tag's id, owner uid, name, status, type and home value. The TYPE_ constants are the
 * codes for the type field; setName and setType return this for chaining, while setHome and set_id
 * return nothing.
 */
package com.drabenix.wawaji.network.data;

import java.io.Serializable;

public class TagBean implements Serializable {

    //0-普通tag, 1-tag游戏
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_GAME = 1;

    private String _id;
    private int uid;
    private String name;
    private int status;
    private int type;//0 - 普通tag，1 - 游戏tag
    private int home;//首页

    public int getHome() {
        return home;
    }

    public String getName() {
        return name;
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

    public String get_id() {
        return _id;
    }

    public void setHome(int home) {
        this.home = home;
    }

    public TagBean setName(String name) {
        this.name = name;
        return this;
    }

    public TagBean setType(int type) {
        this.type = type;
        return this;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
