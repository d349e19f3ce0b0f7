package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.drabenix.magicbox.R;

/**
 * Layout has no variables, so bindings only track a single dirty bit and do no work.
 */
public class DialogBackBajiListBindingImpl extends DialogBackBajiListBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Slot 1 receives the view with id vp_tubi_rooms; slot 0 is the root layout.
    sViewsWithIds.put(R.id.vp_tubi_rooms, 1);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;

  public DialogBackBajiListBindingImpl(@NonNull DataBindingComponent component, @NonNull View root) {
    // Array size 2 covers the root in slot 0 plus one id-mapped view.
    this(component, root, ViewDataBinding.mapBindings(component, root, 2, sIncludes, sViewsWithIds));
  }
  private DialogBackBajiListBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    // Zero local fields, since nothing observable is bound.
    super(component, root, 0
      , (ViewPager2) bindings[1]
      );
    this.rootLayout = (ConstraintLayout) bindings[0];
    // Clears the root's tag before setRootTag claims it for this binding.
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Marks the binding dirty so one rebind is scheduled after construction.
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
    boolean variableSet = true;
      // Reports success for any id even though no variable exists.
      return variableSet;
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
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
