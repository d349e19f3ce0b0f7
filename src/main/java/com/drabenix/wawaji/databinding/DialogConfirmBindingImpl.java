/*
 * Maps the inflated dialog_confirm views: the constructor places the root LinearLayout and four
 * id'd views into a five-slot array and passes the buttons and texts to the parent. It then tags
 * the root with this binding and requests a first rebind. One dirty long drives rebinding:
 * invalidateAll sets bit 0x1, hasPendingBindings reports any nonzero value and executeBindings
 * resets it.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;

public class DialogConfirmBindingImpl extends DialogConfirmBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // This id comes from butterknife.R, while the other three come from com.drabenix.magicbox.R.
    sViewsWithIds.put(R.id.title, 1);
    sViewsWithIds.put(com.drabenix.magicbox.R.id.content, 2);
    sViewsWithIds.put(com.drabenix.magicbox.R.id.cancel, 3);
    // Slots run from 1 to 4, so the mapping array needs five entries, with the root at 0.
    sViewsWithIds.put(com.drabenix.magicbox.R.id.confirm, 4);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;

  public DialogConfirmBindingImpl(@NonNull DataBindingComponent component, @NonNull View root) {
    this(component, root, ViewDataBinding.mapBindings(component, root, 5, sIncludes, sViewsWithIds));
  }
  /**
   * Each cast type must match the view at that id in the layout, or construction fails with a
   * ClassCastException.
   */
  private DialogConfirmBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0
      , (Button) bindings[3]
      , (Button) bindings[4]
      , (TextView) bindings[2]
      , (TextView) bindings[1]
      );
    this.rootLayout = (LinearLayout) bindings[0];
    // The root tag is cleared after mapping, so it can hold this binding through setRootTag.
    this.rootLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assignment rather than OR: any earlier value, including the all-ones initial one, is
      // replaced by the single invalidate bit.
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
    // Accepts every variable id and stores nothing.
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observed fields are registered, since the parent constructor receives a local field count
    // of 0.
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      // Clearing the flag is the only work a rebind does here.
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
