/*
 * Concrete binding for the top-up confirmation layout: it locates the views and, on each rebind,
 * turns the TopupConfirmHandlers variable into click listeners on the two text views. setHandlers
 * and invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the object lock and, if either bit was set, attaches the listeners. The
 * two listener objects are created once and then reused, and each forwards its click to one
 * handler method.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;

public class DialogGameTopupconfirmBindingImpl extends DialogGameTopupconfirmBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 and 2, the two clickable texts, are not listed here, so mapBindings fills them
        // from their binding tags. Only slots 3 and 4 are found by resource id.
        sViewsWithIds.put(R.id.tv1, 3);
        sViewsWithIds.put(R.id.tv2, 4);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    // variables
    private com.drabenix.wawaji.databinding.DialogGameTopupconfirmBindingImpl.ConfirmClickListener firstListener;
    /**
     * Both listeners are created lazily on the first bind with a non-null handler. After that they
     * are reused and only pointed at the current handler.
     */
    private com.drabenix.wawaji.databinding.DialogGameTopupconfirmBindingImpl.CancelClickListener secondListener;

    public DialogGameTopupconfirmBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Five slots: 0 for the root and 1–4 for the text views. These indices must match the
        // casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogGameTopupconfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tags that mapBindings used to find these two views, once they have
        // been read.
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // set through the root tag
        setRootTag(root);
        // Forces a first pass even if setHandlers is never called. In that case both texts end up
        // with a null click listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Writes the bit instead of OR-ing it in. Bit 0x2 alone is enough, because
            // executeBindings tests the mask 0x3 as a whole.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has to run. After construction that is 0x2
            // until the first pass clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding watches no observable fields (the local field count is 0), so a field change
        // never triggers a rebind.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted and routed to setHandlers. Any other id returns false,
        // telling the caller this layout has no such variable.
        if (3 == variableId) {
            setHandlers((com.drabenix.wawaji.fragments.TopupConfirmDialog.TopupConfirmHandlers) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandlers(@Nullable com.drabenix.wawaji.fragments.TopupConfirmDialog.TopupConfirmHandlers handlers) {
        this.handlers = handlers;
        synchronized(this) {
            // OR keeps any pending 0x2. For example, calling this right after construction moves
            // the flags from 0x2 to 0x3, and calling it after the first pass moves them from 0 to
            // 0x1.
            mDirtyFlags |= 0x1L;
        }
        // Uses the same id 3 that setVariable maps to this setter.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together under the lock. A setHandlers call made while
            // this method runs therefore sets a fresh bit and triggers another pass instead of
            // being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drabenix.wawaji.fragments.TopupConfirmDialog.TopupConfirmHandlers handlers = this.handlers;
        com.drabenix.wawaji.databinding.DialogGameTopupconfirmBindingImpl.CancelClickListener cancelClickListener = null;
        com.drabenix.wawaji.databinding.DialogGameTopupconfirmBindingImpl.ConfirmClickListener confirmClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null handler both listeners stay null, so the calls below remove any
                // click listener already on the texts.
                if (handlers != null) {
                    // read handlers::onConfirmClick
                    confirmClickListener = ((firstListener == null) ? (firstListener = new com.drabenix.wawaji.databinding.DialogGameTopupconfirmBindingImpl.ConfirmClickListener()) : firstListener).setHandler(handlers);
                    // read handlers::onCancelClick
                    cancelClickListener = ((secondListener == null) ? (secondListener = new com.drabenix.wawaji.databinding.DialogGameTopupconfirmBindingImpl.CancelClickListener()) : secondListener).setHandler(handlers);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The first text gets the cancel listener and the second text gets the confirm
            // listener.
            this.firstText.setOnClickListener(cancelClickListener);
            this.secondText.setOnClickListener(confirmClickListener);
        }
    }
    // Listener Stub Implementations
    public static class CancelClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.fragments.TopupConfirmDialog.TopupConfirmHandlers value;
        public com.drabenix.wawaji.databinding.DialogGameTopupconfirmBindingImpl.CancelClickListener setHandler(com.drabenix.wawaji.fragments.TopupConfirmDialog.TopupConfirmHandlers value) {
            this.value = value;
            // A null handler gives a null listener, so the result can go straight to
            // setOnClickListener to clear it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCancelClick(arg0);
        }
    }
    public static class ConfirmClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.fragments.TopupConfirmDialog.TopupConfirmHandlers value;
        public com.drabenix.wawaji.databinding.DialogGameTopupconfirmBindingImpl.ConfirmClickListener setHandler(com.drabenix.wawaji.fragments.TopupConfirmDialog.TopupConfirmHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onConfirmClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
}
