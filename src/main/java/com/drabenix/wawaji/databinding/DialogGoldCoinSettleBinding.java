/*
 * Declares the binding type for the gold-coin settle dialog layout. Four of the layout's views are
 * public fields, the bindable CloseHandler sits in handles, and static factories create a binding
 * or attach one to an existing view. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with R.layout.dialog_gold_coin_settle, and every bind overload
 * reaches the base bind with the same layout. Overloads without a component use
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
import com.drabenix.wawaji.fragments.GoldCoinSettleDialog;

public abstract class DialogGoldCoinSettleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ImageView confirmButton;
    @NonNull
    public final ImageView ivComplete;
    @NonNull
    public final TextView tvCoinsCount;
    @Bindable
    protected GoldCoinSettleDialog.CloseHandler handles;

    /**
     * layoutBg is accepted but not stored; the other four views become final fields.
     */
    protected DialogGoldCoinSettleBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView closeButton, ImageView confirmButton, ImageView ivComplete,
        ConstraintLayout layoutBg, TextView tvCoinsCount) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.ivComplete = ivComplete;
        this.tvCoinsCount = tvCoinsCount;
    }

    /**
     * DialogGoldCoinSettleBindingImpl stores the handler, marks it dirty and schedules a rebind
     * that wires the click on closeButton.
     */
    public abstract void setHandles(@Nullable GoldCoinSettleDialog.CloseHandler handles);

    @Nullable
    public GoldCoinSettleDialog.CloseHandler getHandles() {
        return handles;
    }

    @NonNull
    public static DialogGoldCoinSettleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogGoldCoinSettleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes root and attachToRoot through; when attachToRoot is true, the inflated view is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogGoldCoinSettleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_gold_coin_settle, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogGoldCoinSettleBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes no parent and no attach, so the returned root is not placed in any view group.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_gold_coin_settle, null, false, component);
    }

    public static DialogGoldCoinSettleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogGoldCoinSettleBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated from the settle layout and casts the base result
        // to this type.
        return (DialogGoldCoinSettleBinding)bind(component, view, R.layout.dialog_gold_coin_settle);
    }
}
