// Stand-in for ObjectBox's io.objectbox.internal.CursorFactory: makes the generated Cursor of an
// entity. Part of the ObjectBox stand-in, see io.objectbox.BoxStore.
package io.objectbox.internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

import java.io.Serializable;

public interface CursorFactory<T> extends Serializable {
    Cursor<T> createCursor(Transaction tx, long cursorHandle, BoxStore boxStoreForEntities);
}
