/*
 * Maps the inflated dialog_db_rules views into five slots: a FrameLayout root and four id'd views.
 * It hands the rule image, close image, dialog layout and list to the parent constructor. After
 * mapping, it clears the root tag, stores itself on the root and schedules a rebind. The dirty
 * flag set by invalidateAll is zeroed only by executeBindings, as the layout binds no expressions.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.magicbox.R;

public class DialogDbRulesBindingImpl extends DialogDbRulesBinding {

  @Nullable
  private static final IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.layout_dialog, 1);
    sViewsWithIds.put(R.id.db_rule_img, 2);
    sViewsWithIds.put(R.id.recycler_db_rules, 3);
    // For example, iv_close lands in slot 4, which the constructor casts to ImageView and passes
    // as closeButton.
    sViewsWithIds.put(R.id.iv_close, 4);
  }
  // views
  @NonNull
  private final FrameLayout rootLayout;

  public DialogDbRulesBindingImpl(@NonNull DataBindingComponent component, @NonNull View root) {
    // Five slots: the root at 0 plus the four ids above at 1 to 4.
    this(component, root, mapBindings(component, root, 5, sIncludes, sViewsWithIds));
  }
  private DialogDbRulesBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0
      , (ImageView) bindings[2]
      , (ImageView) bindings[4]
      , (ConstraintLayout) bindings[1]
      , (RecyclerView) bindings[3]
      );
    // Slot 0 holds the root view, here cast to FrameLayout.
    this.rootLayout = (FrameLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Starts dirty, so the first rebind pass runs and resets the flag.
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
      // Stays true from construction until a rebind has run executeBindings.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    // Every id is accepted and ignored, since no variable exists to set.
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
      mDirtyFlags = 0;
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
