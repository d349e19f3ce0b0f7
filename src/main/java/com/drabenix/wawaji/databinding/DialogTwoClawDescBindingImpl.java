/*
 * Concrete binding for the two-claw description dialog that wires the dismiss handler to clicks on
 * one TextView. Construction maps the layout into eight slots, hands the id-bearing views to the
 * parent constructor, keeps the root and the id-less TextView itself, then marks everything dirty.
 * setHandlers, or setVariable with id 3, stores a handler and sets bit 0x1, while invalidateAll
 * sets bit 0x2. executeBindings reads and clears both bits under the object's lock and installs or
 * removes the click listener when either was set. One ClickHandler instance is reused across
 * passes, so a change of handler only retargets it.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;

public class DialogTwoClawDescBindingImpl extends DialogTwoClawDescBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 0 and 1 hold the root FrameLayout and a TextView with no id; the six id-bearing
        // views take slots 2 to 7, so mapBindings is asked for 8.
        sViewsWithIds.put(R.id.round_layout, 2);
        sViewsWithIds.put(R.id.tip1, 3);
        sViewsWithIds.put(R.id.tip2, 4);
        sViewsWithIds.put(R.id.iv_desc2, 5);
        sViewsWithIds.put(R.id.iv_desc, 6);
        sViewsWithIds.put(R.id.tv_desc, 7);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    // listeners
    @Nullable
    private com.drabenix.wawaji.databinding.DialogTwoClawDescBindingImpl.ClickHandler mHandlersCloseClickAndroidViewViewOnClickListener;

    public DialogTwoClawDescBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogTwoClawDescBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the parent in its parameter order, not in slot order: slot 6 becomes ivDesc,
        // 5 ivDesc2, 2 roundLayout, 3 and 4 the tips, and 7 tvDesc.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (com.drabenix.wawaji.widget.RoundCornerConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[7]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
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
        // 3 is the same id that setHandlers passes to notifyPropertyChanged; any other id is
        // reported as not handled.
        if (3 == variableId) {
            setHandlers((com.drabenix.wawaji.fragments.TwoClawDescDialog.DismissHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable com.drabenix.wawaji.fragments.TwoClawDescDialog.DismissHandler Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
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
            mDirtyFlags = 0;
        }
        com.drabenix.wawaji.fragments.TwoClawDescDialog.DismissHandler handlers = mHandlers;
        // This stays null when handlers is null, so the later setOnClickListener call clears any
        // listener left by an earlier pass.
        com.drabenix.wawaji.databinding.DialogTwoClawDescBindingImpl.ClickHandler HandlersCloseClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (handlers != null) {
                    // Example: after construction the flags are 0x2, and setHandlers(h) makes them
                    // 0x3. Here 0x3 & 0x3 is non-zero, so the cached ClickHandler is created once,
                    // its value is set to h, and it is returned as the listener.
                    HandlersCloseClickAndroidViewViewOnClickListener = (((mHandlersCloseClickAndroidViewViewOnClickListener == null) ? (mHandlersCloseClickAndroidViewViewOnClickListener = new com.drabenix.wawaji.databinding.DialogTwoClawDescBindingImpl.ClickHandler()) : mHandlersCloseClickAndroidViewViewOnClickListener).setValue(handlers));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setOnClickListener(HandlersCloseClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class ClickHandler implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.fragments.TwoClawDescDialog.DismissHandler value;
        public ClickHandler setValue(com.drabenix.wawaji.fragments.TwoClawDescDialog.DismissHandler value) {
            this.value = value;
            // Returning null for a null handler lets the caller fall back to no listener, rather
            // than one whose onClick would call through null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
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
