/*
 * Declares the time-out dialog's binding, which keeps a reference only to its confirm button and
 * has no bindable variables. Its static factories inflate the dialog_gem_boom_time_out layout or
 * bind an existing root view, casting the result to this type. The overloads without a component
 * argument use DataBindingUtil's default component.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;

public abstract class DialogGemBoomTimeOutBinding extends ViewDataBinding {
    @NonNull
    public final ImageView confirmButton;

    protected DialogGemBoomTimeOutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView confirmButton
            , ConstraintLayout layoutBg
            , TextView tvDesc
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
    }

    public static DialogGemBoomTimeOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the deprecated overload with the default component; attachToRoot decides
        // whether the new view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogGemBoomTimeOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DialogGemBoomTimeOutBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.dialog_gem_boom_time_out, root, attachToRoot, component);
    }

    @NonNull
    public static DialogGemBoomTimeOutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogGemBoomTimeOutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attach: the caller places the returned root view.
        return (DialogGemBoomTimeOutBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.dialog_gem_boom_time_out, null, false, component);
    }

    @NonNull
    public static DialogGemBoomTimeOutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogGemBoomTimeOutBinding bind(@NonNull View view, @Nullable Object component) {
        // Expects the root view of an inflated dialog_gem_boom_time_out layout; a view from
        // another layout does not yield this type.
        return (DialogGemBoomTimeOutBinding) ViewDataBinding.bind(component, view, R.layout.dialog_gem_boom_time_out);
    }
}
