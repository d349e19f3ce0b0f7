/*
 * Holds one stored video record: the user id, the grab id and the file path, keyed by a numeric
 * id. ObjectBox stores it through VideoFileEntityCursor and describes it through VideoFileEntity_.
 */
package com.drabenix.wawaji.entity;

import io.objectbox.annotation.Entity;

import java.io.Serializable;

/**
 * 视频文件对象（OjectBox）
 */
@Entity
public class VideoFileEntity implements Serializable {
    /**
     * VideoFileEntityCursor.put writes the id the record was stored under back into this field
     * through setId.
     */
    private long id;
    private String userId;
    private String grabId;
    private String videoPath;

    public String getGrabId() {
        return this.grabId;
    }

    public long getId() {
        return this.id;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getVideoPath() {
        return this.videoPath;
    }

    public void setGrabId(String grabId) {
        this.grabId = grabId;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVideoPath(String videoPath) {
        this.videoPath = videoPath;
    }
}
