/*
 * Writes VideoFileEntity objects through ObjectBox's native cursor. put reads the three string
 * properties, passes each with its property id, or 0 when the value is null, and then stores the
 * returned id on the entity. A nested factory builds this cursor for the store, and
 * VideoFileEntity_ gives it the property ids and the id getter.
 */
package com.drabenix.wawaji.entity;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public final class VideoFileEntityCursor extends Cursor<VideoFileEntity> {
    private static final VideoFileEntity_.VideoFileEntityIdGetter ID_GETTER = VideoFileEntity_.__ID_GETTER;


    /**
     * The ids 2, 3 and 4 are taken from VideoFileEntity_, so they match the model built in
     * MyObjectBox.
     */
    private final static int __ID_userId = VideoFileEntity_.userId.id;
    private final static int __ID_grabId = VideoFileEntity_.grabId.id;
    private final static int __ID_videoPath = VideoFileEntity_.videoPath.id;

    public VideoFileEntityCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, VideoFileEntity_.__INSTANCE, boxStore);
    }

    @Override
    public final long getId(VideoFileEntity entity) {
        return ID_GETTER.getId(entity);
    }

    /** Puts the entity into the database and sets the ID it was stored under. */
    @Override
    public final long put(VideoFileEntity entity) {
        String userId = entity.getUserId();
        // A null string is passed with property id 0, so that slot is skipped and null is not
        // written as a value.
        int __id1 = userId != null ? __ID_userId : 0;
        String grabId = entity.getGrabId();
        int __id2 = grabId != null ? __ID_grabId : 0;
        String videoPath = entity.getVideoPath();
        int __id3 = videoPath != null ? __ID_videoPath : 0;

        // The count of 3 says three string slots follow; every slot after videoPath is filled with
        // 0 or null as unused.
        long id = collect313311(cursor, entity.getId(), 3, __id1, userId, __id2, grabId, __id3, videoPath, 0, null, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0);
        // Writing the returned id back lets a later put of the same object find the stored record.
        entity.setId(id);
        return id;
    }

    static final class CursorFactory implements io.objectbox.internal.CursorFactory<VideoFileEntity> {
        @Override
        public Cursor<VideoFileEntity> createCursor(Transaction tx, long cursor, BoxStore boxStore) {
            // Returned from VideoFileEntity_.getCursorFactory, so the store can create this cursor
            // for each transaction.
            return new VideoFileEntityCursor(tx, cursor, boxStore);
        }
    }
}
