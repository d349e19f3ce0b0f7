// Stand-in for ObjectBox's io.objectbox.query.QueryBuilder: the project builds queries with no
// conditions, so build() gives a query over all objects of the box. Part of the ObjectBox
// stand-in, see io.objectbox.BoxStore.
package io.objectbox.query;

import io.objectbox.Box;

public class QueryBuilder<T> {
    private final Box<T> box;

    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public Query<T> build() {
        return new Query<>(box);
    }
}
