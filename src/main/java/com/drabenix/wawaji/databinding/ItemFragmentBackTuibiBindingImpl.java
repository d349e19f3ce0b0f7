/*
 * Wraps an inflated item_fragment_back_tuibi view tree. The public constructor has
 * ViewDataBinding.mapBindings collect the root and the seven id'd views into an 8-slot array, and
 * the private one passes slots 1 to 7 to the base class and tags the root. After that, the class
 * only moves a one-bit dirty flag: invalidateAll sets it and executeBindings clears it.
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
import com.xuexiang.xui.widget.imageview.RadiusImageView;

/**
 * Binding of item_fragment_back_tuibi (one page of the held-pusher list): the layout has no
 * variables, so binding only tracks a single dirty bit.
 */
public class ItemFragmentBackTuibiBindingImpl extends ItemFragmentBackTuibiBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Each value is the view's slot in the bindings array; slot 0 is the root, so the numbers 1 to
    // 7 must match the casts in the private constructor.
    sViewsWithIds.put(R.id.avatar_image, 1);
    sViewsWithIds.put(R.id.cancel_baji, 2);
    sViewsWithIds.put(R.id.enter_room, 3);
    sViewsWithIds.put(R.id.iv_close, 4);
    sViewsWithIds.put(R.id.iv_close_black, 5);
    sViewsWithIds.put(R.id.title, 6);
    sViewsWithIds.put(R.id.tv_baji_time, 7);
  }

  public ItemFragmentBackTuibiBindingImpl(@NonNull DataBindingComponent component, @NonNull View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 8, sIncludes, sViewsWithIds));
  }

  private ItemFragmentBackTuibiBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0, (RadiusImageView) bindings[1], (TextView) bindings[2],
        (TextView) bindings[3], (ImageView) bindings[4], (ImageView) bindings[5],
        (TextView) bindings[6], (TextView) bindings[7]);
    ((LinearLayout) bindings[0]).setTag(null);
    setRootTag(root);
    // This runs after the field initializer, so the all-ones mDirtyFlags becomes 1 and a rebind is
    // requested at once.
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
      return mDirtyFlags != 0;
    }
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Any variable id is accepted and nothing is stored.
    return true;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  private long mDirtyFlags = 0xffffffffffffffffL;
}
