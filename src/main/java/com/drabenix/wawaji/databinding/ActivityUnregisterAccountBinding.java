/*
 * Declares the account-unregister screen's typed views, its one handler variable and the static
 * entry points that inflate or bind the activity_unregister_account layout. The subclass's
 * setHandles stores the handler in mHandles, and getHandles reads it back. The subclass uses the
 * handler to wire click listeners. Five of the eight views the constructor receives become public
 * fields. The overloads without a component argument use DataBindingUtil's default component.
 */
package com.drabenix.wawaji.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;

public abstract class ActivityUnregisterAccountBinding extends ViewDataBinding {
    @NonNull
    public final ImageView back;
    @NonNull
    public final FrameLayout topLayout;
    @NonNull
    public final TextView unregisterButton;
    @NonNull
    public final TextView tvRemind3;
    @NonNull
    public final TextView tvRemind4;
    // variables
    protected com.drabenix.wawaji.activities.UnregisterAccountActivity.UnregisterAccountHandler mHandles;

    /**
     * Views arrive in the order the subclass casts them. The constructor accepts icon,
     * tvRiskWarning and tvUnregisterDesc but does not keep them.
     */
    protected ActivityUnregisterAccountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView back
        , ImageView icon
        , FrameLayout topLayout
        , TextView unregisterButton
        , TextView tvRemind3
        , TextView tvRemind4
        , TextView tvRiskWarning
        , TextView tvUnregisterDesc
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.topLayout = topLayout;
        this.unregisterButton = unregisterButton;
        this.tvRemind3 = tvRemind3;
        this.tvRemind4 = tvRemind4;
    }
    /**
     * The implementation stores the handler and schedules a rebind so the click listeners follow
     * it. Null is accepted and removes the listeners.
     */
    public abstract void setHandles(@Nullable com.drabenix.wawaji.activities.UnregisterAccountActivity.UnregisterAccountHandler Handles);
    @Nullable
    public com.drabenix.wawaji.activities.UnregisterAccountActivity.UnregisterAccountHandler getHandles() {
        // Returns the handler last set, or null before any setHandles call.
        return mHandles;
    }


    @Deprecated
    @NonNull
    public static ActivityUnregisterAccountBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attach, @Nullable Object bindingComponent) {
        // The view is added to root only when attach is true; otherwise root only supplies layout
        // parameters.
        return (ActivityUnregisterAccountBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_unregister_account, root, attach, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityUnregisterAccountBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityUnregisterAccountBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_unregister_account, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityUnregisterAccountBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attach) {
        // Delegates with the default component for callers that don't supply one.
        return inflate(inflater, root, attach, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityUnregisterAccountBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @Nullable
    public static ActivityUnregisterAccountBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The result is nullable, so callers binding an arbitrary view should check it.
        return (ActivityUnregisterAccountBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_unregister_account);
    }

    @Nullable
    public static ActivityUnregisterAccountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

}
