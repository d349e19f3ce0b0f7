/*
 * Hands out one shared ObjectBoxes holder, whose VideoFileEntity box is fetched from the
 * application's BoxStore on first use and then reused.
 */
package com.drabenix.wawaji.entity;

import com.drabenix.wawaji.WaApplication;

import io.objectbox.Box;

public class ObjectBoxes {
    private Box<VideoFileEntity> videoFileEntityBox;
    private static final ObjectBoxes instance = new ObjectBoxes();

    public static ObjectBoxes getInstance(){
        return instance;
    }

    public Box<VideoFileEntity> getVideoFileEntityBox() {
        // The box is looked up only when first asked for, so the application's BoxStore must exist
        // by then.
        if (videoFileEntityBox==null){
            videoFileEntityBox = WaApplication.getInstance().getBoxStore().boxFor(VideoFileEntity.class);
        }
        return videoFileEntityBox;
    }
}
