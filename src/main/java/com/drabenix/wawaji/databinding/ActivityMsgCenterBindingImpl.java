/*
 * Connects the message-center layout's click handling. setHandlers records a dirty bit and
 * requests a rebind. executeBindings then wraps the handlers in two cached OnClickListener
 * adapters: one on container forwards to onNotificationClick, and one on iconView forwards to
 * onBackClick. The layout has no includes and no observed fields, so only setHandlers and
 * invalidateAll mark it dirty. Null handlers clear both listeners on the next pass.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.mvp.view.acitvity.MsgCenterActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * @see MsgCenterActivity.ClickHandlers
 * @see MsgCenterActivity.ClickHandlers#onBackClick(android.view.View)
 * @see MsgCenterActivity.ClickHandlers#onNotificationClick(android.view.View)
 */
public class ActivityMsgCenterBindingImpl extends ActivityMsgCenterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // No included layouts, so mapBindings only walks this layout's own views.
        sIncludes = null;

        // Views found by id take slots 3 to 10; slots 0, 1 and 2 are the root, iconView and
        // container, whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 3);
        sViewsWithIds.put(R.id.msg_center_refresh_layout, 4);
        sViewsWithIds.put(R.id.sys_msg_center_icon, 5);
        sViewsWithIds.put(R.id.sys_msg_center_title, 6);
        sViewsWithIds.put(R.id.sys_msg_center_message, 7);
        sViewsWithIds.put(R.id.sys_msg_center_notification_red_point, 8);
        sViewsWithIds.put(R.id.sys_msg_center_tv_date, 9);
        sViewsWithIds.put(R.id.msg_center_recycler, 10);
    }

    /**
     * Created on the first bind with non-null handlers and reused afterwards; each rebind only
     * replaces the handler they forward to.
     */
    private MsgCenterItemClickListener itemListener;
    private MsgCenterIconClickListener iconListener;
    /**
     * Bit 0x1 comes from setHandlers and 0x2 from invalidateAll; the -1L start is overwritten when
     * the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;
    @Nullable
    private final LinearLayout rootLayout;

    public ActivityMsgCenterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ActivityMsgCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is passed as icon and slot 5 as back, so iconView is the view that receives the
        // onBackClick listener in executeBindings.
        super(bindingComponent, root, 0, (ImageView) bindings[1], (RecyclerView) bindings[10],
                (SmartRefreshLayout) bindings[4], (ImageView) bindings[5], (TextView) bindings[7],
                (View) bindings[8], (TextView) bindings[6], (TextView) bindings[9],
                (ConstraintLayout) bindings[2], (FrameLayout) bindings[3]);
        iconView.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        container.setTag(null);
        setRootTag(root);
        // Marks the binding dirty, so the first pass sets or clears both listeners even if
        // setHandlers is never called.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MsgCenterActivity.ClickHandlers handlers = this.handlers;
        MsgCenterItemClickListener handlersOnNotificationClickAndroidViewViewOnClickListener = null;
        MsgCenterIconClickListener handlersOnBackClickAndroidViewViewOnClickListener = null;

        // Mask 0x3 fires for either bit. With null handlers both locals stay null, and the cached
        // adapters keep their previous handler but are not attached.
        if ((dirtyFlags & 0x3L) != 0) {
            if (handlers != null) {
                // read handlers::onNotificationClick
                if (itemListener == null)
                    itemListener = new MsgCenterItemClickListener();
                handlersOnNotificationClickAndroidViewViewOnClickListener = itemListener.setHandler(handlers);
                // read handlers::onBackClick
                if (iconListener == null)
                    iconListener = new MsgCenterIconClickListener();
                handlersOnBackClickAndroidViewViewOnClickListener = iconListener.setHandler(handlers);
            }
        }
        // Passing null here removes any listener from an earlier pass, which is how clearing the
        // handlers takes effect.
        if ((dirtyFlags & 0x3L) != 0) {
            this.container.setOnClickListener(handlersOnNotificationClickAndroidViewViewOnClickListener);
            this.iconView.setOnClickListener(handlersOnBackClickAndroidViewViewOnClickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    public void setHandlers(@Nullable MsgCenterActivity.ClickHandlers Handlers) {
        handlers = Handlers;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Id 3 matches the only id that setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setHandlers((MsgCenterActivity.ClickHandlers) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public static class MsgCenterItemClickListener implements android.view.View.OnClickListener {
        private MsgCenterActivity.ClickHandlers value;

        /**
         * Returns null for a null handler, so the result can go straight to setOnClickListener and
         * clear the listener.
         */
        public MsgCenterItemClickListener setHandler(MsgCenterActivity.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // There is no null check here; executeBindings attaches this adapter only after
            // setHandler has received a non-null handler.
            this.value.onNotificationClick(arg0);
        }
    }

    public static class MsgCenterIconClickListener implements android.view.View.OnClickListener {
        private MsgCenterActivity.ClickHandlers value;

        public MsgCenterIconClickListener setHandler(MsgCenterActivity.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBackClick(arg0);
        }
    }
}
