/*
 * Concrete binding for dialog_mail_pack that links the ClaimHandler variable to the confirm
 * button's clicks. setHandles, also reached through setVariable with id 4, stores the handler,
 * raises dirty bit 0x1 and requests a rebind, while invalidateAll raises bit 0x2. executeBindings
 * takes a snapshot of the bits and clears them under the lock. If either bit is set, it installs a
 * reused HandlesClickListener that forwards clicks to the handler, or removes the listener when
 * the handler is null. Slot 1, which the id table leaves out, holds the confirm button.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.fragments.MailPackDialogFragment;

public class DialogMailPackBindingImpl extends DialogMailPackBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Ids start at slot 2 because slot 0 is the root and slot 1 is the confirm button.
    sViewsWithIds.put(R.id.layoutBg, 2);
    sViewsWithIds.put(R.id.rvMailPack, 3);
    sViewsWithIds.put(R.id.ivDesc, 4);
    sViewsWithIds.put(R.id.ivMailPack, 5);
  }

  private final ConstraintLayout rootLayout;

  /**
   * Created the first time a rebind sees a non-null handler, then reused, so later rebinds only
   * swap the handler inside it.
   */
  private DialogMailPackBindingImpl.HandlesClickListener handlesListener;

  /* flag mapping
      flag 0 (0x1L): handles
      flag 1 (0x2L): null
    flag mapping end*/
  private long mDirtyFlags = -1L;

  public DialogMailPackBindingImpl(DataBindingComponent bindingComponent, View root) {
    // 6 slots: the root, the confirm button and the four ids in the table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private DialogMailPackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0, (TextView) bindings[4], (ImageView) bindings[5], (ConstraintLayout) bindings[2], (RecyclerView) bindings[3], (TextView) bindings[1]);

    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    // Clears the tag that marked the confirm button for mapping, as is done for the root.
    this.confirmButton.setTag(null);

    setRootTag(root);

    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
        // Sets only bit 0x2; executeBindings tests 0x3, so a full invalidate re-applies the click
        // listener even when no handler was ever set.
        mDirtyFlags = 0x2L;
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
    // Id 4 is the only variable this binding accepts; any other id makes setVariable return false.
    if (4 == variableId) {
        setHandles((com.drabenix.wawaji.fragments.MailPackDialogFragment.ClaimHandler) variable);
    }
    else {
        variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHandles(MailPackDialogFragment.ClaimHandler Handles) {
    this.handles = Handles;
    synchronized(this) {
        // The OR keeps a pending 0x2 bit: after the constructor the flags are 0x2, and
        // setHandles(h) before the first rebind makes them 0x3.
        mDirtyFlags |= 0x1L;
    }
    // Notifies property 4 to anyone observing this binding, before the rebind is requested.
    notifyPropertyChanged(4);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Taking the snapshot and clearing under the lock means a setHandles that arrives during the
      // rebind sets a fresh bit and triggers another pass instead of being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // Reads the field once, so the null check and the listener below use the same handler.
    com.drabenix.wawaji.fragments.MailPackDialogFragment.ClaimHandler handles = this.handles;

    // Bit 0x1 (handler changed) or bit 0x2 (full invalidate) means the listener must be applied
    // again.
    if ((dirtyFlags & 0x3L) != 0) {
      if (handles != null) {
          handlesListener = (handlesListener == null) ? new HandlesClickListener() : handlesListener;
      }

      if ((dirtyFlags & 0x3L) != 0) {
        // A null handler gives a null listener and so removes earlier click handling; otherwise
        // the shared listener is pointed at the current handler and installed. Example:
        // setHandles(h) then setHandles(null) ends with no listener on the button.
        this.confirmButton.setOnClickListener(((handles == null) ? (android.view.View.OnClickListener) (null) : ((handlesListener == null) ? (handlesListener = new HandlesClickListener()) : handlesListener).withHandles(handles)));
      }
    }
  }
  /**
   * Click adapter that holds one ClaimHandler and passes each click, together with the clicked
   * view, to its onClaimClicked.
   */
  public static class HandlesClickListener implements android.view.View.OnClickListener{
    private MailPackDialogFragment.ClaimHandler value;
    public HandlesClickListener withHandles(MailPackDialogFragment.ClaimHandler value) {
      this.value = value;
      // Returns null for a null handler, so the result can go straight to setOnClickListener.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClaimClicked(arg0); 
    }
  }
}
