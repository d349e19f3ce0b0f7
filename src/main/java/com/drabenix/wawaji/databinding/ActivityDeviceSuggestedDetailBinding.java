/*
 * Declares the view references and the handler slot for the device-suggested-detail layout, plus
 * the static entry points that inflate or bind that layout into a binding object. The inflate and
 * bind overloads without a component argument fill in DataBindingUtil's default component and
 * delegate to the deprecated overloads. Those pass the layout resource to the ViewDataBinding
 * helpers, and a subclass supplies setHandlers.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.activities.DeviceSuggestedDetailActivity;

public abstract class ActivityDeviceSuggestedDetailBinding extends ViewDataBinding {

    /**
     * Stores the views the subclass found. _localFieldCount is the number of observable fields the
     * subclass watches.
     */
    protected ActivityDeviceSuggestedDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backImage
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh
        , androidx.recyclerview.widget.RecyclerView rvRoom
        , android.widget.FrameLayout topLayout
        , android.widget.TextView tvTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.refresh = refresh;
        this.rvRoom = rvRoom;
        this.topLayout = topLayout;
        this.tvTitle = tvTitle;
    }
    public final android.widget.ImageView backImage;
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh;
    public final androidx.recyclerview.widget.RecyclerView rvRoom;
    public final android.widget.FrameLayout topLayout;
    public final android.widget.TextView tvTitle;
    /**
     * Holds the last handler given to setHandlers. It is protected so the subclass's bind pass can
     * read it, and getHandlers returns it, possibly null.
     */
    protected DeviceSuggestedDetailActivity.BackClickHandler mHandlers;

    public abstract void setHandlers(@Nullable DeviceSuggestedDetailActivity.BackClickHandler handlers);
    @Nullable
    public DeviceSuggestedDetailActivity.BackClickHandler getHandlers() {
        return mHandlers;
    }

    @NonNull
    public static ActivityDeviceSuggestedDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDeviceSuggestedDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityDeviceSuggestedDetailBinding)inflateInternal(inflater, com.drabenix.magicbox.R.layout.activity_device_suggested_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityDeviceSuggestedDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDeviceSuggestedDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityDeviceSuggestedDetailBinding)inflateInternal(inflater, com.drabenix.magicbox.R.layout.activity_device_suggested_detail, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityDeviceSuggestedDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityDeviceSuggestedDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityDeviceSuggestedDetailBinding)bind(bindingComponent, view, com.drabenix.magicbox.R.layout.activity_device_suggested_detail);
    }
}
