/*
 * Declares the typed view references for the top-up screen layout and the static ways to obtain
 * them, either by inflating the layout or by binding a view that is already inflated. The fields
 * are filled once by the constructor from the views the subclass resolves. Every inflate and bind
 * overload ends in ViewDataBinding with the activity_top_up_new layout. The overloads without a
 * component argument pass DataBindingUtil's default component.
 */
package com.drabenix.wawaji.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.magicbox.R;

public abstract class ActivityTopUpNewBinding extends ViewDataBinding {
    @NonNull
    public final ImageView back;
    @NonNull
    public final LinearLayout layoutVoucher;
    @NonNull
    public final RecyclerView recyclerMonthCard;
    @NonNull
    public final FrameLayout topLayout;
    @NonNull
    public final RecyclerView topUpRecycler;
    @NonNull
    public final TextView tvMostValue;
    @NonNull
    public final AppCompatTextView tvMyCoins;

    /**
     * The views arrive in a fixed order that the subclass's casts must match. _localFieldCount
     * tells the base class how many observable fields to track, and the subclass passes zero.
     */
    protected ActivityTopUpNewBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView back
        , LinearLayout layoutCharge
        , LinearLayout layoutVoucher
        , RecyclerView recyclerMonthCard
        , FrameLayout topLayout
        , RecyclerView topUpRecycler
        , TextView tvMostValue
        , AppCompatTextView tvMyCoins
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.back = back;
        this.layoutVoucher = layoutVoucher;
        this.recyclerMonthCard = recyclerMonthCard;
        this.topLayout = topLayout;
        this.topUpRecycler = topUpRecycler;
        this.tvMostValue = tvMostValue;
        this.tvMyCoins = tvMyCoins;
    }


    @Deprecated
    @NonNull
    public static ActivityTopUpNewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attach, @Nullable Object bindingComponent) {
        // root supplies layout parameters; the new view is also added to root only when attach is
        // true.
        return (ActivityTopUpNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_top_up_new, root, attach, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityTopUpNewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent, so the returned root view is detached and gets no parent layout
        // parameters.
        return (ActivityTopUpNewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_top_up_new, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityTopUpNewBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attach) {
        // The path for callers that don't supply their own component.
        return inflate(inflater, root, attach, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTopUpNewBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @Nullable
    public static ActivityTopUpNewBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds a view inflated elsewhere. The result is declared nullable, so callers should
        // check it before use.
        return (ActivityTopUpNewBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_top_up_new);
    }

    @Nullable
    public static ActivityTopUpNewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

}
