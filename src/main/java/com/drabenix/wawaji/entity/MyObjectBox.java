/*
 * Builds the ObjectBox model for the single VideoFileEntity type and returns a store builder
 * registered with that entity. getModel records the last used entity, index and relation ids, then
 * adds the entity's four properties. The resulting bytes are passed to the BoxStoreBuilder.
 */
package com.drabenix.wawaji.entity;

import io.objectbox.BoxStoreBuilder;
import io.objectbox.ModelBuilder;

public class MyObjectBox {

    private static void buildEntityVideoFileEntity(ModelBuilder modelBuilder) {
        ModelBuilder.EntityBuilder entityBuilder = modelBuilder.entity("VideoFileEntity");
        // The entity's id 1 and its uid must match VideoFileEntity_.__ENTITY_ID and the last
        // entity id recorded in getModel.
        entityBuilder.id(1, 1144652630288916154L);
        // The last property id 4 and its uid are the same as the videoPath property below, the
        // highest of the four.
        entityBuilder.lastPropertyId(4, 8882212080900121515L);
        entityBuilder.flags(1);
        ModelBuilder.PropertyBuilder property;
        property = entityBuilder.property("id", 6);
        property.id(1, 4035007936539454829L);
        property.flags(1);
        property = entityBuilder.property("userId", 9);
        property.id(2, 4016371528645882262L);
        property = entityBuilder.property("grabId", 9);
        property.id(3, 2196895114089390301L);
        property = entityBuilder.property("videoPath", 9);
        property.id(4, 8882212080900121515L);
        entityBuilder.entityDone();
    }

    /** Call to access the MyObjectBox Builder used to create this ObjectBox. */
    public static BoxStoreBuilder builder() {
        // The model bytes and the entity info are registered together, so the store knows both the
        // schema and how to read and write VideoFileEntity.
        BoxStoreBuilder builder = new BoxStoreBuilder(getModel());
        builder.entity(VideoFileEntity_.__INSTANCE);
        return builder;
    }

    private static byte[] getModel() {
        ModelBuilder modelBuilder = new ModelBuilder();
        modelBuilder.lastEntityId(1, 1144652630288916154L);
        // Index and relation ids are zero because this model declares neither.
        modelBuilder.lastIndexId(0, 0);
        modelBuilder.lastRelationId(0, 0);
        buildEntityVideoFileEntity(modelBuilder);
        return modelBuilder.build();
    }

}
