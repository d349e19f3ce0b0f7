// Stand-in for ObjectBox's io.objectbox.ModelBuilder: the generated MyObjectBox describes its
// entities with it; build() gives the model bytes that BoxStoreBuilder hands to the store, which
// checks the generated EntityInfo classes against them. Here the bytes are plain UTF-8 lines.
package io.objectbox;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class ModelBuilder {
    private final List<EntityBuilder> entities = new ArrayList<>();
    private final StringBuilder ids = new StringBuilder();

    public EntityBuilder entity(String name) {
        EntityBuilder builder = new EntityBuilder(name);
        entities.add(builder);
        return builder;
    }

    public ModelBuilder lastEntityId(int id, long uid) {
        ids.append("lastEntity ").append(id).append(' ').append(uid).append('\n');
        return this;
    }

    public ModelBuilder lastIndexId(int id, long uid) {
        ids.append("lastIndex ").append(id).append(' ').append(uid).append('\n');
        return this;
    }

    public ModelBuilder lastRelationId(int id, long uid) {
        ids.append("lastRelation ").append(id).append(' ').append(uid).append('\n');
        return this;
    }

    public byte[] build() {
        StringBuilder out = new StringBuilder(ids);
        for (EntityBuilder entity : entities) {
            if (!entity.done) {
                throw new IllegalStateException("entityDone() was not called for " + entity.name);
            }
            out.append("entity ").append(entity.name).append(' ').append(entity.id).append(' ')
                    .append(entity.uid).append(' ').append(entity.flags).append('\n');
            for (PropertyBuilder property : entity.properties) {
                out.append("property ").append(property.name).append(' ').append(property.type)
                        .append(' ').append(property.id).append(' ').append(property.uid)
                        .append(' ').append(property.flags).append('\n');
            }
        }
        return out.toString().getBytes(StandardCharsets.UTF_8);
    }

    public class EntityBuilder {
        final String name;
        final List<PropertyBuilder> properties = new ArrayList<>();
        int id;
        long uid;
        int flags;
        boolean done;

        EntityBuilder(String name) {
            this.name = name;
        }

        public EntityBuilder id(int id, long uid) {
            this.id = id;
            this.uid = uid;
            return this;
        }

        /**
         * Both arguments are ignored and nothing of them reaches build(), unlike the real builder,
         * which records the last property id and uid in the model.
         */
        public EntityBuilder lastPropertyId(int id, long uid) {
            return this;
        }

        public EntityBuilder flags(int flags) {
            this.flags = flags;
            return this;
        }

        public PropertyBuilder property(String name, int type) {
            PropertyBuilder property = new PropertyBuilder(name, type);
            properties.add(property);
            return property;
        }

        public ModelBuilder entityDone() {
            done = true;
            return ModelBuilder.this;
        }
    }

    public class PropertyBuilder {
        final String name;
        final int type;
        int id;
        long uid;
        int flags;

        PropertyBuilder(String name, int type) {
            this.name = name;
            this.type = type;
        }

        public PropertyBuilder id(int id, long uid) {
            this.id = id;
            this.uid = uid;
            return this;
        }

        public PropertyBuilder flags(int flags) {
            this.flags = flags;
            return this;
        }
    }
}
