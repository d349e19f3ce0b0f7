/*
 * Locates the player-show item's views once, passes them to the parent binding and tracks one
 * dirty flag for the rebind cycle. The static table gives each view id a slot in the array that
 * mapBindings fills, and slot 0 holds the root. The private constructor casts those slots into the
 * parent's typed fields. No variable or observable field is bound, so executeBindings only clears
 * the flag.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.utils.expandlayout.ExpandLayout;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.wawaji.widget.NinePhotoLayout;

public class ItemPlayerShowBindingImpl extends ItemPlayerShowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a fixed slot from 1 to 10, and the constructor reads slot N back as the
        // view with that id. Changing a number here without changing the matching cast would give
        // the parent the wrong view or the wrong type.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_avatar, 1);
        sViewsWithIds.put(R.id.iv_vip_mark, 2);
        sViewsWithIds.put(R.id.tv_username, 3);
        sViewsWithIds.put(R.id.tv_invite_code, 4);
        sViewsWithIds.put(R.id.iv_recommand, 5);
        sViewsWithIds.put(R.id.content, 6);
        sViewsWithIds.put(R.id.nine_photo_layout, 7);
        sViewsWithIds.put(R.id.tv_time, 8);
        sViewsWithIds.put(R.id.btn_like, 9);
        sViewsWithIds.put(R.id.tv_like, 10);
    }
    // nonzero while a rebind is pending
    private long mDirtyFlags = -1L;

    public ItemPlayerShowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an 11-slot array: index 0 for the root and 1 to 10 from the table
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ItemPlayerShowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means there are no observable local fields. The array indices follow the parent
        // constructor's parameter order: for example, slot 9 is passed first, so the first view
        // parameter receives the view registered under R.id.btn_like.
        super(bindingComponent, root, 0
            , (ImageView) bindings[9]
            , (ExpandLayout) bindings[6]
            , (ImageWithFrameView) bindings[1]
            , (ImageView) bindings[5]
            , (ImageView) bindings[2]
            , (NinePhotoLayout) bindings[7]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[4]
            , (TextView) bindings[10]
            , (TextView) bindings[8]
            , (TextView) bindings[3]
            );
        // Clears the root's layout tag before setRootTag stores this binding on the view, so a
        // later lookup on the same view finds the binding.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starts with a rebind pending, so the first executePendingBindings call runs
        // executeBindings once.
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
        // The long is read under the same lock that executeBindings uses to clear it, because
        // plain long reads and writes are not guaranteed to be atomic.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Declares no variables, yet reports every id as set and stores nothing.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields, no change callback ever schedules a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the flag, so hasPendingBindings turns false; no view state is touched.
            mDirtyFlags = 0;
        }
    }
}
