/*
 * Dialog-fragment base for MVP screens that mirrors the activity base. A lazily built presenter is
 * added as a lifecycle observer in onCreate, and MvpView is fulfilled with the fragment's
 * coroutine scope and a shared loading dialog. The loading dialog is looked up in the fragment
 * manager by a fixed tag, so repeated show calls reuse one instance and dismiss can find it later.
 */
package com.drabenix.wawaji.mvp.base;

import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;

import android.os.Bundle;

import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwnerKt;

import com.drabenix.wawaji.fragments.BaseDialogFragment;
import com.drabenix.wawaji.fragments.LoadingDialogFragment;

import java.util.HashMap;

public abstract class BaseMvpFragment<P extends BasePresenter<?>, T extends ViewDataBinding> extends BaseDialogFragment<T> implements MvpView {
    private HashMap viewCache;
    private final Lazy presenter$delegate;
    
    public BaseMvpFragment() {
        super();

        // creates the presenter lazily on first access
        final class PresenterInitializer extends Lambda<P> implements kotlin.jvm.functions.Function0<P> {
            PresenterInitializer() {
                super(0);
            }

            @Override()
            public final P invoke() {
                return BaseMvpFragment.this.createPresenter();
            }
        }
        this.presenter$delegate = kotlin.LazyKt.lazy(new PresenterInitializer());
    }
    
    public final P getPresenter() {
        // The first call builds the presenter through createPresenter, and every later call
        // returns that same instance.
        return (P) presenter$delegate.getValue();
    }
    
    protected abstract P createPresenter();
    
    @Override()
    public void showLoadingDialog(String msg, boolean cancelable) {
        // getFragmentManager returns null when the fragment is not attached. In that case a new
        // dialog is created, but requireFragmentManager below throws, so this method must only be
        // called while the fragment is attached.
        FragmentManager fragmentManager = getFragmentManager();
        LoadingDialogFragment dialog = (LoadingDialogFragment) (fragmentManager != null ? fragmentManager.findFragmentByTag("LoadingDialogFragment") : null);
        // When a dialog is found by its tag it is reused, so the msg and cancelable passed to this
        // call have no effect on it.
        if (dialog == null) {
            dialog = LoadingDialogFragment.newInstance(msg, cancelable);
        }
        // The isAdded check avoids showing the same instance a second time, which the fragment
        // manager would reject.
        if (!dialog.isAdded()) {
            dialog.show(requireFragmentManager(), "LoadingDialogFragment");
        }
    }
    
    /**
     * Does nothing when the fragment is detached or when no dialog with the tag exists.
     */
    public void dismissLoadingDialog() {
        FragmentManager fragmentManager = getFragmentManager();
        LoadingDialogFragment dialog = (LoadingDialogFragment) (fragmentManager != null ? fragmentManager.findFragmentByTag("LoadingDialogFragment") : null);
        if (dialog != null) {
            dialog.dismiss();
        }
    }
    
    @Override()
    public void dismissLoading() {
        dismissLoadingDialog();
    }
    
    public void clearViewCache() {
        HashMap map = viewCache;
        if (map != null) {
            map.clear();
        }
    }
    
    @Override()
    public LifecycleCoroutineScope getLifecycleScope() {
        // The scope follows the fragment's own lifecycle, not its view's, so coroutines keep
        // running until onDestroy.
        return LifecycleOwnerKt.getLifecycleScope(this);
    }
    
    @Override()
    protected boolean usesDataBinding() {
        return true;
    }
    
    @Override()
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without this registration, the presenter's lifecycle handlers would never be called.
        getLifecycle().addObserver(getPresenter());
    }
    
    @Override()
    public void onDestroy() {
        super.onDestroy();
    }
    
    @Override()
    public void onDestroyView() {
        super.onDestroyView();
        // Clears per-view entries when the view is torn down, because the fragment instance can
        // outlive its view and later get a new one.
        clearViewCache();
    }
    
    @Override()
    public void onPause() {
        super.onPause();
    }
    
    @Override()
    public void onResume() {
        super.onResume();
    }
}
