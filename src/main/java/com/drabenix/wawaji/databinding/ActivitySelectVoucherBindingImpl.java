/*
 * Connects the voucher-selection layout to a SelectVoucherActivity.SelectVoucherHandlers object
 * and routes taps on the voucher image to its onBackClick. The constructor maps views and queues a
 * first pass, and setHandlers records the object and marks a dirty bit. executeBindings then
 * drains the bits under the object lock before attaching or removing one cached listener.
 */
package com.drabenix.wawaji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabenix.magicbox.R;

public class ActivitySelectVoucherBindingImpl extends ActivitySelectVoucherBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 2);
        // The top layout lands in slot 2 and the frame in slot 3; slots 0 and 1 hold the root and
        // the voucher image.
        sViewsWithIds.put(R.id.frame, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mRootLayout;
    @Nullable
    private com.drabenix.wawaji.databinding.ActivitySelectVoucherBindingImpl.SelectVoucherClickListener mClickListener;

    public ActivitySelectVoucherBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 4 slots, indexes 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivitySelectVoucherBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.voucherImage.setTag(null);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Queues the initial pass, which clears the image's listener because mHandlers is still
        // null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any flags with 0x2 so the next executeBindings rewires the image even
                // without a new handler.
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
        // Only variable id 3 is accepted; any other id leaves state untouched and returns false.
        if (3 == variableId) {
            setHandlers((com.drabenix.wawaji.activities.SelectVoucherActivity.SelectVoucherHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable com.drabenix.wawaji.activities.SelectVoucherActivity.SelectVoucherHandlers Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // Bit 0x1 records that the handler changed; notifyPropertyChanged(3) reports the same
            // id that setVariable accepts.
            mDirtyFlags |= 0x1L;
        }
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
            // Clearing under the lock lets changes made during binding set new bits for another
            // pass instead of being lost.
            mDirtyFlags = 0;
        }
        com.drabenix.wawaji.activities.SelectVoucherActivity.SelectVoucherHandlers handlersJava = mHandlers;
        com.drabenix.wawaji.databinding.ActivitySelectVoucherBindingImpl.SelectVoucherClickListener handlersOnBackClickAndroidViewViewOnClickListener = null;

        // Example: the first pass with flags 0x2 gives 0x2 & 0x3 = 2, so the image is rewired;
        // flags 0 would skip both blocks.
        if ((dirtyFlags & 0x3L) != 0) {



                if (handlersJava != null) {
                    // read handlers::onBackClick
                    handlersOnBackClickAndroidViewViewOnClickListener = (((mClickListener == null) ? (mClickListener = new com.drabenix.wawaji.databinding.ActivitySelectVoucherBindingImpl.SelectVoucherClickListener()) : mClickListener).setHandler(handlersJava));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null argument removes any earlier listener.
            this.voucherImage.setOnClickListener(handlersOnBackClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class SelectVoucherClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.SelectVoucherActivity.SelectVoucherHandlers value;
        public SelectVoucherClickListener setHandler(com.drabenix.wawaji.activities.SelectVoucherActivity.SelectVoucherHandlers value) {
            this.value = value;
            // Null in, null out, so executeBindings never attaches a listener that holds no
            // handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBackClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
}
