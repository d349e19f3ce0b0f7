/*
 * Concrete binding for the jp prize dialog layout; it locates the root FrameLayout and the slot
 * machine view and stores a handlers object, but binds no values or listeners. The constructor
 * fills a two-slot array, passes slot 1 to the parent as slotMachine and keeps slot 0 as the root,
 * then marks itself dirty. setVariable routes variable id 3 to setHandlers, and executeBindings
 * only clears mDirtyFlags.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;

public class DialogJpPrizeBindingImpl extends DialogJpPrizeBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slot 0 is the root, so the single id takes slot 1.
        sViewsWithIds.put(R.id.slot_machine, 1);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public DialogJpPrizeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DialogJpPrizeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.drabenix.wawaji.widget.LotoSlotMachine) bindings[1]
            );
        // Clears the root's binding tag now that mapBindings has found it.
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Sets flag 0x2 and schedules a rebind, which here only resets the flags to zero.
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 3 returns false, telling the caller the variable is not one of this
        // layout's.
        if (3 == variableId) {
            setHandlers((com.drabenix.wawaji.fragments.JpPrizeDialogFragment.JpPrizeHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Only stores the reference; no dirty bit is set and no rebind requested, and executeBindings
     * reads nothing from it.
     */
    public void setHandlers(@Nullable com.drabenix.wawaji.fragments.JpPrizeDialogFragment.JpPrizeHandlers Handlers) {
        this.mHandlers = Handlers;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing to bind, so a rebind only clears the pending state.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
}
