// Stand-in for ObjectBox's io.objectbox.Transaction: one write on a BoxStore; commit() saves the
// store's file. Part of the ObjectBox stand-in, see BoxStore.
package io.objectbox;

public class Transaction {
    private final BoxStore store;
    private boolean closed;

    Transaction(BoxStore store) {
        this.store = store;
    }

    public BoxStore getStore() {
        return store;
    }

    public void commit() {
        if (closed) {
            throw new IllegalStateException("Transaction is closed");
        }
        store.save();
        closed = true;
    }
}
