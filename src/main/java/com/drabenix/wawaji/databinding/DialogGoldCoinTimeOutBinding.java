/*
 * Declares the binding type for the gold-coin timeout dialog layout. It keeps confirmButton as a
 * field, holds the bindable TimeOutHandler, and offers static factories. Each inflate overload
 * reaches ViewDataBinding.inflateInternal with R.layout.dialog_gold_coin_time_out, and each bind
 * overload reaches the base bind with that layout. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.fragments.GoldCoinTimeOutDialog;

public abstract class DialogGoldCoinTimeOutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView confirmButton;
    @Bindable
    protected GoldCoinTimeOutDialog.TimeOutHandler handler;

    /**
     * Only confirmButton is stored; ivBg, layoutBg and tvDesc are accepted and not kept.
     */
    protected DialogGoldCoinTimeOutBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView confirmButton, ImageView ivBg, ConstraintLayout layoutBg, TextView tvDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
    }

    /**
     * DialogGoldCoinTimeOutBindingImpl only stores the value so that getHandler can return it.
     */
    public abstract void setHandler(@Nullable GoldCoinTimeOutDialog.TimeOutHandler handler);

    /**
     * Returns whatever setHandler last stored, or null before any call.
     */
    @Nullable
    public GoldCoinTimeOutDialog.TimeOutHandler getHandler() {
        return handler;
    }

    @NonNull
    public static DialogGoldCoinTimeOutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogGoldCoinTimeOutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogGoldCoinTimeOutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true, the inflated view is added to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_gold_coin_time_out, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogGoldCoinTimeOutBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes no parent and no attach, so the returned root is not placed in any view group.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_gold_coin_time_out, null, false, component);
    }

    public static DialogGoldCoinTimeOutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogGoldCoinTimeOutBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated from the timeout layout and casts the base result
        // to this type.
        return (DialogGoldCoinTimeOutBinding)bind(component, view, R.layout.dialog_gold_coin_time_out);
    }
}
