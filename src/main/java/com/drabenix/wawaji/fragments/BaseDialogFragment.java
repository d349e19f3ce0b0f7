/*
 * A base dialog fragment that inflates its layout either through data binding or through
 * ButterKnife. It registers with EventBus by default, and it turns its root view to 180 degrees
 * when the rotate preference is set or a RotateEvent arrives, and back to 0 on a RotateBackEvent.
 * Rx disposables passed to addSubscription collect in a lazily created CompositeDisposable that
 * onDestroy disposes. The resume, pause and destroy callbacks report the fragment to
 * ActivityNavigator. show, dismiss and dismissAllowingStateLoss print and swallow any exception.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.utils.ActivityNavigator;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.RotateBackEvent;
import com.drabenix.wawaji.utils.RotateEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseDialogFragment<T extends ViewDataBinding> extends DialogFragment {

	/**
	 * Stays null until getSubscriptions first runs. It is disposed rather than cleared, so under
	 * RxJava's rules anything added after onDestroy is disposed at once.
	 */
	private CompositeDisposable compositeDisposable;
	/**
	 * A null input gets a fresh default LayoutParams without the MATCH_PARENT sizes; otherwise the
	 * given object is changed in place and returned.
	 */
	protected WindowManager.LayoutParams adjustLayoutParams(WindowManager.LayoutParams params) {
		if (params == null) return new WindowManager.LayoutParams();
		params.width = WindowManager.LayoutParams.MATCH_PARENT;
		params.height = WindowManager.LayoutParams.MATCH_PARENT;
		return params;
	}

	protected void addSubscription(Disposable subscription) {
		getSubscriptions().add(subscription);
	}

	protected void unsubscribe() {
		if (this.compositeDisposable != null) {
			this.compositeDisposable.dispose();
		}
	}

	/**
	 * getDialog() must be non-null here. Only the left and right decor padding is zeroed and top
	 * and bottom are kept, so with the MATCH_PARENT params the dialog spans the full window width.
	 */
	protected void adjustWindowPadding() {
		final Window window = getDialog().getWindow();
		if (window == null || getContext() == null) return;
		window.getDecorView().setPadding(0, window.getDecorView().getPaddingTop(), 0, window.getDecorView().getPaddingBottom());
		window.setAttributes(adjustLayoutParams(window.getAttributes()));
	}

	/**
	 * Calls the parent dismiss directly, so unlike the overridden dismiss, exceptions reach the
	 * caller.
	 */
	public void closeDialog() {
		super.dismiss();
	}

	protected CompositeDisposable getSubscriptions() {
		if (this.compositeDisposable == null) {
			this.compositeDisposable = new CompositeDisposable();
		}
		return this.compositeDisposable;
	}

	/**
	 * Assigned only when usesDataBinding returns true; otherwise it stays null.
	 */
	protected T binding;
	private View rootView;

	public T getBinding() {
		return binding;
	}

	/**
	 * Supplies the layout that onCreateView inflates on either path, so subclasses override it.
	 */
	protected int getLayoutId() {
		return 0;
	}

	protected void initViews() {}

	/**
	 * Defaults to true, so every subclass registers with EventBus and receives the rotate events
	 * unless it overrides this.
	 */
	protected boolean needsEventBus() {
		return true;
	}

	protected void hideSystemUi() {
		if (getDialog().getWindow() == null) return;
		View mDecorView = getDialog().getWindow().getDecorView();
		mDecorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View
				.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
	}

	/**
	 * Should use data binding or not
	 */
	protected boolean usesDataBinding() {
		return false;
	}

	/**
	 * Exceptions are printed and swallowed, so callers never see a failed dismiss.
	 */
	@Override public void dismiss() {
		try {
			super.dismiss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override public void dismissAllowingStateLoss() {
		try {
			super.dismissAllowingStateLoss();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Falls back to the application instance when the fragment has no context of its own, for
	 * example after it is detached.
	 */
	@Override public Context getContext() {
		if (super.getContext() != null) return super.getContext();
		return WaApplication.getInstance();
	}

	@Override public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle bundle) {
		View layout;
		if (usesDataBinding()) {
			binding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
			layout = binding.getRoot();
		} else {
			layout = inflater.inflate(getLayoutId(), container, false);
			ButterKnife.bind(this, layout);
		}
		// Picks up the stored rotation when the view is created; later changes arrive through
		// onRotate and onRotateBack.
		if (AppPrefs.isRotate()) {
			layout.setRotation(180);
		}
		// The isRegistered check avoids registering twice when the view is recreated, because
		// EventBus throws on a duplicate registration.
		if (needsEventBus() && !EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
		rootView = layout;
		getDialog().getWindow().setWindowAnimations(R.style.animate_dialog);
		getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Runs after binding or ButterKnife and after the window setup, so subclasses can use
		// getBinding() and bound views here.
		initViews();
		return layout;
	}

	@Override public void onDestroy() {
		ActivityNavigator.removeFragment(this);
		unsubscribe();
		super.onDestroy();
	}

	@Override public void onDestroyView() {
		// Pairs with the registration in onCreateView, so events stop once the view is gone.
		if (needsEventBus() && EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
		super.onDestroyView();
	}

	@Override public void onPause() {
		ActivityNavigator.removeFragment(this);
		super.onPause();
	}

	/**
	 * Together with the removal in onPause, ActivityNavigator holds this dialog only while it is
	 * resumed.
	 */
	@Override public void onResume() {
		ActivityNavigator.addFragment(this);
		super.onResume();
	}

	@Subscribe(threadMode = ThreadMode.MAIN) public void onRotate(RotateEvent rotateEvent) {
		if (rootView != null) {
			if (rootView.getRotation() != 180) {
				rootView.setRotation(180);
			}
		}
	}

	@Subscribe(threadMode = ThreadMode.MAIN) public void onRotateBack(RotateBackEvent rotateBackEvent) {
		if (rootView != null && rootView.getRotation() != 0) {
			rootView.setRotation(0);
		}
	}

	@Override public void show(FragmentManager manager, String tag) {
		try {
			super.show(manager, tag);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * A fragment already added under the same tag is removed in the same transaction before this
	 * one is added. Committing while allowing state loss lets this run even after the host state
	 * is saved.
	 */
	public void showAllowingStateLoss(FragmentManager manager, String tag) {
		FragmentTransaction ft = manager.beginTransaction();
		Fragment prevFragment = manager.findFragmentByTag(tag);
		if (prevFragment != null && prevFragment.isAdded()) {
			ft.remove(prevFragment);  // remove if already added
		}
		ft.add(this, tag);
		ft.commitAllowingStateLoss();
		ft.show(this);
	}
}
