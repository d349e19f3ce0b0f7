/*
 * Observes an Android lifecycle through annotated callbacks for the start, resume, pause and
 * destroy events. It keeps no fields, and none of the callbacks acts on its event.
 */
package com.drabenix.wawaji.helper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.LinkedList;

public final class MainDialogHelper implements LifecycleObserver {
    public MainDialogHelper() {
        new LinkedList<>();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public final void onResume() {
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public final void onPause() {
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onStart() {
    }
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public final void onDestroy(){
    }


}
