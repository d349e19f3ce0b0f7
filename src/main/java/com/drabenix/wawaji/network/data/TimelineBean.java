/*
 * Holds one timeline post: author uid and user, title, description, image list, creation time,
 * like count and an int liked flag, plus an expand flag. After creation only expand, the liked
 * flag and the like count can be changed.
 */
package com.drabenix.wawaji.network.data;

import java.io.Serializable;
import java.util.ArrayList;

public class TimelineBean implements Serializable {

    private long uid;
    private int flag, type, status, isLiked;

    private int likes;
    private String _id, title, desc, createdAt;
    private ArrayList<String> imgs;
    private UserBean user;
    private boolean expand;

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDesc() {
        return desc;
    }

    public int getFlag() {
        return flag;
    }

    public ArrayList<String> getImgs() {
        return imgs;
    }

    public int getLikes() {
        return likes;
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

    public long getUid() {
        return uid;
    }

    public UserBean getUser() {
        return user;
    }

    public String get_id() {
        return _id;
    }

    public boolean isExpand() {
        return expand;
    }

    /**
     * Returns the raw int flag rather than a boolean, even though the name reads like a boolean
     * test.
     */
    public int isLiked() {
        return isLiked;
    }

    public void setExpand(boolean expand) {
        this.expand = expand;
    }

    /**
     * Independent of setLikes: changing the flag leaves the count as it is, so a caller must
     * update both.
     */
    public void setLiked(int liked) {
        isLiked = liked;
    }

    public void setLikes(int likes) {
        this.likes = likes;
    }
}
