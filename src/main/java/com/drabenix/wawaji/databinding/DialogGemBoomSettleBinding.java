/*
 * Declares the settle dialog's binding: four view references, the close-handler field, and static
 * factories that inflate or bind the dialog_gem_boom_settle layout and cast the result to this
 * type. Each factory without a component argument forwards to its counterpart with
 * DataBindingUtil's default component. The concrete subclass supplies setHandles, which writes the
 * field that getHandles reads.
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
import com.drabenix.wawaji.fragments.GemBoomSettleDialog;

public abstract class DialogGemBoomSettleBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ImageView confirmButton;
    @NonNull
    public final ImageView bgLayout;
    @NonNull
    public final TextView coinsCount;

    /**
     * Written by the subclass's setHandles and read by getHandles and by the binding pass.
     */
    protected GemBoomSettleDialog.CloseHandler handle;

    protected DialogGemBoomSettleBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView closeButton
            , ImageView confirmButton
            , ImageView bgLayout
            , TextView coinsCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.confirmButton = confirmButton;
        this.bgLayout = bgLayout;
        this.coinsCount = coinsCount;
    }

    public static DialogGemBoomSettleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root may be null; when it is not null and attachToRoot is false, the new view is not
        // added, but root still supplies its layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogGemBoomSettleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogGemBoomSettleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_gem_boom_settle,
                root, attachToRoot, component);
    }

    @NonNull
    public static DialogGemBoomSettleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogGemBoomSettleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller places the returned root
        // view itself.
        return (DialogGemBoomSettleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_gem_boom_settle,
                null, false, component);
    }

    @NonNull
    public static DialogGemBoomSettleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogGemBoomSettleBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated dialog_gem_boom_settle layout for the cast to
        // this type to hold.
        return (DialogGemBoomSettleBinding) ViewDataBinding.bind(component, view, R.layout.dialog_gem_boom_settle);
    }

    public abstract void setHandles(@Nullable GemBoomSettleDialog.CloseHandler Handles);

    @Nullable
    public GemBoomSettleDialog.CloseHandler getHandles() {
        // Returns null until a handler has been set, or after null was set.
        return handle;
    }
}
