/*
 * Forwards DownloadListener events to a per-task record model from the OooO0O0 package. The
 * constructor builds or receives that model and registers this object as its single OooO00o_2
 * callback, so the model's results come back to the same object through methods that subclasses
 * implement. taskStart and taskEnd are final, so subclasses cannot skip the model's record
 * creation and removal. Connect-end, breakpoint, beginning and progress events go to the model,
 * while trial, block and header callbacks do nothing.
 */
package com.liulishuo.okdownload.OooO0oo.OooOO0o;

import com.liulishuo.okdownload.DownloadListener;
import com.liulishuo.okdownload.DownloadTask;
import com.liulishuo.okdownload.OooO0oo.OooO0Oo.OooO0O0_2;

import java.util.List;
import java.util.Map;

public abstract class OooO00o implements DownloadListener,
        com.liulishuo.okdownload.OooO0oo.OooOO0o.OooO0O0.OooO00o.OooO00o_2 {
    /**
     * The model this listener drives; final, so one instance stays tied to this listener.
     */
    final com.liulishuo.okdownload.OooO0oo.OooOO0o.OooO0O0.OooO00o OooO00o;

    public OooO00o() {
        this(new com.liulishuo.okdownload.OooO0oo.OooOO0o.OooO0O0.OooO00o());
    }

    /**
     * Registers this as the model's callback; the model holds only one, so a model passed in loses
     * any callback set on it before.
     */
    OooO00o(com.liulishuo.okdownload.OooO0oo.OooOO0o.OooO0O0.OooO00o model) {
        this.OooO00o = model;
        model.OooO00o(this);
    }

    @Override
    public final void taskStart(DownloadTask task) {
        // Creates the task's record in the model, which reports it through OooO00o(task, record).
        OooO00o.OooO0O0(task);
    }

    @Override
    public void connectEnd(DownloadTask task,
                           int blockIndex,
                           int responseCode,
                           Map<String, List<String>> responseHeaderFields) {
        // Every connectEnd, for any block, refreshes the record and reports its count, current
        // offset and total length.
        OooO00o.OooO00o(task);
    }

    @Override
    public void OooO00o(DownloadTask task, int blockIndex, long length) {
        // nothing to do.
    }

    @Override
    public void OooO00o(DownloadTask task, int index,
                        Map<String, List<String>> headerFields) {
        // nothing to do.
    }

    @Override
    public void downloadFromBreakpoint(DownloadTask task, OooO0O0_2 info) {
        OooO00o.OooO00o(task, info);
    }

    @Override
    public void downloadFromBeginning(DownloadTask task,
                                      OooO0O0_2 info,
                                      com.liulishuo.okdownload.OooO0oo.OooO0o0.OooO0O0_2 cause) {
        OooO00o.OooO00o(task, info, cause);
    }

    @Override
    public final void taskEnd(DownloadTask task, com.liulishuo.okdownload.OooO0oo.OooO0o0.OooO00o cause, Exception e) {
        // Removes the task's record and hands it to the end callback; a new record is built when
        // none was stored.
        OooO00o.OooO00o(task, cause, e);
    }

    @Override
    public void connectTrialStart(DownloadTask task, Map<String, List<String>> requestHeaderFields) {
        // nothing to do.
    }

    @Override
    public void OooO0O0(DownloadTask task, int blockIndex, long length) {
        // nothing to do.
    }

    @Override
    public void OooO0O0(DownloadTask task, int index,
                        Map<String, List<String>> headerFields) {
        // nothing to do.
    }

    @Override
    public void OooO0OO(DownloadTask task, int blockIndex, long increaseBytes) {
        // Adds increaseBytes to the record's running offset; with 1,000 bytes counted and 512
        // more, the callback receives 1,512.
        OooO00o.OooO00o(task, increaseBytes);
    }

}
