/*
 * Contract that presenters call back into: a coroutine scope tied to the view's lifecycle, plus
 * showing and dismissing a loading indicator.
 */
package com.drabenix.wawaji.mvp.base;

import androidx.lifecycle.LifecycleCoroutineScope;

/**
 * 配合 Mvp 使用
 */
public abstract interface MvpView {
    
    public abstract LifecycleCoroutineScope getLifecycleScope();
    
    public abstract void showLoadingDialog(java.lang.String msg, boolean cancelable);
    
    public abstract void dismissLoading();
}
