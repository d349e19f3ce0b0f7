/*
 * Base for countdown timers that stop themselves when an observed lifecycle reaches ON_DESTROY. It
 * must be added as an observer to a Lifecycle for that to happen; subclasses supply onFinish and
 * may override the empty onTick.
 */
package com.drabenix.wawaji.utils;

import android.os.CountDownTimer;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * 在onDestroy取消倒计时
 */

public abstract class LifecycleCountDownTimer extends CountDownTimer implements LifecycleObserver{
    public LifecycleCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(){
        LogUtils.logError(this.getClass().getSimpleName() + " LifecycleCountDownTimer onDestroy");
        cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {}
}
