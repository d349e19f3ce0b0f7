/*
 * Builds the concrete binding for dialog_newer_pack, which finds its views once and has nothing to
 * bind afterward. The public constructor asks ViewDataBinding.mapBindings for four slots, using
 * sViewsWithIds to place views by id, and hands the resulting array to the private constructor.
 * That constructor passes the slots to the parent and marks everything dirty. The dirty flag only
 * records that a rebind was requested, and executeBindings just clears it, because no variables or
 * expressions exist here.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;

public class DialogNewerPackBindingImpl extends DialogNewerPackBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the array from mapBindings. Slot 0 is the root, so the
   * highest slot, 3, is why 4 is passed as the slot count.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.layout_bg, 1);
    sViewsWithIds.put(R.id.iv_close, 2);
    sViewsWithIds.put(R.id.recycler_pack, 3);
  }

  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
  private long dirtyFlags = -1;
  public DialogNewerPackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  /**
   * Slot 2 becomes closeButton, slot 1 bgLayout, slot 3 packList and the root slot 0 layoutBg,
   * following the parent constructor's parameter order.
   */
  private DialogNewerPackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageView) bindings[2]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
        , (androidx.recyclerview.widget.RecyclerView) bindings[3]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
    // The root's layout tag has served its purpose during mapping. It is cleared before setRootTag
    // stores this binding on the root for later bind lookups.
    this.layoutBg.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag, and it means a full rebind is pending.
        dirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // No variables are declared, so any id is reported as handled without storing anything.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :return false;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the whole rebind, which makes hasPendingBindings return false
      // afterward.
      this.dirtyFlags = 0;
    }
  }
}
