// Stand-in for ObjectBox's io.objectbox.query.Query: find() reads the matching objects, in id
// order, from the stand-in's store. Part of the ObjectBox stand-in, see io.objectbox.BoxStore.
package io.objectbox.query;

import io.objectbox.Box;

import java.util.List;

public class Query<T> {
    private final Box<T> box;

    Query(Box<T> box) {
        this.box = box;
    }

    public List<T> find() {
        return box.getAll();
    }
}
