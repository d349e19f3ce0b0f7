/*
 * Concrete binding for dialog_lucky_table with no bound variables. The public constructor has
 * ViewDataBinding.mapBindings gather the root and the four id-tagged views into a five-slot array,
 * then passes the slots to the abstract base in the order it expects. One dirty bit drives the
 * rebind cycle: invalidateAll sets it and schedules a rebind, hasPendingBindings reports it, and
 * executeBindings only clears it, because no expression updates any view.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.widget.AwardMarqueeView;
import com.drabenix.wawaji.widget.luckytable.LuckyTableView;

public class DialogLuckyTableBindingImpl extends DialogLuckyTableBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array; slot 0 is kept for the root layout, so
   * the ids start at 1.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.bg, 1);
    sViewsWithIds.put(R.id.lucky_table, 2);
    sViewsWithIds.put(R.id.marquee_view, 3);
    sViewsWithIds.put(R.id.close, 4);
  }

  private final ConstraintLayout rootLayout;

  /**
   * All bits start set, so a binding reads as pending even before the constructor's invalidateAll
   * narrows the flags to 0x1.
   */
  private long mDirtyFlags = -1L;

  public DialogLuckyTableBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 5 is the slot count: the root plus the four ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private DialogLuckyTableBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are reordered to fit the base constructor: background from slot 1, close from 4, the
    // table from 2 and the marquee from 3.
    super(bindingComponent, root, 0, (ImageView) bindings[1], (ImageView) bindings[4], (LuckyTableView) bindings[2], (AwardMarqueeView) bindings[3]);

    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the tag that marked the root for mapBindings.
    this.rootLayout.setTag(null);

    setRootTag(root);

    // Marks the binding dirty and schedules its first rebind.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Written under the same lock that hasPendingBindings and executeBindings use, so a rebind
        // on another thread sees a consistent value.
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
      mDirtyFlags = 0;
    }
  }
}
