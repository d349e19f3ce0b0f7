/*
 * Stores records by task id, using a volatile slot that takes a new record whenever it is empty
 * and a SparseArray for the rest, and builds records through the factory given to the constructor.
 * OooO00o(task, info) creates and stores a record. OooO0O0 finds one without removing it and
 * creates one on a miss only when the OooO0OO flag is true. OooO0OO finds and removes a record,
 * falling back to a fresh one that is not stored.
 */
package com.liulishuo.okdownload.OooO0oo.OooOO0o.OooO0O0;

import android.util.SparseArray;

import com.liulishuo.okdownload.DownloadTask;

public class OooO0O0_2<T extends OooO0O0_2.OooO00o> {

    final SparseArray<T> OooO0O0 = new SparseArray<>();
    volatile T OooO00o;
    private Boolean OooO0OO;

    private final OooO0O0_3<T> OooO0Oo;

    OooO0O0_2(OooO0O0_3<T> factory) {
        this.OooO0Oo = factory;
    }

    T OooO00o(DownloadTask task, com.liulishuo.okdownload.OooO0oo.OooO0Oo.OooO0O0_2 info) {
        // The record is built outside the lock; only storing it and loading info happen inside.
        final T r = OooO0Oo.OooO00o(task.OooO0O0());

        synchronized (this) {
            if (OooO00o == null) {
                OooO00o = r;
            } else {
                OooO0O0.put(task.OooO0O0(), r);
            }

            if (info != null) r.OooO00o(info);
        }

        return r;
    }

    public boolean OooO00o() {
        // A null flag counts as false.
        return OooO0OO != null && OooO0OO;
    }

    T OooO0O0(DownloadTask task, com.liulishuo.okdownload.OooO0oo.OooO0Oo.OooO0O0_2 info) {
        final int id = task.OooO0O0();

        T r = null;

        synchronized (this) {
            // The slot is checked first, then the array; with id 3 in the slot, a lookup for 7
            // goes to OooO0O0.get(7).
            if (OooO00o != null && OooO00o.OooO00o() == id) {
                r = OooO00o;
            }
        }

        if (r == null) r = OooO0O0.get(id);

        // When OooO00o() is false a miss returns null, and callers return early.
        if (r == null && OooO00o()) {
            r = OooO00o(task, info);
        }

        return r;
    }

    T OooO0OO(DownloadTask task, com.liulishuo.okdownload.OooO0oo.OooO0Oo.OooO0O0_2 info) {
        final int id = task.OooO0O0();

        T r = null;

        synchronized (this) {
            if (OooO00o != null && OooO00o.OooO00o() == id) {
                r = OooO00o;
                // Emptying the slot lets the next created record take it.
                OooO00o = null;
            } else {
                r = OooO0O0.get(id);
                OooO0O0.remove(id);
            }
        }

        // The fresh record is not stored, so end events never add entries.
        if (r == null) {
            r = OooO0Oo.OooO00o(id);
            if (info != null) r.OooO00o(info);
        }

        return r;
    }

    /**
     * What the holder needs from a record: an id to match and a way to load state from info.
     */
    interface OooO00o {
        int OooO00o();

        void OooO00o(com.liulishuo.okdownload.OooO0oo.OooO0Oo.OooO0O0_2 info);
    }

    /**
     * Factory the holder uses to make a record for an id.
     */
    public interface OooO0O0_3<T extends OooO00o> {
        T OooO00o(int id);
    }
}
