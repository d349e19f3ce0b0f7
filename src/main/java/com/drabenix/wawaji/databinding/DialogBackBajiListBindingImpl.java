/*
 * Maps the inflated dialog_back_baji_list views into numbered slots, hands the pager to the parent
 * and tracks a single invalidate-all dirty bit. The constructor maps the views, clears the root
 * tag, registers itself on the root and schedules a rebind. executeBindings then only clears the
 * flag, since the layout binds no expressions.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.drabenix.magicbox.R;

/**
 * Binding for a layout with no variables; only the pager (R.id.vp_tubi_rooms) is exposed.
 */
public class DialogBackBajiListBindingImpl extends DialogBackBajiListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The pager's slot number must match the index read in the private constructor, because
        // mapBindings stores each id'd view at its mapped value.
        sViewsWithIds.put(R.id.vp_tubi_rooms, 1);
    }
    private final ConstraintLayout mboundView0;

    public DialogBackBajiListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is the root layout and slot 1 the pager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    /**
     * bindings[0] is the root ConstraintLayout and bindings[1] is the pager, as set up in
     * sViewsWithIds.
     */
    private DialogBackBajiListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ViewPager2) bindings[1]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the tag that mapping read from the root, so setRootTag can store this binding
        // there instead.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty right away so the first scheduled pass runs executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces the flags rather than ORing them in, so the initial all-ones value drops to
            // 0x1.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero value, including the all-ones start value, counts as pending until
            // executeBindings zeroes it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // No variable is declared.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The parent receives a local field count of 0, so no observed field exists and no change
        // is reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound in this layout, so a rebind only resets the dirty bits, under the
            // same lock that invalidateAll uses.
            mDirtyFlags = 0;
        }
    }
    // dirty flags: 0x1L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
