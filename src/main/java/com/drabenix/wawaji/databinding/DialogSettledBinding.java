/*
 * Gives typed access to the settled dialog's confirm button, a ScaleImageView, and its win text.
 * The binding has no variables, so the code that holds it fills in the text and click handling.
 * Every static inflate overload ends in inflateInternal with the dialog_settled layout, filling in
 * the default binding component when none is given, and bind wraps an already inflated tree of
 * that layout.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.widget.ScaleImageView;

public abstract class DialogSettledBinding extends ViewDataBinding {
    @NonNull
    public final ScaleImageView confirmButton;
    @NonNull
    public final TextView winText;

    protected DialogSettledBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull ScaleImageView confirmButton, @NonNull ImageView background, @NonNull TextView winText) {
        // The subclass passes 0 here, since no observable fields are tracked.
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.winText = winText;
    }

    @NonNull
    public static DialogSettledBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes the default component from DataBindingUtil, which matches the two-argument
        // overload given that component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogSettledBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        return inflate(inflater, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogSettledBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent,
            boolean attachToParent,
            @Nullable Object component) {
        // The cast relies on the layout id naming this binding's own layout; the root is added to
        // parent only when attachToParent is true.
        return (DialogSettledBinding)inflateInternal(inflater, R.layout.dialog_settled, parent,
                attachToParent, component);
    }

    @NonNull
    @Deprecated
    public static DialogSettledBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The root is returned detached, so the caller must place it, for example as the dialog's
        // content view.
        return (DialogSettledBinding)inflateInternal(inflater, R.layout.dialog_settled, null, false, component);
    }

    public static DialogSettledBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogSettledBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a dialog_settled layout, since the lookup is keyed by that
        // layout id.
        return (DialogSettledBinding)bind(component, view, R.layout.dialog_settled);
    }
}
