/*
 * Connects the repair notice views to a RepairNoticeDialog.ClickHandlers object. The constructor
 * pulls the root and three views out of the inflated tree and marks everything dirty; setHandlers
 * also sets a dirty bit and asks for a rebind. executeBindings then takes the bits under the lock,
 * clears them, and attaches one of three small listener objects to the title, close image and
 * confirm text, each forwarding to a different handler method. The listener objects are created
 * once and reused, being repointed at the current handlers on each pass.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.mvp.view.dialog.RepairNoticeDialog;

public class DialogRepairNoticeBindingImpl extends DialogRepairNoticeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private RepairTitleClickListener mHandlersOnNoticeClickAndroidViewViewOnClickListener;
    @Nullable
    private RepairCloseClickListener mHandlersOnCloseClickAndroidViewViewOnClickListener;
    @Nullable
    private RepairConfirmClickListener mHandlersOnConfirmClickAndroidViewViewOnClickListener;

    public DialogRepairNoticeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 4 slots: 0 is the root LinearLayout, 1 the confirm text, 2
        // the title text and 3 the close image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogRepairNoticeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[1]
            );
        // The binding tags are cleared once each view is captured, so the views are not matched
        // again when a tree is scanned.
        this.titleText.setTag(null);
        this.closeImage.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.confirmText.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass runs even if setHandlers is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the invalidate-all bit; it lies inside the 0x3 mask that
                // executeBindings tests, so it forces all three listeners to be reapplied.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from setHandlers or invalidateAll, means a binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the same id setHandlers reports through notifyPropertyChanged; any other id
        // leaves the binding unchanged and returns false.
        if (3 == variableId) {
            setHandlers((RepairNoticeDialog.ClickHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable RepairNoticeDialog.ClickHandlers Handlers) {
        // Stored before the dirty bit is set, so a pass that sees bit 0x1 also sees the new
        // handlers.
        this.mHandlers = Handlers;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property listeners hear of the change right away, while the views themselves only change
        // later in executeBindings.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags together under the lock means a setHandlers call
            // during this pass sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so all three listeners point at the same handlers object even if
        // mHandlers changes mid-pass.
        RepairNoticeDialog.ClickHandlers handlers = mHandlers;
        RepairCloseClickListener handlersOnCloseClickAndroidViewViewOnClickListener = null;
        RepairTitleClickListener handlersOnNoticeClickAndroidViewViewOnClickListener = null;
        RepairConfirmClickListener handlersOnConfirmClickAndroidViewViewOnClickListener = null;

        // Example: after setHandlers the flags are 0x1, and 0x1 & 0x3 is 1, so the listeners are
        // rebuilt; after invalidateAll, 0x2 & 0x3 is 2, with the same effect.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null handlers the three locals stay null, so the views below lose their
                // click listeners.
                if (handlers != null) {
                    // read handlers::onNoticeClick
                    handlersOnNoticeClickAndroidViewViewOnClickListener = (((mHandlersOnNoticeClickAndroidViewViewOnClickListener == null) ? (mHandlersOnNoticeClickAndroidViewViewOnClickListener = new RepairTitleClickListener()) : mHandlersOnNoticeClickAndroidViewViewOnClickListener).setHandler(handlers));
                    // read handlers::onCloseClick
                    handlersOnCloseClickAndroidViewViewOnClickListener = (((mHandlersOnCloseClickAndroidViewViewOnClickListener == null) ? (mHandlersOnCloseClickAndroidViewViewOnClickListener = new RepairCloseClickListener()) : mHandlersOnCloseClickAndroidViewViewOnClickListener).setHandler(handlers));
                    // read handlers::onConfirmClick
                    handlersOnConfirmClickAndroidViewViewOnClickListener = (((mHandlersOnConfirmClickAndroidViewViewOnClickListener == null) ? (mHandlersOnConfirmClickAndroidViewViewOnClickListener = new RepairConfirmClickListener()) : mHandlersOnConfirmClickAndroidViewViewOnClickListener).setHandler(handlers));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Title taps go to onNoticeClick, close image taps to onCloseClick and confirm text
            // taps to onConfirmClick.
            this.titleText.setOnClickListener(handlersOnNoticeClickAndroidViewViewOnClickListener);
            this.closeImage.setOnClickListener(handlersOnCloseClickAndroidViewViewOnClickListener);
            this.confirmText.setOnClickListener(handlersOnConfirmClickAndroidViewViewOnClickListener);
        }
    }
    // callback impls
    public static class RepairTitleClickListener implements android.view.View.OnClickListener{
        private RepairNoticeDialog.ClickHandlers value;
        /**
         * Returns this for a non-null handler and null otherwise, so the result can go straight
         * into setOnClickListener.
         */
        public RepairTitleClickListener setHandler(RepairNoticeDialog.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is set here, because a listener is only attached after setHandler got a
            // non-null handler.
            this.value.onNoticeClick(arg0); 
        }
    }
    /**
     * Same pattern as the title listener, but forwarding to onCloseClick.
     */
    public static class RepairCloseClickListener implements android.view.View.OnClickListener{
        private RepairNoticeDialog.ClickHandlers value;
        public RepairCloseClickListener setHandler(RepairNoticeDialog.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCloseClick(arg0); 
        }
    }
    /**
     * Same pattern again, forwarding to onConfirmClick.
     */
    public static class RepairConfirmClickListener implements android.view.View.OnClickListener{
        private RepairNoticeDialog.ClickHandlers value;
        public RepairConfirmClickListener setHandler(RepairNoticeDialog.ClickHandlers value) {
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
    flag mapping end*/
}
