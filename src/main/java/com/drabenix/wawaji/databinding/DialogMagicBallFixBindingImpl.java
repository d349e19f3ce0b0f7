/*
 * Concrete binding for dialog_magic_ball_fix with no bound variables. mapBindings fills a ten-slot
 * array with the root and the nine views named in the id table. The private constructor then hands
 * those views to the base in its parameter order. invalidateAll sets one dirty bit and requests a
 * rebind, hasPendingBindings reports that bit, and executeBindings simply clears it, since no
 * expression writes to any view.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.widget.ScaleImageView;

public class DialogMagicBallFixBindingImpl extends DialogMagicBallFixBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Slots 1 to 9 follow this table; slot 0 holds the root layout.
    sViewsWithIds.put(R.id.layout_bg, 1);
    sViewsWithIds.put(R.id.tv_message1, 2);
    sViewsWithIds.put(R.id.layout_reason_two, 3);
    sViewsWithIds.put(R.id.radio2, 4);
    sViewsWithIds.put(R.id.layout_reason_five, 5);
    sViewsWithIds.put(R.id.radio5, 6);
    sViewsWithIds.put(R.id.confirm, 7);
    sViewsWithIds.put(R.id.ivRepair, 8);
    sViewsWithIds.put(R.id.close, 9);
  }

  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public DialogMagicBallFixBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 10 slots: the root plus the nine mapped ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private DialogMagicBallFixBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are read out of order to match the base constructor: close is slot 9, confirm 7, the
    // repair image 8, the background layout 1, the reason layouts 5 and 3, the radios 4 and 6, and
    // the message text 2.
    super(bindingComponent, root, 0, (ScaleImageView) bindings[9], (TextView) bindings[7], (ImageView) bindings[8], (ConstraintLayout) bindings[1], (RelativeLayout) bindings[5], (RelativeLayout) bindings[3], (ImageView) bindings[4], (ImageView) bindings[6], (TextView) bindings[2]);

    this.rootLayout = (ConstraintLayout) bindings[0];
    // Drops the tag that marked the root for mapping.
    this.rootLayout.setTag(null);

    // Tags the root with this binding so later lookups on the root view return this instance.
    setRootTag(root);

    // Leaves the binding dirty and schedules its first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        mDirtyFlags = 0x1L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
        return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      // Nothing is bound to views, so a rebind only marks the binding clean and hasPendingBindings
      // then returns false.
      mDirtyFlags = 0;
    }
  }
}
