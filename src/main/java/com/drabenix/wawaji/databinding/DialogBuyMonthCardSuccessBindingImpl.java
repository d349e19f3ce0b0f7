/*
 * Maps the inflated dialog_buy_month_card_success views into seven slots: slot 0 holds the root
 * LinearLayout and slots 1 to 6 hold the views listed in sViewsWithIds. The private constructor
 * casts the slots into the parent's fields. Binding state is one dirty long guarded by the
 * instance lock: invalidateAll sets it, hasPendingBindings reads it and executeBindings clears it.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;

public class DialogBuyMonthCardSuccessBindingImpl extends DialogBuyMonthCardSuccessBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.tv_card_name, 1);
    sViewsWithIds.put(R.id.tv_tip1, 2);
    sViewsWithIds.put(R.id.tv_tip2, 3);
    sViewsWithIds.put(R.id.tv_tip3, 4);
    sViewsWithIds.put(R.id.confirm, 5);
    // For example, R.id.iv_close maps to slot 6, which the constructor casts to ImageView and
    // passes as closeButton.
    sViewsWithIds.put(R.id.iv_close, 6);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  public DialogBuyMonthCardSuccessBindingImpl(@NonNull DataBindingComponent component, @NonNull View root) {
    // The 7 is one root slot plus the six ids above; the count must exceed the highest slot
    // number, 6, or the array has no index for it.
    this(component, root, ViewDataBinding.mapBindings(component, root, 7, sIncludes, sViewsWithIds));
  }
  private DialogBuyMonthCardSuccessBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0
      , (TextView) bindings[5]
      , (ImageView) bindings[6]
      , (TextView) bindings[1]
      , (TextView) bindings[2]
      , (TextView) bindings[3]
      , (TextView) bindings[4]
      );
    this.rootLayout = (LinearLayout) bindings[0];
    // Clears the root's tag after mapping, so setRootTag can attach this binding to the view.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Leaves the binding dirty from creation, so the first scheduled pass runs executeBindings and
    // clears the flag.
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
    // Reports success for every id without storing anything, since the layout has no variables to
    // receive it.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // No expressions are bound, so executing bindings only zeroes the dirty flag.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
