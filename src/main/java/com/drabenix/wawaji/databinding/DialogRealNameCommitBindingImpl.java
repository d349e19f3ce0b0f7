/*
 * Connects a click-handler object to the real-name commit dialog, wiring closeButton to onCancel
 * and titleView to onConfirm. setHandlers stores the handler, sets dirty bit 0 and schedules a
 * rebind. executeBindings takes and clears the bits under the instance lock; when bit 0 or the
 * invalidate-all bit 1 is set, it rebuilds both listeners from the current handler. The two
 * listener objects are created once and then reused with a new handler reference, and a null
 * handler leaves both views without click listeners. The edit fields are only located here and
 * have no bindings of their own.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.fragments.RealNameCommitDialogFragment;
import com.drabenix.wawaji.widget.FitHeightImage;

public class DialogRealNameCommitBindingImpl extends DialogRealNameCommitBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Lists the views found by id, in slots 3 to 12; closeButton (slot 2) and titleView (slot 1) are
   * absent because they are found through binding tags, which the constructor clears.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.layout_bg, 3);
    sViewsWithIds.put(R.id.iv_bg, 4);
    sViewsWithIds.put(R.id.guide1, 5);
    sViewsWithIds.put(R.id.desc, 6);
    sViewsWithIds.put(R.id.layout_name, 7);
    sViewsWithIds.put(R.id.tvName, 8);
    sViewsWithIds.put(R.id.etName, 9);
    sViewsWithIds.put(R.id.layout_card_num, 10);
    sViewsWithIds.put(R.id.tvCardNum, 11);
    sViewsWithIds.put(R.id.etCardNum, 12);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  // listeners
  private DialogRealNameCommitBindingImpl.FirstClickListener firstClickListener;
  private DialogRealNameCommitBindingImpl.SecondClickListener secondClickListener;
  // dirty flags: bit 0 = handlers, bit 1 = invalidate all
  private long mDirtyFlags = -1L;

  public DialogRealNameCommitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Thirteen slots, 0 to 12, matching the highest index in the id table.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
  }
  private DialogRealNameCommitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Positional casts: slot 12 is the card-number field and slot 9 the name field, passed in that
    // order to match the superclass parameters etCardNum and then etName.
    super(bindingComponent, root, 0
        , (ImageView) bindings[2]
        , (TextView) bindings[1]
        , (TextView) bindings[6]
        , (EditText) bindings[12]
        , (EditText) bindings[9]
        , (Guideline) bindings[5]
        , (FitHeightImage) bindings[4]
        , (ConstraintLayout) bindings[3]
        , (RelativeLayout) bindings[10]
        , (RelativeLayout) bindings[7]
        , (TextView) bindings[11]
        , (TextView) bindings[8]
        );
    this.closeButton.setTag(null);
    this.titleView.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Sets the flags to 0x2 so the first pass wires both views even without a handler; in that
    // case both get null listeners.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only id 3, the handlers variable, is accepted; any other id returns false.
    if (3 == variableId) {
      setHandlers((com.drabenix.wawaji.fragments.RealNameCommitDialogFragment.ClickHandler) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHandlers(@Nullable com.drabenix.wawaji.fragments.RealNameCommitDialogFragment.ClickHandler Handlers) {
    this.mHandlers = Handlers;
    synchronized(this) {
      // Worked case: the flags are 0x2 after construction, this OR makes them 0x3, and
      // executeBindings then reads 0x3 and clears them to 0.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked, so this never asks for a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Read and reset under one lock, so bits set by a concurrent setHandlers survive for the next
    // pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.drabenix.wawaji.fragments.RealNameCommitDialogFragment.ClickHandler handlers = mHandlers;
    android.view.View.OnClickListener handlersOnCancelCloseButtonAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener handlersOnConfirmTitleViewAndroidViewViewOnClickListener = null;

    if ((dirtyFlags & 0x3L) != 0) {
      // A null handler skips this block and leaves both locals null; otherwise the lazily created
      // listeners are reused with the new handler.
      if (handlers != null) {
        // read handlers::onCancel(closeButton)
        android.view.View.OnClickListener handlersOnCancelCloseButtonAndroidViewViewOnClickListener1 = (((firstClickListener == null) ? (firstClickListener = new DialogRealNameCommitBindingImpl.FirstClickListener()) : firstClickListener).setHandler(handlers));
        handlersOnCancelCloseButtonAndroidViewViewOnClickListener = handlersOnCancelCloseButtonAndroidViewViewOnClickListener1;
        // read handlers::onConfirm(titleView)
        android.view.View.OnClickListener handlersOnConfirmTitleViewAndroidViewViewOnClickListener1 = (((secondClickListener == null) ? (secondClickListener = new DialogRealNameCommitBindingImpl.SecondClickListener()) : secondClickListener).setHandler(handlers));
        handlersOnConfirmTitleViewAndroidViewViewOnClickListener = handlersOnConfirmTitleViewAndroidViewViewOnClickListener1;
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Passing null here detaches earlier listeners once the handler has been cleared.
      this.closeButton.setOnClickListener(handlersOnCancelCloseButtonAndroidViewViewOnClickListener);
      this.titleView.setOnClickListener(handlersOnConfirmTitleViewAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations

  public static class FirstClickListener implements android.view.View.OnClickListener{
    private RealNameCommitDialogFragment.ClickHandler handler;

    public FirstClickListener setHandler(RealNameCommitDialogFragment.ClickHandler value) {
      this.handler = value;
      // Returns null for a null handler, so executeBindings can hand the return value directly to
      // setOnClickListener.
      return value == null ? null : this;
    }

      @Override
    public void onClick(View arg0) {
      // The handler is non-null while this listener is attached, since it is attached only after
      // setHandler got a non-null value.
      this.handler.onCancel(arg0);
    }
  }
  public static class SecondClickListener implements android.view.View.OnClickListener{
    private RealNameCommitDialogFragment.ClickHandler handler;

    public SecondClickListener setHandler(RealNameCommitDialogFragment.ClickHandler value) {
      this.handler = value;
      return value == null ? null : this;
    }

      @Override
    public void onClick(View arg0) {
      this.handler.onConfirm(arg0);
    }
  }
}
