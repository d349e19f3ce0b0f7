/*
 * Concrete binding for the invite-rule screen. The constructor looks up all ten views once, keeps
 * the root frame itself and passes the other nine to the superclass. The layout has no binding
 * expressions, so executeBindings only takes and clears the dirty flags, and hasPendingBindings is
 * true from construction until that first pass.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;

public class ActivityInviteRuleBindingImpl extends ActivityInviteRuleBinding  {

    /**
     * The layout includes no other binding layouts.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Every non-root view is found by ID and placed in slots 1 through 9; slot 0 holds the root
     * frame.
     */
    @Nullable
    private static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        viewIndexes.put(R.id.top_layout, 1);
        viewIndexes.put(R.id.back, 2);
        viewIndexes.put(R.id.iv_top_bg, 3);
        viewIndexes.put(R.id.guide_align_top, 4);
        viewIndexes.put(R.id.layout_rule_box, 5);
        viewIndexes.put(R.id.guide_code_ver_l, 6);
        viewIndexes.put(R.id.guide_code_ver_r, 7);
        viewIndexes.put(R.id.tv_rule1, 8);
        viewIndexes.put(R.id.tv_rule2, 9);
    }
    // views
    @NonNull
    private final FrameLayout rootFrame;

    public ActivityInviteRuleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 slots cover indices 0 through 9, the root plus the nine IDs in viewIndexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, includes, viewIndexes));
    }
    private ActivityInviteRuleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is zero because nothing in the layout is observed, matching
        // onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.Guideline) bindings[6]
            , (androidx.constraintlayout.widget.Guideline) bindings[7]
            , (com.drabenix.wawaji.widget.FitHeightImage) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // The root frame is the only view found by its binding tag, so its tag is cleared once the
        // lookup is done.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        setRootTag(root);
        // Marks the binding as pending and schedules a pass, which clears the flag without
        // changing any view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because there is only the full-rebind state to record.
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no change is ever reported.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are taken and cleared under the lock, matching invalidateAll. There is nothing
        // to apply, so the pass only resets the pending state.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffff_ffff_ffff_ffffL;
}
