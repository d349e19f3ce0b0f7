/*
 * Activity base for the MVP screens. The subclass builds the presenter once, and the activity
 * registers it as a lifecycle observer so it receives the create, resume, pause and destroy
 * events. MvpView is fulfilled with the activity's coroutine scope and its loading dialog, and
 * data binding is always on for these screens.
 */
package com.drabenix.wawaji.mvp.base;

import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.drabenix.wawaji.activities.BaseActivity;

public abstract class BaseMvpActivity<P extends BasePresenter<?>, T extends ViewDataBinding> extends BaseActivity<T> implements MvpView {
    private final Lazy presenter$delegate;
    
    public BaseMvpActivity() {
        super();

        // creates the presenter lazily on first access
        final class PresenterInitializer extends Lambda<P> implements kotlin.jvm.functions.Function0<P> {
            PresenterInitializer() {
                super(0);
            }

            @Override()
            public final P invoke() {
                return BaseMvpActivity.this.createPresenter();
            }
        }
        this.presenter$delegate = kotlin.LazyKt.lazy(new PresenterInitializer());
    }
    
    public final P getPresenter() {
        // Any call, even one made before onCreate, builds the presenter through createPresenter.
        // Later calls return that same instance.
        return (P) presenter$delegate.getValue();
    }
    
    protected abstract P createPresenter();
    
    @Override()
    public LifecycleCoroutineScope getLifecycleScope() {
        // The scope is cancelled when the activity is destroyed, so coroutines started through it
        // stop with the screen.
        return LifecycleOwnerKt.getLifecycleScope(this);
    }
    
    @Override()
    public void dismissLoading() {
        hideLoadingDialog();
    }
    
    @Override()
    protected boolean useDataBinding() {
        return true;
    }
    
    @Override()
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Registering here ties the presenter to this lifecycle. Without it, BasePresenter's
        // annotated handlers would never run, and the event bus registration and the disposables
        // would go unmanaged.
        getLifecycle().addObserver(getPresenter());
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
