/*
 * Connects the account-unregister layout to an UnregisterAccountHandler by attaching two click
 * listeners. The back image calls the handler's close method, and the unregister button calls its
 * confirm method. Construction resolves nine view slots, clears the lookup tags and sets a
 * full-refresh bit. setHandles, called directly or through setVariable with id 4, stores the
 * handler, sets its own bit and requests a rebind. executeBindings then snapshots and clears both
 * bits and, if either was set, installs the listeners for a non-null handler or removes them for a
 * null one.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;

public class ActivityUnregisterAccountBindingImpl extends ActivityUnregisterAccountBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 8 come from this table. Slots 1 and 2, the back image and the unregister
        // button, carry bindings and are found by their layout tags, and slot 0 is the root.
        sViewsWithIds.put(R.id.top_layout, 3);
        sViewsWithIds.put(com.drabenix.magicbox.R.id.icon, 4);
        sViewsWithIds.put(R.id.tvUnregisterDesc, 5);
        sViewsWithIds.put(R.id.tvRiskWarning, 6);
        sViewsWithIds.put(R.id.tvRemind3, 7);
        sViewsWithIds.put(R.id.tvRemind4, 8);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private HandlesClickListener mHandlesClickListener;
    /**
     * Cached across passes like mHandlesClickListener, so rebinding reuses one listener object per
     * button.
     */
    private UnregisterClickListener mUnregisterClickListener;

    public ActivityUnregisterAccountBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root, the two tagged views and the six ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private ActivityUnregisterAccountBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.FrameLayout) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // These three views were found by tag, so each tag is reset once its view is resolved.
        this.back.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.unregisterButton.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, so the first pass sets both listeners, to null if no handler has been
        // given yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment drops a pending 0x1 bit. This has no effect on the result, since
                // executeBindings tests both bits with the 0x3 mask.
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
        // Id 4 is the handles variable, matching notifyPropertyChanged(4). Other ids return false
        // and leave the state unchanged.
        if (4 == variableId) {
            setHandles((com.drabenix.wawaji.activities.UnregisterAccountActivity.UnregisterAccountHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandles(@Nullable com.drabenix.wawaji.activities.UnregisterAccountActivity.UnregisterAccountHandler Handles) {
        this.mHandles = Handles;
        synchronized(this) {
            // The OR keeps a pending refresh: 0x2 after construction becomes 0x3, which the 0x3
            // mask still catches.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a setHandles call that runs during this pass
        // sets its bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drabenix.wawaji.activities.UnregisterAccountActivity.UnregisterAccountHandler handles = mHandles;
        com.drabenix.wawaji.databinding.ActivityUnregisterAccountBindingImpl.HandlesClickListener handlesOnCloseClickAndroidViewViewOnClickListener = null;
        com.drabenix.wawaji.databinding.ActivityUnregisterAccountBindingImpl.UnregisterClickListener handlesOnConfirmClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // Both listener objects are created once and reused, and each setValue returns its
                // listener for a non-null handler. A null handler leaves both locals null, so the
                // setters below remove the click listeners.
                if (handles != null) {
                    // read handles::onCloseClick
                    handlesOnCloseClickAndroidViewViewOnClickListener = (((mHandlesClickListener == null) ? (mHandlesClickListener = new com.drabenix.wawaji.databinding.ActivityUnregisterAccountBindingImpl.HandlesClickListener()) : mHandlesClickListener).setValue(handles));
                    // read handles::onConfirmClick
                    handlesOnConfirmClickAndroidViewViewOnClickListener = (((mUnregisterClickListener == null) ? (mUnregisterClickListener = new com.drabenix.wawaji.databinding.ActivityUnregisterAccountBindingImpl.UnregisterClickListener()) : mUnregisterClickListener).setValue(handles));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The back image triggers onCloseClick, and the unregister button triggers
            // onConfirmClick.
            this.back.setOnClickListener(handlesOnCloseClickAndroidViewViewOnClickListener);
            this.unregisterButton.setOnClickListener(handlesOnConfirmClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class HandlesClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.UnregisterAccountActivity.UnregisterAccountHandler value;
        /**
         * Returns this only for a non-null handler, so a null handler yields no listener.
         */
        public HandlesClickListener setValue(com.drabenix.wawaji.activities.UnregisterAccountActivity.UnregisterAccountHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings attaches this listener only after giving it a non-null handler.
            this.value.onCloseClick(arg0); 
        }
    }
    /**
     * Follows the same pattern as HandlesClickListener but forwards clicks to the confirm method;
     * it too is attached only after receiving a non-null handler.
     */
    public static class UnregisterClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.UnregisterAccountActivity.UnregisterAccountHandler value;
        public UnregisterClickListener setValue(com.drabenix.wawaji.activities.UnregisterAccountActivity.UnregisterAccountHandler value) {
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
        flag 0 (0x1L): handles
        flag 1 (0x2L): null
    flag mapping end*/
}
