/*
 * Keeps one record per download task and turns listener events into calls on one registered
 * OooO00o_2. Records live in an OooO0O0_2 holder that calls back OooO00o(int) to build them. A
 * start creates a record; breakpoint and beginning events load it from info and set its flags;
 * connect-end and progress events report offsets from it; an end removes it. Except at end, an
 * event whose record cannot be found or created returns early. With no callback registered,
 * records still change but nothing is reported.
 */
package com.liulishuo.okdownload.OooO0oo.OooOO0o.OooO0O0;

import com.liulishuo.okdownload.DownloadTask;

import java.util.concurrent.atomic.AtomicLong;

public class OooO00o implements com.liulishuo.okdownload.OooO0oo.OooOO0o.OooO0O0.OooO0O0_2.OooO0O0_3<OooO00o.OooO0O0_2> {
    private OooO00o_2 OooO0O0;

    /**
     * This object is the holder's factory, so every record is an OooO0O0_2 built by OooO00o(int).
     */
    private final com.liulishuo.okdownload.OooO0oo.OooOO0o.OooO0O0.OooO0O0_2<OooO0O0_2> OooO00o =
            new com.liulishuo.okdownload.OooO0oo.OooOO0o.OooO0O0.OooO0O0_2<>(this);

    @Override
    public OooO0O0_2 OooO00o(int id) {
        return new OooO0O0_2(id);
    }

    public void OooO0O0(DownloadTask task) {
        // With null info, the new record's offsets and flags stay unset until a breakpoint or
        // beginning event loads them.
        final OooO0O0_2 r = OooO00o.OooO00o(task, null);
        if (this.OooO0O0 != null) {
            OooO0O0.OooO00o(task, r);
        }
    }

    public void OooO00o(DownloadTask task) {
        final OooO0O0_2 r = OooO00o.OooO0O0(task, task.OooOO0O());
        if (r == null) return;

        // After a breakpoint both flags are true, so the first connect end clears OooO0Oo; after a
        // beginning OooO0OO is false and OooO0Oo stays true.
        if (r.OooO0OO && r.OooO0Oo) {
            r.OooO0Oo = false;
        }

        if (OooO0O0 != null) {
            OooO0O0.OooO00o(task, r.OooO0o0, r.OooO0oO.get(), r.OooO0o);
        }
    }

    public void OooO00o(DownloadTask task, long increaseLength) {
        final OooO0O0_2 r = OooO00o.OooO0O0(task, task.OooOO0O());
        if (r == null) return;

        // addAndGet keeps concurrent increments from being lost.
        r.OooO0oO.addAndGet(increaseLength);
        if (OooO0O0 != null) {
            OooO0O0.OooO00o(task, r.OooO0oO.get(), r.OooO0o);
        }
    }

    public void OooO00o(DownloadTask task, com.liulishuo.okdownload.OooO0oo.OooO0Oo.OooO0O0_2 info) {
        final OooO0O0_2 r = OooO00o.OooO0O0(task, info);
        if (r == null) return;

        // Offsets are reloaded from info before the flags are set; OooO0O0 becomes true, which the
        // beginning handler checks.
        r.OooO00o(info);

        r.OooO0O0 = true;
        r.OooO0OO = true;
        r.OooO0Oo = true;
    }

    public void OooO00o(DownloadTask task, com.liulishuo.okdownload.OooO0oo.OooO0Oo.OooO0O0_2 info,
                        com.liulishuo.okdownload.OooO0oo.OooO0o0.OooO0O0_2 cause) {
        final OooO0O0_2 r = OooO00o.OooO0O0(task, info);
        if (r == null) return;

        r.OooO00o(info);

        // The cause is reported only when OooO0O0 was already true. For a record made at start
        // with null info, the first beginning event sets it to false in OooO00o(info), so nothing
        // is reported; a second beginning event would report.
        if (r.OooO0O0) {
            if (OooO0O0 != null) {
                OooO0O0.OooO00o(task, cause);
            }
        }

        r.OooO0O0 = true;
        // Unlike a breakpoint, OooO0OO is false here, so the next connect end leaves OooO0Oo true.
        r.OooO0OO = false;
        r.OooO0Oo = true;
    }

    public void OooO00o(DownloadTask task, com.liulishuo.okdownload.OooO0oo.OooO0o0.OooO00o cause, Exception e) {
        // OooO0OO removes and returns the stored record or builds a new one, so the end callback
        // never gets null.
        final OooO0O0_2 record = OooO00o.OooO0OO(task, task.OooOO0O());
        if (OooO0O0 != null) {
            OooO0O0.OooO00o(task, cause, e, record);
        }
    }

    /**
     * Replaces any earlier callback.
     */
    public void OooO00o(OooO00o_2 callback) {
        this.OooO0O0 = callback;
    }

    public interface OooO00o_2 {
        void OooO00o(DownloadTask task, OooO0O0_2 record);

        void OooO00o(DownloadTask task, int blockCount, long currentOffset,
                     long totalLength);

        void OooO00o(DownloadTask task, long currentOffset, long totalLength);

        void OooO00o(DownloadTask task, com.liulishuo.okdownload.OooO0oo.OooO0o0.OooO00o cause, Exception e,
                     OooO0O0_2 record);

        void OooO00o(DownloadTask task, com.liulishuo.okdownload.OooO0oo.OooO0o0.OooO0O0_2 cause);
    }

    /**
     * Per-task state: OooO00o is the task id used for matching, OooO0oO is the running offset,
     * OooO0o0 and OooO0o are copied from info and reported as block count and total length, and
     * three Boolean flags stay null until OooO00o(info) gives them defaults.
     */
    public static class OooO0O0_2 implements com.liulishuo.okdownload.OooO0oo.OooOO0o.OooO0O0.OooO0O0_2.OooO00o {
        final int OooO00o;
        final AtomicLong OooO0oO = new AtomicLong();
        int OooO0o0;
        long OooO0o;
        Boolean OooO0O0;
        Boolean OooO0OO;
        volatile Boolean OooO0Oo;

        OooO0O0_2(int id) {
            this.OooO00o = id;
        }

        @Override
        public int OooO00o() {
            return OooO00o;
        }

        @Override
        public void OooO00o(com.liulishuo.okdownload.OooO0oo.OooO0Oo.OooO0O0_2 info) {
            OooO0o0 = info.OooO0O0();
            OooO0o = info.OooO0oo();
            OooO0oO.set(info.OooO());

            // Defaults apply only to flags still null, so values set by earlier events survive a
            // reload; OooO0OO defaults to whether the loaded offset is above zero, so 0 gives
            // false and 4096 gives true.
            if (OooO0O0 == null) OooO0O0 = false;
            if (OooO0OO == null) {
                OooO0OO = OooO0oO.get() > 0;
            }
            if (OooO0Oo == null) OooO0Oo = true;
        }
    }
}
