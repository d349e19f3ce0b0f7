/*
 * Maps the inflated dialog_five_time_warning views once: a ConstraintLayout root goes to slot 0
 * and four id'd views to slots 1 to 4, then they are cast and passed to the parent constructor.
 * Rebinding rests on one dirty long guarded by the instance lock. invalidateAll sets it to 0x1,
 * hasPendingBindings reports it while nonzero, and executeBindings zeroes it, binding nothing else
 * because the layout has no expressions.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;

public class DialogFiveTimeWarningBindingImpl extends DialogFiveTimeWarningBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.layout_bg, 1);
    sViewsWithIds.put(R.id.tvTitle, 2);
    sViewsWithIds.put(R.id.desc, 3);
    // For example, R.id.confirm maps to slot 4, which is cast to TextView and passed first to the
    // parent as confirm.
    sViewsWithIds.put(R.id.confirm, 4);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public DialogFiveTimeWarningBindingImpl(@NonNull DataBindingComponent component, @NonNull View root) {
    // Five slots cover the root and the four ids above, and each array index equals its slot
    // number.
    this(component, root, ViewDataBinding.mapBindings(component, root, 5, sIncludes, sViewsWithIds));
  }
  private DialogFiveTimeWarningBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0
      , (TextView) bindings[4]
      , (TextView) bindings[3]
      , (ConstraintLayout) bindings[1]
      , (TextView) bindings[2]
      );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's tag after mapping has used it, so setRootTag can store this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves the binding dirty, so the first scheduled pass runs executeBindings.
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
      // Nonzero covers both the all-ones initial value and the 0x1 set by invalidateAll.
      if (mDirtyFlags != 0) {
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
    // The local field count is 0, so nothing is observed and there is no change to report.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
