/*
 * Implements the my-pocket binding for a layout with no bound variables. The constructor has
 * mapBindings walk the inflated tree into a 22-slot array, with slot 0 as the root and slots 1 to
 * 21 as the views listed in sViewsWithIds. It then hands those slots to the parent constructor.
 * invalidateAll marks the binding dirty and requests a rebind, and executeBindings later only
 * clears the flag because nothing is written to the views.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;

public class ActivityMyPocketBindingImpl extends ActivityMyPocketBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps each view id to its slot in the bindings array. For example, R.id.back goes to slot 2,
   * and slot 2 is the first view passed to the super constructor.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.top_layout, 1);
    sViewsWithIds.put(R.id.back, 2);
    sViewsWithIds.put(R.id.iv_top_bg, 3);
    sViewsWithIds.put(R.id.guide_align_top, 4);
    sViewsWithIds.put(R.id.layout_pocket_box, 5);
    sViewsWithIds.put(R.id.guide_code_ver_l, 6);
    sViewsWithIds.put(R.id.guide_code_ver_r, 7);
    sViewsWithIds.put(R.id.tv_redpacket_record, 8);
    sViewsWithIds.put(R.id.guide_invite_hor, 9);
    sViewsWithIds.put(R.id.layout_balance, 10);
    sViewsWithIds.put(R.id.tv_rest_value, 11);
    sViewsWithIds.put(R.id.balance_unit, 12);
    sViewsWithIds.put(R.id.layout_total, 13);
    sViewsWithIds.put(R.id.tv_total_value, 14);
    sViewsWithIds.put(R.id.total_unit, 15);
    sViewsWithIds.put(R.id.btn_award_balance, 16);
    sViewsWithIds.put(R.id.btn_award_total, 17);
    sViewsWithIds.put(R.id.view_center_line, 18);
    sViewsWithIds.put(R.id.tv_excahnge, 19);
    sViewsWithIds.put(R.id.tv_extract, 20);
    sViewsWithIds.put(R.id.tv_tip, 21);
  }

  /**
   * Starts with every bit set, so the binding counts as pending even before the constructor calls
   * invalidateAll.
   */
  private long mDirtyFlags = -1L;

  private final FrameLayout mRootBoundView;

  public ActivityMyPocketBindingImpl(DataBindingComponent component, View root) {
    // 22 is the slot count: one root plus the 21 ids registered above.
    this(component, root, mapBindings(component, root, 22, sIncludes, sViewsWithIds));
  }

  private ActivityMyPocketBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0, (android.widget.ImageView) bindings[2], (android.widget.TextView) bindings[12], (android.widget.TextView) bindings[16], (android.widget.TextView) bindings[17], (android.view.View) bindings[4], (androidx.constraintlayout.widget.Guideline) bindings[6], (androidx.constraintlayout.widget.Guideline) bindings[7], (androidx.constraintlayout.widget.Guideline) bindings[9], (com.drabenix.wawaji.widget.FitHeightImage) bindings[3], (android.widget.LinearLayout) bindings[10], (androidx.constraintlayout.widget.ConstraintLayout) bindings[5], (android.widget.LinearLayout) bindings[13], (android.widget.RelativeLayout) bindings[1], (android.widget.TextView) bindings[15], (android.widget.TextView) bindings[19], (android.widget.TextView) bindings[20], (android.widget.TextView) bindings[8], (android.widget.TextView) bindings[11], (android.widget.TextView) bindings[21], (android.widget.TextView) bindings[14], (android.view.View) bindings[18]);
    this.mRootBoundView = (FrameLayout) bindings[0];
    // Clears the tag the root carried for the binding runtime. setRootTag then links this binding
    // to the root, so a later bind on the same view finds it.
    this.mRootBoundView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 0x1 is the only flag this binding sets, and any nonzero value means a rebind is
        // pending.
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
  public boolean setVariable(int variableId, Object variable) {
    // There are no variables here, so nothing is stored and the result is true whatever the id.
    boolean variableSet = true;
    return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no field change ever triggers a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    // Resetting to 0 makes hasPendingBindings report false until the next invalidateAll.
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }
}
