/*
 * Concrete binding for dialog_magic_rule with no bound variables. mapBindings collects the root
 * and the web view into a two-slot array. Only the web view goes to the base constructor, and the
 * root is kept privately. The rebind cycle holds one dirty bit: invalidateAll sets it and requests
 * a rebind, and executeBindings clears it without touching any view.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.widget.H5GameWebView;

public class DialogMagicRuleBindingImpl extends DialogMagicRuleBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The web view takes slot 1; slot 0 is the root.
    sViewsWithIds.put(R.id.webView, 1);
  }

  private final ConstraintLayout rootLayout;

  private long mDirtyFlags = -1L;

  public DialogMagicRuleBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 2 slots: the root and the web view.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private DialogMagicRuleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (H5GameWebView) bindings[1]);

    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the tag that marked the root for mapBindings.
    this.rootLayout.setTag(null);

    setRootTag(root);

    // Sets the dirty bit and schedules a rebind that only clears it again.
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
        // True from construction until the first executeBindings runs, and again after each
        // invalidateAll.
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
