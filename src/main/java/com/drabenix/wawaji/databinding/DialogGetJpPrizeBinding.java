/*
 * Declares the binding for the dialog_get_jp_prize layout: five view references, a close-handler
 * field and static factories. Factories without a component argument pass DataBindingUtil's
 * default component to the deprecated overloads, which inflate or bind through ViewDataBinding and
 * cast the result to this type. setHandlers is left abstract, and getHandlers returns the handlers
 * field as it stands.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.fragments.GetJpPrizeDialogFragment;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public abstract class DialogGetJpPrizeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView iconImage;
    @NonNull
    public final RadiusImageView prizeImage;
    @NonNull
    public final ImageView confirmButton;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView descText;

    /**
     * Protected so an implementing subclass can store the handler that setHandlers receives; it is
     * null until something sets it.
     */
    protected GetJpPrizeDialogFragment.CloseHandler handlers;

    protected DialogGetJpPrizeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , FrameLayout layoutBg
            , ImageView iconImage
            , RadiusImageView prizeImage
            , ImageView confirm
            , TextView title
            , TextView desc
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The confirm, title and desc parameters are stored as confirmButton, titleText and
        // descText.
        this.iconImage = iconImage;
        this.prizeImage = prizeImage;
        this.confirmButton = confirm;
        this.titleText = title;
        this.descText = desc;
    }

    public static DialogGetJpPrizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated view is added to root; either way the default
        // component is used.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogGetJpPrizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogGetJpPrizeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_get_jp_prize, root,
                attachToRoot, component);
    }

    @NonNull
    public static DialogGetJpPrizeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogGetJpPrizeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and does not attach; the caller places the returned root view.
        return (DialogGetJpPrizeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_get_jp_prize, null,
                false, component);
    }

    @NonNull
    public static DialogGetJpPrizeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogGetJpPrizeBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated dialog_get_jp_prize layout for the result to be
        // this type.
        return (DialogGetJpPrizeBinding) ViewDataBinding.bind(component, view, R.layout.dialog_get_jp_prize);
    }

    public abstract void setHandlers(@Nullable GetJpPrizeDialogFragment.CloseHandler Handlers);

    @Nullable
    public GetJpPrizeDialogFragment.CloseHandler getHandlers() {
        // Null until a handler is stored.
        return handlers;
    }
}
