/*
 * Declares the binding base for the message-center screen. It keeps references to the layout's
 * views, holds the bindable click handlers, and offers static inflate and bind entry points that
 * all resolve against R.layout.activity_msg_center. ActivityMsgCenterBindingImpl's constructor
 * supplies the views. Its setHandlers stores into handlers and triggers the rebind that connects
 * the click listeners.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.mvp.view.acitvity.MsgCenterActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

abstract public class ActivityMsgCenterBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setHandlers and read at bind time; when it is null, no click
     * listeners are attached.
     */
    @Bindable
    protected MsgCenterActivity.ClickHandlers handlers;

    public final ImageView iconView;
    public final RecyclerView recycler;
    public final SmartRefreshLayout refreshLayout;
    public final TextView messageText;
    public final View notificationRedPoint;
    public final TextView dateText;
    public final ConstraintLayout container;
    public final FrameLayout topLayout;

    /**
     * Ten views arrive but only eight are stored; back and title have no field here.
     */
    protected ActivityMsgCenterBinding(Object component, View root, int localFieldCount, ImageView icon, RecyclerView recycler,
                                       SmartRefreshLayout refreshLayout, ImageView back, TextView messageText,
                                       View notification, TextView title, TextView date, ConstraintLayout insider, FrameLayout topLayout) {
        super(component, root, localFieldCount);
        this.iconView = icon;
        this.recycler = recycler;
        this.refreshLayout = refreshLayout;
        this.messageText = messageText;
        this.notificationRedPoint = notification;
        this.dateText = date;
        this.container = insider;
        this.topLayout = topLayout;
    }

    /**
     * Fills in the default DataBindingComponent; with attachToRoot true the inflated layout is
     * added to root.
     */
    public static ActivityMsgCenterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMsgCenterBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ActivityMsgCenterBinding>inflateInternal(inflater, R.layout.activity_msg_center, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add the returned root view
     * itself.
     */
    public static ActivityMsgCenterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMsgCenterBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.<ActivityMsgCenterBinding>inflateInternal(inflater, R.layout.activity_msg_center, null, false, component);
    }

    /**
     * Binds to a view that is already inflated; the cast assumes the view came from
     * activity_msg_center.
     */
    public static ActivityMsgCenterBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMsgCenterBinding bind(View view, Object component) {
        return (ActivityMsgCenterBinding) bind(component, view, R.layout.activity_msg_center);
    }

    public abstract void setHandlers(@Nullable MsgCenterActivity.ClickHandlers handlers);

    /**
     * Returns the value last passed to setHandlers, which may be null.
     */
    @Nullable
    public MsgCenterActivity.ClickHandlers getHandlers() {
        return handlers;
    }
}
