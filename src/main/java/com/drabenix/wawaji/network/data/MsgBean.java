/*
 * Message record with content, link, room, title, type and subtype codes and a read flag. Unlike
 * the other beans here it does not implement Serializable. setRead is its only mutator, and
 * getSubType reads the lowercase subtype field.
 */
package com.drabenix.wawaji.network.data;

public class MsgBean {
    private String content;
    private String link;
    private int status;
    private String createdAt;
    private String _id;
    private String room;
    private int read;
    private String title;
    private int type;
    private int subtype;

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getLink() {
        return link;
    }

    public int getRead() {
        return read;
    }

    public String getRoom() {
        return room;
    }

    public int getStatus() {
        return status;
    }

    public int getSubType() {
        return subtype;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public String get_id() {
        return _id;
    }

    /**
     * Returns this, so updating the read flag can be chained in one expression.
     */
    public MsgBean setRead(final int read) {
        this.read = read;
        return this;
    }
}
