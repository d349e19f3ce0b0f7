/*
 * Gives typed access to the repair notice dialog's title text, close image and confirm text, plus
 * the click handlers object bound to them. Every static inflate overload ends in inflateInternal
 * with the dialog_repair_notice layout, and the default binding component is filled in when none
 * is passed. The bind overloads wrap a view tree that is already inflated instead of creating one.
 * The concrete subclass assigns the three view references through this constructor and implements
 * setHandlers, which stores the mHandlers value that getHandlers returns.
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
import com.drabenix.wawaji.mvp.view.dialog.RepairNoticeDialog;

public abstract class DialogRepairNoticeBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeImage;
    @NonNull
    public final TextView confirmText;
    @NonNull
    public final TextView titleText;
    /**
     * Holds the last value given to setHandlers and stays null until then; while it is null the
     * subclass leaves all three views without click listeners.
     */
    protected RepairNoticeDialog.ClickHandlers mHandlers;

    protected DialogRepairNoticeBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull TextView titleText, @NonNull ImageView closeImage, @NonNull TextView confirmText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.closeImage = closeImage;
        this.confirmText = confirmText;
    }

    /**
     * The subclass stores the value, sets a dirty bit and requests a rebind, so the listeners
     * change on the next binding pass rather than at once.
     */
    public abstract void setHandlers(@Nullable RepairNoticeDialog.ClickHandlers mHandlers);

    @Nullable
    public RepairNoticeDialog.ClickHandlers getHandlers() {
        return mHandlers;
    }

    @NonNull
    public static DialogRepairNoticeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes the default component from DataBindingUtil, so this is the same as the
        // two-argument overload with that component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogRepairNoticeBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        return inflate(inflater, parent, attachToParent,
                DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogRepairNoticeBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup parent,
                                                    boolean attachToParent,
                                                    @Nullable Object component) {
        // The cast relies on the layout id naming this binding's own layout; when attachToParent
        // is true the inflated root is also added to parent.
        return (DialogRepairNoticeBinding)inflateInternal(inflater, R.layout.dialog_repair_notice, parent,
                attachToParent, component);
    }

    @NonNull
    @Deprecated
    public static DialogRepairNoticeBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object component) {
        // The root gets a null parent and is not attached, so the caller must place it, for
        // example as a dialog's content view.
        return (DialogRepairNoticeBinding)inflateInternal(inflater, R.layout.dialog_repair_notice,
                null, false, component);
    }

    public static DialogRepairNoticeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogRepairNoticeBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of a dialog_repair_notice layout, because the lookup is keyed
        // by that layout id.
        return (DialogRepairNoticeBinding)bind(component, view, R.layout.dialog_repair_notice);
    }
}
