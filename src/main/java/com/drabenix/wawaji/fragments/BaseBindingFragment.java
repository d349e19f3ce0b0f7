/*
 * Gives subclass fragments one view lifecycle. onCreateView inflates getLayoutResId() either
 * through data binding, which fills binding, or by plain inflation plus ButterKnife, registers
 * with the default EventBus when needsEventBus() is true, and then calls initViews. Teardown
 * mirrors this: onDestroyView unregisters opted-in fragments, and onDestroy disposes every Rx
 * subscription in the shared CompositeDisposable and unregisters unconditionally. Helpers show one
 * tagged loading dialog and read the system status bar height.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.drabenix.wawaji.WaApplication;

import org.greenrobot.eventbus.EventBus;

/**
 * Abstract base class for fragments that inflate their layout with data binding or ButterKnife.
 */
public abstract class BaseBindingFragment<T extends ViewDataBinding> extends Fragment {

    /**
     * Set only when usesDataBinding() returns true; on the ButterKnife path it stays null, so
     * getBinding() then returns null.
     */
    protected T binding;
    /**
     * Created lazily by getDisposables() and null until first use, which is why clearDisposables()
     * checks for null.
     */
    private CompositeDisposable disposables;

    protected boolean needsEventBus() {
        return false;
    }

    /**
     * Returns the layout resource ID.
     */
    protected abstract int getLayoutResId();

    /**
     * Called at the end of onCreateView, after binding or the ButterKnife fields are populated, so
     * subclasses can safely reach their views here.
     */
    protected abstract void initViews();

    protected boolean usesDataBinding() {
        return false;
    }

    @Override
    public Context getContext() {
        // A detached fragment gets null from super, so the application instance is returned
        // instead; getStatusBarHeight() depends on always getting a context.
        if (super.getContext() == null) {
            return WaApplication.getInstance();
        } else {
            return super.getContext();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView;
        if (usesDataBinding()) {
            binding = DataBindingUtil.inflate(inflater, getLayoutResId(), container, false);
            rootView = binding.getRoot();
        } else {
            rootView = inflater.inflate(getLayoutResId(), container, false);
            ButterKnife.bind(this, rootView);
        }
        if (needsEventBus()) {
            // The isRegistered check prevents a second register call when the view is recreated
            // while this instance is still registered, which EventBus would reject.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
        }
        initViews();
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        // Once disposed, the composite rejects later additions, so a disposable passed to
        // postEvent after this point is disposed immediately.
        clearDisposables();

        // Unlike onDestroyView, this ignores needsEventBus(), so any registration still active at
        // destroy time is removed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (needsEventBus()) {
            if (EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().unregister(this);
            }
        }
        super.onDestroyView();
    }

    protected void clearDisposables() {
        if (disposables != null) {
            disposables.dispose();
        }
    }

    protected CompositeDisposable getDisposables() {
        if (disposables == null) {
            disposables = new CompositeDisposable();
        }
        return disposables;
    }

    public void postEvent(Disposable disposable) {
        getDisposables().add(disposable);
    }

    public void showLoadingDialog(String msg, boolean isCancel) {
        if (getFragmentManager() == null) {
            return;
        }
        // All loading dialogs share one tag, so an existing instance is reused and msg and
        // isCancel then have no effect; the isAdded check below stops repeated calls from stacking
        // dialogs.
        LoadingDialogFragment dialogFragment = (LoadingDialogFragment) getFragmentManager().findFragmentByTag("LoadingDialogFragment");
        if (dialogFragment == null) {
            dialogFragment = LoadingDialogFragment.newInstance(msg, isCancel);
        }
        if (!dialogFragment.isAdded()) {
            dialogFragment.show(getFragmentManager(), "LoadingDialogFragment");
        }
    }

    public void dismissLoadingDialog() {
        if (getFragmentManager() == null) {
            return;
        }
        LoadingDialogFragment dialogFragment = (LoadingDialogFragment) getFragmentManager().findFragmentByTag("LoadingDialogFragment");
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }

    public int getStatusBarHeight(){
        int result = 0;
        int resourceId =
                getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        // getIdentifier returns 0 when the system dimension is missing, which leaves the result at
        // 0 pixels.
        if (resourceId > 0) {
            result = getContext().getResources().getDimensionPixelSize(resourceId);
        }

        return result;
    }

    public T getBinding() {
        return binding;
    }

}
