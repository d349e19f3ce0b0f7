/*
 * Builds the concrete binding for dialog_newer_welfare. The public constructor has mapBindings
 * collect twenty-eight slots, with the root in slot 0 and twenty-seven id-keyed views in slots 1
 * to 27. It then forwards those views to the parent in the parent's parameter order. The root is
 * kept separately as rootLayout because the parent has no field for it. With no variables or
 * expressions, the single dirty flag is set by invalidateAll and cleared by executeBindings, and
 * hasPendingBindings only reports whether that flag is nonzero.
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

public class DialogNewerWelfareBindingImpl extends DialogNewerWelfareBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Each entry maps a view id to its array slot. Slots run from 1 to 27, which is why mapBindings
   * is asked for 28, including root slot 0. Adding a view means giving it slot 28 and raising that
   * count.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.iv_bg, 1);
    sViewsWithIds.put(R.id.layout_coins, 2);
    sViewsWithIds.put(R.id.tv_val_coins, 3);
    sViewsWithIds.put(R.id.layout_tickets, 4);
    sViewsWithIds.put(R.id.tv_val_tickets, 5);
    sViewsWithIds.put(R.id.guide1, 6);
    sViewsWithIds.put(R.id.guide2, 7);
    sViewsWithIds.put(R.id.layout_yhq_wrap, 8);
    sViewsWithIds.put(R.id.layout_yhq1, 9);
    sViewsWithIds.put(R.id.tv_yhq_num1, 10);
    sViewsWithIds.put(R.id.tv_val_yhq1, 11);
    sViewsWithIds.put(R.id.layout_yhq2, 12);
    sViewsWithIds.put(R.id.tv_yhq_num2, 13);
    sViewsWithIds.put(R.id.tv_val_yhq2, 14);
    sViewsWithIds.put(R.id.layout_yhq3, 15);
    sViewsWithIds.put(R.id.tv_yhq_num3, 16);
    sViewsWithIds.put(R.id.tv_val_yhq3, 17);
    sViewsWithIds.put(R.id.layout_yhq4, 18);
    sViewsWithIds.put(R.id.tv_yhq_num4, 19);
    sViewsWithIds.put(R.id.tv_val_yhq4, 20);
    sViewsWithIds.put(R.id.layout_yhq5, 21);
    sViewsWithIds.put(R.id.tv_yhq_num5, 22);
    sViewsWithIds.put(R.id.tv_val_yhq5, 23);
    sViewsWithIds.put(R.id.layout_yhq6, 24);
    sViewsWithIds.put(R.id.tv_yhq_num6, 25);
    sViewsWithIds.put(R.id.tv_val_yhq6, 26);
    sViewsWithIds.put(R.id.fl_confirm, 27);
  }
  /**
   * Holds the root from slot 0, which only this class needs, so that its tag can be cleared.
   */
  @NonNull
  private final FrameLayout rootLayout;

  /* flag mapping
      flag 0 (0x1L): null
    flag mapping end*/
  private long dirtyFlags = -1;
  public DialogNewerWelfareBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
  }
  private DialogNewerWelfareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts translate slots into parameters. For example, slot 6 (R.id.guide1) becomes guide1
    // and slot 27 (R.id.fl_confirm) becomes confirmLayout. Slots 10 and 11 supply yhqNum1 and
    // valYhq1, but in the opposite order, because the parent lists all valYhq views before the
    // yhqNum views.
    super(bindingComponent, root, 0
        , (android.widget.FrameLayout) bindings[27]
        , (androidx.constraintlayout.widget.Guideline) bindings[6]
        , (androidx.constraintlayout.widget.Guideline) bindings[7]
        , (com.drabenix.wawaji.widget.FitHeightImage) bindings[1]
        , (android.widget.LinearLayout) bindings[2]
        , (android.widget.LinearLayout) bindings[4]
        , (android.widget.LinearLayout) bindings[9]
        , (android.widget.LinearLayout) bindings[12]
        , (android.widget.LinearLayout) bindings[15]
        , (android.widget.LinearLayout) bindings[18]
        , (android.widget.LinearLayout) bindings[21]
        , (android.widget.LinearLayout) bindings[24]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
        , (android.widget.TextView) bindings[3]
        , (android.widget.TextView) bindings[5]
        , (android.widget.TextView) bindings[11]
        , (android.widget.TextView) bindings[14]
        , (android.widget.TextView) bindings[17]
        , (android.widget.TextView) bindings[20]
        , (android.widget.TextView) bindings[23]
        , (android.widget.TextView) bindings[26]
        , (android.widget.TextView) bindings[10]
        , (android.widget.TextView) bindings[13]
        , (android.widget.TextView) bindings[16]
        , (android.widget.TextView) bindings[19]
        , (android.widget.TextView) bindings[22]
        , (android.widget.TextView) bindings[25]
        );
    this.rootLayout = (FrameLayout) bindings[0];
    // The root's layout tag is no longer needed after mapping. setRootTag then records this
    // binding on the root so that a later bind call finds it.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // The first requestRebind is scheduled here, so even a layout with nothing to bind reports
    // pending bindings until executeBindings runs once.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x1 is the only flag, and it stands for a full rebind.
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
    // No variables are declared, so every id is reported as set and nothing is stored.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      // With a local field count of 0, no observable fields exist, and no id changes anything.
      case 0 :return false;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing under the same lock as invalidateAll keeps hasPendingBindings consistent with the
      // last request.
      this.dirtyFlags = 0;
    }
  }
}
