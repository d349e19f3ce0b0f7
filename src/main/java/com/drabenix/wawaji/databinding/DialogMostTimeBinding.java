/*
 * Declares the binding type for the dialog_most_time layout and the static entry points that
 * inflate it or attach to an existing view. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.dialog_most_time. bind casts what the library's
 * lookup returns for that layout.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;

public abstract class DialogMostTimeBinding extends ViewDataBinding {

    /**
     * Receives the layout's four views but stores none of them, so callers reach them only through
     * getRoot() or view lookups.
     */
    protected DialogMostTimeBinding(@Nullable Object _bindingComponent, @NonNull View _root,
        int _localFieldCount, @NonNull TextView confirm, @NonNull TextView desc,
        @NonNull ConstraintLayout layoutBg, @NonNull TextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    /**
     * Fills in DataBindingUtil's default component, which is null unless the app has set one.
     */
    @NonNull
    public static DialogMostTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogMostTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<DialogMostTimeBinding>inflateInternal(inflater, R.layout.dialog_most_time, root, attachToRoot, component);
    }

    @NonNull
    public static DialogMostTimeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Passes a null parent and attachToRoot false, so the new view is not added to any parent.
     */
    @NonNull
    @Deprecated
    public static DialogMostTimeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<DialogMostTimeBinding>inflateInternal(inflater, R.layout.dialog_most_time, null, false, component);
    }

    /**
     * Wraps a view already inflated from dialog_most_time instead of creating a new one.
     */
    public static DialogMostTimeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogMostTimeBinding bind(@NonNull View view, @Nullable Object component) {
        return (DialogMostTimeBinding)bind(component, view, R.layout.dialog_most_time);
    }
}
