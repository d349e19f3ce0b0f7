/*
 * Gson-mapped record whose fields are bound to JSON keys by @SerializedName: an expiry time, an
 * icon, a link, a title and type and status codes. toString prints every field for logging.
 */
package com.drabenix.wawaji.network.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class HomeFloatBean implements Serializable {
    @SerializedName("uid")
    private int uid;
    @SerializedName("expiredAt")
    private long expiredAt;
    @SerializedName("icon")
    private String icon;
    @SerializedName("link")
    private String link;
    /**
     * The JSON key "_id" fills this field, so its getter is getId rather than get_id as in the
     * other beans.
     */
    @SerializedName("_id")
    private String id;
    /**
     * The initializer matches the int default, so a missing "type" key reads as 0 either way.
     */
    @SerializedName("type")
    private int type = 0;
    @SerializedName("title")
    private String title;
    @SerializedName("status")
    private int status;

    public long getExpiredAt() {
        return expiredAt;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getLink() {
        return link;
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

    public int getUid() {
        return uid;
    }

    @Override
    public String toString() {
        // Each value is wrapped in single quotes and id is labelled "_id", for example uid 5
        // prints as uid = '5'.
        return "HomeFloatBean{" + "uid = '" + uid + '\'' +
                ",expiredAt = '" + expiredAt + '\'' +
                ",icon = '" + icon + '\'' +
                ",link = '" + link + '\'' +
                ",_id = '" + id + '\'' +
                ",type = '" + type + '\'' +
                ",title = '" + title + '\'' +
                ",status = '" + status + '\'' +
                "}";
    }
}
