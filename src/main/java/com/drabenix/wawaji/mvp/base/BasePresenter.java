/*
 * Base presenter that follows its view's lifecycle through androidx lifecycle annotations. On
 * create it can join the default EventBus, on resume and pause it updates a paused flag, and on
 * destroy it disposes its Rx subscriptions, leaves the bus and marks itself destroyed. The view is
 * held through a weak reference so that the presenter does not keep a finished screen alive.
 */
package com.drabenix.wawaji.mvp.base;

import kotlin.LazyKt;
import kotlin.Lazy;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import org.greenrobot.eventbus.EventBus;

import java.lang.ref.WeakReference;

/**
 * 业务逻辑控制类的基类
 */
public abstract class BasePresenter<T extends MvpView> implements LifecycleObserver {
    private boolean destroyed;
    private boolean paused;
    /**
     * Because the reference is weak, getView can return null once the view has been collected, so
     * callers must check the result.
     */
    private WeakReference<T> viewRef;
    private final Lazy disposables$delegate;
    
    public BasePresenter(T view) {
        super();
        this.viewRef = new WeakReference<>(view);
        // Each presenter gets its own CompositeDisposable, created the first time it is used.
        this.disposables$delegate = LazyKt.lazy(DisposablesFactory.INSTANCE);
    }
    
    public final io.reactivex.disposables.CompositeDisposable getDisposables() {
        return (io.reactivex.disposables.CompositeDisposable) disposables$delegate.getValue();
    }
    
    public final T getView() {
        return viewRef.get();
    }
    
    public final boolean isDestroyed() {
        return destroyed;
    }
    
    public final boolean isPaused() {
        return paused;
    }
    
    /**
     * Whether this presenter registers itself on the event bus when created.
     */
    public boolean useEventBus() {
        return false;
    }
    
    protected final void addDisposable(io.reactivex.disposables.Disposable disposable) {
        getDisposables().add(disposable);
    }
    
    protected final void disposeAll() {
        // Once disposed, the composite stays disposed, and any disposable added later is disposed
        // at once.
        getDisposables().dispose();
    }
    
    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate() {
        // The isRegistered check prevents a second registration, which EventBus rejects with an
        // exception.
        if (useEventBus() && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }
    
    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        paused = false;
    }
    
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        paused = true;
    }
    
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        disposeAll();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // The flag is set last, so isDestroyed only becomes true after all the cleanup above has
        // run.
        destroyed = true;
    }
}
