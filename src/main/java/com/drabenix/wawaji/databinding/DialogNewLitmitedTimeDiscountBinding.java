/*
 * Declares the binding type for dialog_new_litmited_time_discount and the static entry points that
 * inflate it or attach to an existing view. Of the four views the constructor receives, it keeps
 * the close image, the RecyclerView and the remaining-time text as public final fields. Every
 * inflate path goes through ViewDataBinding.inflateInternal with this one layout id.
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
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.widget.FitHeightImage;

public abstract class DialogNewLitmitedTimeDiscountBinding extends ViewDataBinding {
    /**
     * These three fields are assigned once in the constructor and are the only views of this
     * layout reachable without a lookup.
     */
    @NonNull
    public final ImageView ivClose1;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final TextView tvRemainingTime;

    /**
     * The FitHeightImage ivBg is received but not kept, so three of the four views become fields.
     */
    protected DialogNewLitmitedTimeDiscountBinding(@Nullable Object _bindingComponent,
        @NonNull View _root, int _localFieldCount, @NonNull FitHeightImage ivBg,
        @NonNull ImageView ivClose1, @NonNull RecyclerView recyclerView,
        @NonNull TextView tvRemainingTime) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose1 = ivClose1;
        this.recyclerView = recyclerView;
        this.tvRemainingTime = tvRemainingTime;
    }

    /**
     * Fills in DataBindingUtil's default component, which is null unless the app has set one.
     */
    @NonNull
    public static DialogNewLitmitedTimeDiscountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogNewLitmitedTimeDiscountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Both inflate paths end in inflateInternal with the same layout id. This one honors the
        // given parent and attach choice.
        return ViewDataBinding.<DialogNewLitmitedTimeDiscountBinding>inflateInternal(inflater, R.layout.dialog_new_litmited_time_discount, root, attachToRoot, component);
    }

    @NonNull
    public static DialogNewLitmitedTimeDiscountBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DialogNewLitmitedTimeDiscountBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Uses a null parent and attachToRoot false, so the new view is not added to any parent.
        return ViewDataBinding.<DialogNewLitmitedTimeDiscountBinding>inflateInternal(inflater, R.layout.dialog_new_litmited_time_discount, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of creating a new one.
     */
    public static DialogNewLitmitedTimeDiscountBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogNewLitmitedTimeDiscountBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (DialogNewLitmitedTimeDiscountBinding)bind(component, view, R.layout.dialog_new_litmited_time_discount);
    }
}
