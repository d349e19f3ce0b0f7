// Stand-in for ObjectBox's io.objectbox.Box: puts, reads and removes the objects of one entity
// class in the stand-in's store (see BoxStore). Writes go through the generated Cursor, reads fill
// the entity's fields by property name, as the native library does.
package io.objectbox;

import io.objectbox.query.QueryBuilder;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Box<T> {
    private final BoxStore store;
    private final EntityInfo<T> entityInfo;

    Box(BoxStore store, EntityInfo<T> entityInfo) {
        this.store = store;
        this.entityInfo = entityInfo;
    }

    /** Stores the object (a new one when its id is 0) and returns its id. */
    public long put(T entity) {
        synchronized (store) {
            Transaction tx = store.beginTx();
            Cursor<T> cursor = entityInfo.getCursorFactory().createCursor(tx, 0, store);
            long id = cursor.put(entity);
            tx.commit();
            return id;
        }
    }

    public List<T> getAll() {
        List<T> result = new ArrayList<>();
        for (Map.Entry<Long, Map<Integer, Object>> row : store.rows(entityInfo).entrySet()) {
            result.add(toEntity(row.getKey(), row.getValue()));
        }
        return result;
    }

    public boolean remove(long id) {
        return store.removeRow(entityInfo, id);
    }

    public boolean remove(T entity) {
        return remove(entityInfo.getIdGetter().getId(entity));
    }

    public void removeAll() {
        store.removeAllRows(entityInfo);
    }

    public QueryBuilder<T> query() {
        return new QueryBuilder<>(this);
    }

    private T toEntity(long id, Map<Integer, Object> values) {
        Class<T> type = entityInfo.getEntityClass();
        try {
            // Only a no-argument constructor is looked up here, so an entity class without one
            // fails with IllegalStateException; real ObjectBox can also build an entity through a
            // constructor that takes all of its properties.
            Constructor<T> constructor = type.getDeclaredConstructor();
            constructor.setAccessible(true);
            T entity = constructor.newInstance();
            for (Property<T> property : entityInfo.getAllProperties()) {
                Object value = property.isId ? Long.valueOf(id) : values.get(property.id);
                if (value != null) {
                    setField(type, entity, property.name, value);
                }
            }
            return entity;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + type.getName(), e);
        }
    }

    private static void setField(Class<?> type, Object entity, String name, Object value)
            throws ReflectiveOperationException {
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(name);
                field.setAccessible(true);
                Class<?> fieldType = field.getType();
                if (value instanceof Number && fieldType != value.getClass()) {
                    Number number = (Number) value;
                    if (fieldType == long.class || fieldType == Long.class) {
                        value = number.longValue();
                    } else if (fieldType == int.class || fieldType == Integer.class) {
                        value = number.intValue();
                    } else if (fieldType == short.class || fieldType == Short.class) {
                        value = number.shortValue();
                    } else if (fieldType == byte.class || fieldType == Byte.class) {
                        value = number.byteValue();
                    } else if (fieldType == float.class || fieldType == Float.class) {
                        value = number.floatValue();
                    } else if (fieldType == double.class || fieldType == Double.class) {
                        value = number.doubleValue();
                    } else if (fieldType == boolean.class || fieldType == Boolean.class) {
                        value = number.longValue() != 0;
                    }
                }
                field.set(entity, value);
                return;
            } catch (NoSuchFieldException e) {
                // look in the superclass
            }
        }
        throw new NoSuchFieldException(type.getName() + "." + name);
    }
}
