/*
 * Turns an inflated trophy layout into a binding that only holds view references. The constructor
 * walks the view tree into fifteen slots, one for the root and one for each id in the static
 * table. It casts each slot to its view type and passes the views to the superclass in that
 * constructor's parameter order. There are no variables or observed fields, so setVariable accepts
 * anything, onFieldChange reports no change, and executeBindings just clears the one refresh bit
 * set by invalidateAll.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;

public class ActivityTrophyBindingImpl extends ActivityTrophyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 through 14. Slot 0 is the root ConstraintLayout, so the array size
        // passed to mapBindings is 15.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 1);
        sViewsWithIds.put(R.id.back, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.ivExplosionTitle, 4);
        sViewsWithIds.put(R.id.ivExplosionBg, 5);
        sViewsWithIds.put(R.id.ivExplosion, 6);
        sViewsWithIds.put(R.id.tvExplosionDesc, 7);
        sViewsWithIds.put(R.id.tvExplosionCount, 8);
        sViewsWithIds.put(R.id.ivMonsterTitle, 9);
        sViewsWithIds.put(R.id.tvMonsterDesc, 10);
        sViewsWithIds.put(R.id.rvMonster, 11);
        sViewsWithIds.put(R.id.tvWeaponsTitle, 12);
        sViewsWithIds.put(R.id.rvWeaponsTop, 13);
        sViewsWithIds.put(R.id.layout_page_foot, 14);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityTrophyBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    @SuppressWarnings("unchecked")
    private ActivityTrophyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts are by slot; for example, bindings[6] is ivExplosion and bindings[7] is the
        // GradientTextView, in the order the superclass constructor expects.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.FrameLayout) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.recyclerview.widget.RecyclerView) bindings[13]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.TextView) bindings[8]
            , (com.drabenix.wawaji.widget.GradientTextView) bindings[7]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[12]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // The root's lookup tag is no longer needed once the root is resolved, so it is cleared.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues a first pass; hasPendingBindings stays true until that pass runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // The layout has no variables, so any id is reported as handled while nothing is kept.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // The lock guards the flags against a concurrent invalidateAll. Clearing them is the
            // whole bind pass.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidateAll
    flag mapping end*/
}
