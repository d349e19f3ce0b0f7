/*
 * Defers inflating a subclass's layout until the fragment both has a view and has been marked
 * visible through setUserVisibleHint, in either order. onCreateView returns a full-size
 * FrameLayout holding a ViewStubCompat for getLayoutResId. Whichever of onCreateView or
 * setUserVisibleHint completes that pair calls loadContentOnce, which inflates the stub and passes
 * the result to onViewInflated.
 */
package com.drabenix.wawaji.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.appcompat.widget.ViewStubCompat;
import androidx.fragment.app.Fragment;

public abstract class LazyFragment extends Fragment {

    /**
     * Kept after onDestroyView, so a recreated view reuses the same container and its already
     * inflated content.
     */
    private View rootView;
    private ViewStubCompat viewStub;
    private boolean viewCreated = false;
    private boolean userVisible = false;
    private boolean contentLoaded = false;

    // Inflates the real layout only once, the first time the fragment is visible with a view
    private void loadContentOnce() {
        if (contentLoaded) {
            return;
        }
        // Set before inflating, so a nested call from onViewInflated returns early instead of
        // inflating the replaced stub again.
        contentLoaded = true;

        View inflated = this.viewStub.inflate();
        onViewInflated(inflated);
    }

    protected abstract void onViewInflated(View view);

    @LayoutRes
    protected abstract int getLayoutResId();

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (rootView != null) {
            viewCreated = true;
            if (this.userVisible) loadContentOnce();
            return rootView;
        }
        Context context = inflater.getContext();
        FrameLayout frameLayout = new FrameLayout(context);
        viewStub = new ViewStubCompat(context, null);
        viewStub.setLayoutResource(getLayoutResId());
        frameLayout.addView(viewStub, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        frameLayout.setLayoutParams(new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.MATCH_PARENT, ViewGroup.MarginLayoutParams.MATCH_PARENT));
        rootView = frameLayout;
        viewCreated = true;
        if (this.userVisible) loadContentOnce();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        // Clearing this makes a later visible hint wait for the next onCreateView instead of
        // inflating with no view.
        viewCreated = false;
        super.onDestroyView();
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        if (isVisibleToUser && viewCreated) loadContentOnce();
    }
}
