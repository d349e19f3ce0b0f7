// Stand-in for ObjectBox's io.objectbox.internal.IdGetter: reads the id of an entity object.
// Part of the ObjectBox stand-in, see io.objectbox.BoxStore.
package io.objectbox.internal;

import java.io.Serializable;

public interface IdGetter<T> extends Serializable {
    long getId(T object);
}
