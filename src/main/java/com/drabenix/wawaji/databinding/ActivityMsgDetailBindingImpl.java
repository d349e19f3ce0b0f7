/*
 * Binds the back icon of the message-detail layout to a BackHandler. setHandlers marks bit 0x1 and
 * requests a rebind. executeBindings then wraps the handler in one cached MsgDetailClickListener
 * that forwards clicks to onBackClick. With no includes and no observed fields, only setHandlers
 * and invalidateAll mark the binding dirty.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.mvp.view.acitvity.MsgDetailActivity;

public class ActivityMsgDetailBindingImpl extends ActivityMsgDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;

        // Slots 2 to 4 are found by id; slot 1 is the back icon and slot 0 the root, and the
        // constructor clears the tags of both.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.msg_detail_recycler, 4);
    }

    /**
     * Created on the first bind with non-null handlers and reused afterwards; only the handler
     * inside it changes.
     */
    private MsgDetailClickListener listener;
    private long dirtyFlags = -1L;
    @Nullable
    private final LinearLayout rootLayout;

    public ActivityMsgDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: the root, the back icon and the three views found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityMsgDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (RecyclerView) bindings[4],
                (FrameLayout) bindings[2], (TextView) bindings[3]);

        this.backIcon.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first pass sets the back icon's listener, which is null if no
        // handler has been given yet.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MsgDetailActivity.BackHandler handlers = this.handlers;
        MsgDetailClickListener handlersOnBackClickAndroidViewViewOnClickListener = null;

        // Either bit reaches this block: 0x1 from setHandlers or 0x2 from invalidateAll. Null
        // handlers leave the local null.
        if ((dirtyFlags & ((long) 0x3)) != 0) {
            if (handlers != null) {
                if (listener == null)
                    listener = new MsgDetailClickListener();
                handlersOnBackClickAndroidViewViewOnClickListener = listener.setHandler(handlers);
            }
        }
        if ((dirtyFlags & ((long) 0x3)) != 0) {
            // Passing null removes a listener attached by an earlier pass.
            this.backIcon.setOnClickListener(handlersOnBackClickAndroidViewViewOnClickListener);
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
            // Assigned rather than ORed, so the -1L start value is replaced.
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this never reports a change.
        return false;
    }

    @Override
    public void setHandlers(@Nullable MsgDetailActivity.BackHandler Handlers) {
        handlers = Handlers;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            setHandlers((MsgDetailActivity.BackHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public static class MsgDetailClickListener implements android.view.View.OnClickListener {
        private MsgDetailActivity.BackHandler value;

        public MsgDetailClickListener setHandler(MsgDetailActivity.BackHandler value) {
            this.value = value;
            // Returns null for a null handler, so the result can go straight to
            // setOnClickListener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            // There is no null check; the adapter is attached only after it has received a
            // non-null handler.
            this.value.onBackClick(arg0);
        }
    }
}
