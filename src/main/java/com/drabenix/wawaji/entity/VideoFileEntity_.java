/*
 * Describes VideoFileEntity to ObjectBox: its names, entity id, class, cursor factory, id getter
 * and one Property per field. The property ids 1 to 4 and entity id 1 agree with MyObjectBox's
 * model, and the cursor reads its property ids from here. getEntityId, getEntityName and getDbName
 * return fixed values that repeat the constants above.
 */
package com.drabenix.wawaji.entity;

import io.objectbox.EntityInfo;
import io.objectbox.Property;
import io.objectbox.internal.CursorFactory;
import io.objectbox.internal.IdGetter;

/**
 * Properties for entity "VideoFileEntity".
 */
public final class VideoFileEntity_ implements EntityInfo<VideoFileEntity> {
    public static final String __DB_NAME = "VideoFileEntity";
    public static final int __ENTITY_ID = 1;
    public static final String __ENTITY_NAME = "VideoFileEntity";
    public static final Class<VideoFileEntity> __ENTITY_CLASS = VideoFileEntity.class;
    public static final CursorFactory<VideoFileEntity> __CURSOR_FACTORY = new VideoFileEntityCursor.CursorFactory();
    static final VideoFileEntityIdGetter __ID_GETTER = new VideoFileEntityIdGetter();
    /**
     * __INSTANCE must be created before the Property fields below, because their constructors take
     * it; static fields run in declaration order, so moving them above this line would hand the
     * properties a null.
     */
    public static final VideoFileEntity_ __INSTANCE = new VideoFileEntity_();

    /**
     * The arguments are the owner, the ordinal 0, the property id 1, the type and the name; true
     * marks it as the id property.
     */
    public final static Property<VideoFileEntity> id = new Property<>(__INSTANCE, 0, 1, long.class, "id", true, "id");

    public final static Property<VideoFileEntity> userId = new Property<>(__INSTANCE, 1, 2, String.class, "userId");

    public final static Property<VideoFileEntity> grabId = new Property<>(__INSTANCE, 2, 3, String.class, "grabId");

    public final static Property<VideoFileEntity> videoPath = new Property<>(__INSTANCE, 3, 4, String.class, "videoPath");

    /**
     * The array order follows the ordinals 0 to 3 given to each Property.
     */
    @SuppressWarnings("unchecked")
    public final static Property<VideoFileEntity>[] __ALL_PROPERTIES = new Property[]{
        id,
        userId,
        grabId,
        videoPath
    };
    public final static Property<VideoFileEntity> __ID_PROPERTY = id;

    @Override
    public CursorFactory<VideoFileEntity> getCursorFactory() {
        return __CURSOR_FACTORY;
    }

    @Override
    public Property<VideoFileEntity>[] getAllProperties() {
        return __ALL_PROPERTIES;
    }

    public Property<VideoFileEntity> getIdProperty() {
        return __ID_PROPERTY;
    }

    @Override
    public IdGetter<VideoFileEntity> getIdGetter() {
        return __ID_GETTER;
    }

    @Override
    public int getEntityId() {
        // Same value as __ENTITY_ID and the entity id registered in MyObjectBox.
        return 1;
    }

    @Override
    public String getEntityName() {
        return "VideoFileEntity";
    }

    @Override
    public Class<VideoFileEntity> getEntityClass() {
        return __ENTITY_CLASS;
    }

    @Override
    public String getDbName() {
        return "VideoFileEntity";
    }

    /**
     * Used by VideoFileEntityCursor.getId to read an entity's id without reflection.
     */
    static final class VideoFileEntityIdGetter implements IdGetter<VideoFileEntity> {
        @Override
        public long getId(VideoFileEntity entity) {
            return entity.getId();
        }
    }

}
