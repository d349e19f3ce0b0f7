/*
 * Declares the binding type for the gold-coin network-failure dialog layout. It exposes two of the
 * layout's views as fields, holds the bindable CloseHandlers variable, and offers static
 * factories. Each inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.dialog_gold_coin_network_fail, and each bind overload ends in the base bind with that
 * same layout. Overloads without a component pass DataBindingUtil.getDefaultComponent(), and
 * storing the variable is left to the subclass through setHandles.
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
import com.drabenix.wawaji.fragments.GoldCoinNetworkFailDialogFragment;

public abstract class DialogGoldCoinNetworkFailBinding extends ViewDataBinding {
    @NonNull
    public final ImageView confirmButton;
    @NonNull
    public final TextView tvNetworkFail;
    @Bindable
    protected GoldCoinNetworkFailDialogFragment.CloseHandlers handles;

    /**
     * Takes five views but keeps only confirmButton and tvNetworkFail; ivComplete, layoutBg and
     * tvFeedbackTitle are not stored.
     */
    protected DialogGoldCoinNetworkFailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView confirmButton, ImageView ivComplete, ConstraintLayout layoutBg, TextView tvFeedbackTitle,
        TextView tvNetworkFail) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.tvNetworkFail = tvNetworkFail;
    }

    /**
     * DialogGoldCoinNetworkFailBindingImpl stores the value, marks it dirty and schedules a
     * rebind, so the click wiring follows the new handler.
     */
    public abstract void setHandles(@Nullable GoldCoinNetworkFailDialogFragment.CloseHandlers handles);

    @Nullable
    public GoldCoinNetworkFailDialogFragment.CloseHandlers getHandles() {
        return handles;
    }

    @NonNull
    public static DialogGoldCoinNetworkFailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogGoldCoinNetworkFailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes root and attachToRoot through; when attachToRoot is true, the inflated view is
        // added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogGoldCoinNetworkFailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_gold_coin_network_fail, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static DialogGoldCoinNetworkFailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent with attachToRoot false, so the returned root is not attached to
        // any view group.
        return ViewDataBinding.inflateInternal(inflater, R.layout.dialog_gold_coin_network_fail, null, false, component);
    }

    public static DialogGoldCoinNetworkFailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogGoldCoinNetworkFailBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated from the network-failure layout and casts the base
        // result to this type.
        return (DialogGoldCoinNetworkFailBinding)bind(component, view, R.layout.dialog_gold_coin_network_fail);
    }
}
