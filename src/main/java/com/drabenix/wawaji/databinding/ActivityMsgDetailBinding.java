/*
 * Declares the binding base for the message-detail screen. It keeps the back icon, list, top bar
 * and title views, holds the bindable back handler, and offers static inflate and bind entry
 * points tied to R.layout.activity_msg_detail. ActivityMsgDetailBindingImpl supplies the views
 * from its slot array. Its setHandlers stores handlers and schedules the rebind that attaches the
 * back icon's listener.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.mvp.view.acitvity.MsgDetailActivity;

abstract public class ActivityMsgDetailBinding extends ViewDataBinding {

    /**
     * When this is null, the back icon has no click listener after the next rebind.
     */
    @Bindable
    protected MsgDetailActivity.BackHandler handlers;
    public final ImageView backIcon;
    public final RecyclerView recycler;
    public final FrameLayout topLayout;
    public final TextView titleText;

    protected ActivityMsgDetailBinding(Object component, View root, int localFieldCount, ImageView back,
                                       RecyclerView recycler, FrameLayout topLayout, TextView title) {
        super(component, root, localFieldCount);
        this.backIcon = back;
        this.recycler = recycler;
        this.topLayout = topLayout;
        this.titleText = title;
    }

    /**
     * Fills in the default DataBindingComponent; with attachToRoot true the layout is added to
     * root.
     */
    public static ActivityMsgDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMsgDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ActivityMsgDetailBinding>inflateInternal(inflater, R.layout.activity_msg_detail, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller adds the returned root view.
     */
    public static ActivityMsgDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMsgDetailBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ActivityMsgDetailBinding>inflateInternal(inflater, R.layout.activity_msg_detail, null, false, component);
    }

    public static ActivityMsgDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast assumes the view was inflated from activity_msg_detail.
     */
    @Deprecated
    public static ActivityMsgDetailBinding bind(View view, Object component) {
        return (ActivityMsgDetailBinding) bind(component, view, R.layout.activity_msg_detail);
    }

    public abstract void setHandlers(@Nullable MsgDetailActivity.BackHandler handlers);

    /**
     * Returns the value last passed to setHandlers, which may be null.
     */
    @Nullable
    public MsgDetailActivity.BackHandler getHandlers() {
        return handlers;
    }
}
