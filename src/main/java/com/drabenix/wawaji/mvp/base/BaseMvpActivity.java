package com.drabenix.wawaji.mvp.base;

import OooO0oO.OooO0o_2;
import OooO0oO.OooOoO.OooO0OO.OooO0oO_2;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.drabenix.wawaji.activities.BaseActivity;

/**
 * Activity base that owns one presenter per instance and ties it to the activity lifecycle.
 */
public abstract class BaseMvpActivity<P extends BasePresenter<?>, T extends ViewDataBinding> extends BaseActivity<T> implements MvpView {
    private final OooO0o_2 presenter$delegate;
    
    public BaseMvpActivity() {
        super();

        // creates the presenter lazily on first access
        final class PresenterInitializer extends OooO0oO_2<P> implements OooO0oO.OooOoO.OooO0O0.OooO00o<P> {
            PresenterInitializer() {
                super(0);
            }

            @Override()
            public final P invoke() {
                // Runs on the first getPresenter() call, at the latest in onCreate, so the
                // subclass constructor has finished first.
                return BaseMvpActivity.this.createPresenter();
            }
        }
        this.presenter$delegate = OooO0oO.OooO0oO_2.OooO00o(new PresenterInitializer());
    }
    
    public final P getPresenter() {
        return (P) presenter$delegate.getValue();
    }
    
    protected abstract P createPresenter();
    
    @Override()
    public LifecycleCoroutineScope getLifecycleScope() {
        return LifecycleOwnerKt.getLifecycleScope(this);
    }
    
    @Override()
    public void dismissLoading() {
        hideLoadingDialog();
    }
    
    @Override()
    protected boolean getUseDataBinding() {
        return true;
    }
    
    @Override()
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The observer is added during onCreate, so the presenter still receives ON_CREATE and
        // each later event up to ON_DESTROY.
        getLifecycle().OooO00o(getPresenter());
    }
    
    @Override()
    protected void onDestroy() {
        super.onDestroy();
    }
    
    @Override()
    protected void onPause() {
        super.onPause();
    }
    
    @Override()
    protected void onResume() {
        super.onResume();
    }
}
