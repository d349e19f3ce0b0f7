/*
 * Declares the VIP-unique dialog's binding, exposing its close and confirm views as ScaleImageView
 * fields, with no bindable variables. Static factories inflate the dialog_gem_boom_vip_unique
 * layout or bind an existing root and cast the result to this type. The short overloads fill in
 * DataBindingUtil's default component.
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
import com.drabenix.wawaji.widget.ScaleImageView;

public abstract class DialogGemBoomVipUniqueBinding extends ViewDataBinding {
    @NonNull
    public final ScaleImageView closeButton;
    @NonNull
    public final ScaleImageView confirmButton;

    protected DialogGemBoomVipUniqueBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ScaleImageView close
            , ScaleImageView confirm
            , ConstraintLayout layoutBg
            , TextView tvCoinsCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The close and confirm parameters become closeButton and confirmButton; the subclass
        // passes them from bindings slots 4 and 3.
        this.closeButton = close;
        this.confirmButton = confirm;
    }

    public static DialogGemBoomVipUniqueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When root is not null and attachToRoot is false, the new view is not added, but root's
        // layout parameters still apply.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogGemBoomVipUniqueBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogGemBoomVipUniqueBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.dialog_gem_boom_vip_unique, root, attachToRoot, component);
    }

    @NonNull
    public static DialogGemBoomVipUniqueBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogGemBoomVipUniqueBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent; the caller adds the returned root view where it is needed.
        return (DialogGemBoomVipUniqueBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.dialog_gem_boom_vip_unique, null, false, component);
    }

    @NonNull
    public static DialogGemBoomVipUniqueBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogGemBoomVipUniqueBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of an inflated dialog_gem_boom_vip_unique layout to yield this
        // type.
        return (DialogGemBoomVipUniqueBinding) ViewDataBinding.bind(component, view, R.layout.dialog_gem_boom_vip_unique);
    }
}
