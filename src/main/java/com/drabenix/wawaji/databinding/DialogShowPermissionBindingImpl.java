/*
 * Binds the dialog_show_permission layout to a PermissionDialog.PermissionHandlers object, so that
 * clicks on firstButton go to its onCancelClick and clicks on secondButton go to its
 * onConfirmClick. setHandlers, or setVariable with id 3, stores the object, sets dirty bit 0x1 and
 * schedules a rebind; invalidateAll sets bit 0x2 instead. executeBindings takes and clears the
 * bits under the object lock. If either bit was set, it wraps the current handlers in cached
 * listener objects and attaches them, or attaches null listeners when no handlers are set.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;

public class DialogShowPermissionBindingImpl extends DialogShowPermissionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These three views take slots 3 to 5 of the six-element bindings array. Slot 0 is the
        // root, and slots 1 and 2, the two buttons, are found through their tags instead.
        sViewsWithIds.put(R.id.layout_bg, 3);
        sViewsWithIds.put(R.id.title0, 4);
        sViewsWithIds.put(R.id.desc, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private DialogShowPermissionBindingImpl.FirstClickListener mHandlersOnCancelClickAndroidViewViewOnClickListener;
    /**
     * Like the cancel listener above, this is kept across rebinds so each pass reuses one object
     * and only swaps the handlers it forwards to.
     */
    @Nullable
    private DialogShowPermissionBindingImpl.SecondClickListener mHandlersOnConfirmClickAndroidViewViewOnClickListener;

    public DialogShowPermissionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogShowPermissionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor: firstButton, descText, layoutBg, title0,
        // secondButton. The base type keeps only descText and the two buttons as fields.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the tags that mapBindings used to find the buttons and the root.
        this.firstButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.secondButton.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first pass runs the listener block while handlers is still null and
        // attaches null to both buttons.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 3 is the id of the handlers variable
        if (3 == variableId) {
            setHandlers((com.drabenix.wawaji.fragments.PermissionDialog.PermissionHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable com.drabenix.wawaji.fragments.PermissionDialog.PermissionHandlers Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property id 3, the same id that setVariable routes here, before the rebind is
        // scheduled.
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
            // Copying and clearing in one locked step means a setHandlers that arrives during a
            // pass sets a fresh bit and causes another pass, rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drabenix.wawaji.fragments.PermissionDialog.PermissionHandlers handlers = mHandlers;
        DialogShowPermissionBindingImpl.FirstClickListener handlersOnCancelClickAndroidViewViewOnClickListener = null;
        DialogShowPermissionBindingImpl.SecondClickListener handlersOnConfirmClickAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both a handlers change (0x1) and invalidateAll (0x2). For example, after
        // setHandlers(h) from a clean state, dirtyFlags is 0x1 and 0x1 & 0x3 is 1, so both
        // listeners are built for h.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null handlers the two locals stay null, and the block below calls
                // setOnClickListener(null), removing click handling from both buttons.
                if (handlers != null) {
                    // read handlers::onCancelClick
                    handlersOnCancelClickAndroidViewViewOnClickListener = (((mHandlersOnCancelClickAndroidViewViewOnClickListener == null) ? (mHandlersOnCancelClickAndroidViewViewOnClickListener = new DialogShowPermissionBindingImpl.FirstClickListener()) : mHandlersOnCancelClickAndroidViewViewOnClickListener).setValue(handlers));
                    // read handlers::onConfirmClick
                    handlersOnConfirmClickAndroidViewViewOnClickListener = (((mHandlersOnConfirmClickAndroidViewViewOnClickListener == null) ? (mHandlersOnConfirmClickAndroidViewViewOnClickListener = new DialogShowPermissionBindingImpl.SecondClickListener()) : mHandlersOnConfirmClickAndroidViewViewOnClickListener).setValue(handlers));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.firstButton.setOnClickListener(handlersOnCancelClickAndroidViewViewOnClickListener);
            this.secondButton.setOnClickListener(handlersOnConfirmClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class FirstClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.fragments.PermissionDialog.PermissionHandlers value;
        public FirstClickListener setValue(com.drabenix.wawaji.fragments.PermissionDialog.PermissionHandlers value) {
            this.value = value;
            // Returning null for a null value means a listener with no target is never attached,
            // which matters because onClick dereferences value without a check.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCancelClick(arg0); 
        }
    }
    /**
     * Same pattern as FirstClickListener, but it forwards to onConfirmClick and is attached to
     * secondButton.
     */
    public static class SecondClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.fragments.PermissionDialog.PermissionHandlers value;
        public SecondClickListener setValue(com.drabenix.wawaji.fragments.PermissionDialog.PermissionHandlers value) {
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
