/*
 * Concrete binding for the unread voucher dialog that forwards clicks on an ImageView to the
 * voucher handler's onCloseClick. The constructor maps four slots, passes the container and the
 * RecyclerView to the parent, keeps the root and the ImageView, and marks all bindings dirty.
 * setHandlers, or setVariable with id 3, stores the handler and sets bit 0x1, and invalidateAll
 * sets bit 0x2. executeBindings copies and clears the flags under the object's lock, then sets or
 * clears the click listener if either bit was set.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;

public class DialogUnreadVoucherBindingImpl extends DialogUnreadVoucherBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot 0 is the root and slot 1 the ImageView, which has no id; layout_vouchers and
        // recycler_view follow in slots 2 and 3, so mapBindings is asked for 4.
        sViewsWithIds.put(R.id.layout_vouchers, 2);
        sViewsWithIds.put(R.id.recycler_view, 3);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    @Nullable
    private com.drabenix.wawaji.databinding.DialogUnreadVoucherBindingImpl.ClickHandler mHandlersCloseClickAndroidViewViewOnClickListener;

    public DialogUnreadVoucherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogUnreadVoucherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 stands for every binding at once, and the 0x3 mask in executeBindings
                // covers it, so a full invalidate refreshes the listener even when the handler has
                // not changed.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setHandlers((com.drabenix.wawaji.fragments.VoucherDialog.VoucherHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable com.drabenix.wawaji.fragments.VoucherDialog.VoucherHandlers Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 3 changed before the rebind is scheduled.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drabenix.wawaji.fragments.VoucherDialog.VoucherHandlers handlers = mHandlers;
        com.drabenix.wawaji.databinding.DialogUnreadVoucherBindingImpl.ClickHandler HandlersCloseClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (handlers != null) {
                    // The ClickHandler is built on the first pass that has a handler and is reused
                    // afterwards; setValue swaps its target and returns the same object, so one
                    // listener survives handler changes.
                    HandlersCloseClickAndroidViewViewOnClickListener = (((mHandlersCloseClickAndroidViewViewOnClickListener == null) ? (mHandlersCloseClickAndroidViewViewOnClickListener = new com.drabenix.wawaji.databinding.DialogUnreadVoucherBindingImpl.ClickHandler()) : mHandlersCloseClickAndroidViewViewOnClickListener).setValue(handlers));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // When handlers is null the listener is null here, which removes any click listener
            // set by an earlier pass.
            this.mboundView1.setOnClickListener(HandlersCloseClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class ClickHandler implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.fragments.VoucherDialog.VoucherHandlers value;
        public ClickHandler setValue(com.drabenix.wawaji.fragments.VoucherDialog.VoucherHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reads value at click time, so a later setValue retargets clicks without reinstalling
            // the listener.
            this.value.onCloseClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
}
