/*
 * Implements the other-user-achieve binding, whose one variable, the handlers object, drives the
 * back button's click listener. setHandlers stores the value, sets dirty bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the
 * lock. When either bit is set, it wraps the handlers in a reused ClickHandler and installs it on
 * backButton; a null handlers object installs a null listener.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;

public class ActivityOtherUserAchieveBindingImpl extends ActivityOtherUserAchieveBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Slots 2 to 4 come from view ids and slot 0 is the root. Slot 1, the back button, is not listed
   * here, so mapBindings must locate it some other way, such as by its binding tag.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.top_layout, 2);
    sViewsWithIds.put(R.id.tv_title, 3);
    sViewsWithIds.put(R.id.rvUserCatchRecord, 4);
  }

  private long mDirtyFlags = -1L;

  private final RelativeLayout mRootBoundView;

  private com.drabenix.wawaji.databinding.ActivityOtherUserAchieveBindingImpl.ClickHandler mHandlersCallback;

  public ActivityOtherUserAchieveBindingImpl(DataBindingComponent component, View root) {
    // The 5 slots are the root, the back button and the three views registered by id.
    this(component, root, mapBindings(component, root, 5, sIncludes, sViewsWithIds));
  }

  private ActivityOtherUserAchieveBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0, (android.widget.ImageView) bindings[1], (androidx.recyclerview.widget.RecyclerView) bindings[4], (android.widget.FrameLayout) bindings[2], (android.widget.TextView) bindings[3]);
    // Clears the binding tag on the back button after mapping, as is done for the root below.
    this.backButton.setTag(null);
    this.mRootBoundView = (RelativeLayout) bindings[0];
    this.mRootBoundView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x2 is the invalidate-all bit, separate from 0x1 for handlers, and executeBindings
        // treats either one as a reason to rebind.
        mDirtyFlags = 0x2L;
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
    boolean variableSet = true;
    // 3 is the variable id used for handlers. Any other id leaves everything unchanged and returns
    // false.
    if (3 == variableId) {
      setHandlers((com.drabenix.wawaji.activities.OtherUserAchieveActivity.BackClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHandlers(com.drabenix.wawaji.activities.OtherUserAchieveActivity.BackClickHandler Handlers) {
    this.mHandlers = Handlers;
    synchronized(this) {
      // OR keeps any other pending bit; for example, 0x2 from invalidateAll becomes 0x3.
      mDirtyFlags |= 0x1L;
    }
    // Notifies this binding's property observers that variable 3 changed, then schedules the
    // rebind.
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and zeroing happen under the lock setHandlers uses, so a bit set during this pass
      // is not wiped by the reset and requests its own pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.drabenix.wawaji.activities.OtherUserAchieveActivity.BackClickHandler handlers = mHandlers;
    android.view.View.OnClickListener handlersOnBackClickAndroidViewViewOnClickListener = null;
    if ((dirtyFlags & 0x3L) != 0) {
      // The ClickHandler is created once and then reused, with setValue retargeting it. Example:
      // after setHandlers(h), dirtyFlags is 0x1, 0x1 & 0x3 is nonzero, and backButton gets a
      // listener that forwards to h.
      if (handlers != null) {
        // read Handlers::onBackClick
        handlersOnBackClickAndroidViewViewOnClickListener = (((mHandlersCallback == null) ? (mHandlersCallback = new com.drabenix.wawaji.databinding.ActivityOtherUserAchieveBindingImpl.ClickHandler()) : mHandlersCallback).setValue(handlers));
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Runs even when handlers is null, which clears any earlier listener.
      this.backButton.setOnClickListener(handlersOnBackClickAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations
  public static class ClickHandler implements android.view.View.OnClickListener{
    private com.drabenix.wawaji.activities.OtherUserAchieveActivity.BackClickHandler value;
    public ClickHandler setValue(com.drabenix.wawaji.activities.OtherUserAchieveActivity.BackClickHandler value) {
      this.value = value;
      // Returning null for a null value makes the caller install no listener rather than one with
      // no target.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Forwards the clicked view to the handler's onBackClick.
      this.value.onBackClick(arg0); 
    }
  }
}
