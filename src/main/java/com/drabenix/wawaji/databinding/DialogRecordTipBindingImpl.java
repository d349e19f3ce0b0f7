/*
 * Connects a click-handler object to the record tip dialog: the primary button and the close image
 * both call onConfirm through one shared listener, and the action text calls onCancel. setHandlers
 * stores the handler, sets dirty bit 0 and schedules a rebind. executeBindings takes and clears
 * the bits under the instance lock and, if bit 0 or the invalidate-all bit 1 is set, reattaches
 * all three listeners. A null handler leaves all three views without click listeners.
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

import com.drabenix.wawaji.mvp.view.dialog.RecordTipDialog;

public class DialogRecordTipBindingImpl extends DialogRecordTipBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Null because every view in this layout is found by its binding tag rather than by id; the
   * constructor clears those tags afterwards.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = null;
  // views
  @NonNull
  private final LinearLayout rootLayout;
  // listeners
  private DialogRecordTipBindingImpl.FirstClickListener firstClickListener;
  private DialogRecordTipBindingImpl.SecondClickListener secondClickListener;
  // dirty flags: bit 0 = handlers, bit 1 = invalidate all
  private long mDirtyFlags = -1L;

  public DialogRecordTipBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Four slots: 0 is the root, 1 actionText, 2 primaryButton and 3 closeButton.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private DialogRecordTipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (ImageView) bindings[3]
        , (TextView) bindings[1]
        );
    this.primaryButton.setTag(null);
    this.closeButton.setTag(null);
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.actionText.setTag(null);
    setRootTag(root);
    // Sets the flags to 0x2 so the first executeBindings attaches listeners, or nulls, even if no
    // handler is ever set.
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
    // Id 3 is the handlers variable; any other id leaves state untouched and returns false.
    if (3 == variableId) {
      setHandlers((com.drabenix.wawaji.mvp.view.dialog.RecordTipDialog.ClickHandlers) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHandlers(@Nullable com.drabenix.wawaji.mvp.view.dialog.RecordTipDialog.ClickHandlers Handlers) {
    this.mHandlers = Handlers;
    synchronized(this) {
      // After construction the flags are 0x2; this OR gives 0x3, which the next executeBindings
      // reads and resets to 0.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Nothing observable is registered, so field changes never request a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under one lock keeps a setHandlers that runs during this pass
    // from having its bit wiped.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.drabenix.wawaji.mvp.view.dialog.RecordTipDialog.ClickHandlers handlers = mHandlers;
    android.view.View.OnClickListener handlersOnConfirmPrimaryButtonAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener handlersOnCancelActionTextAndroidViewViewOnClickListener = null;

    if ((dirtyFlags & 0x3L) != 0) {
      // Skipped for a null handler, which leaves both locals null; otherwise the two listener
      // objects are created on first use and then only have their handler replaced.
      if (handlers != null) {
        // read handlers::onConfirm(primaryButton)
        android.view.View.OnClickListener handlersOnConfirmPrimaryButtonAndroidViewViewOnClickListener1 = (((firstClickListener == null) ? (firstClickListener = new DialogRecordTipBindingImpl.FirstClickListener()) : firstClickListener).setHandler(handlers));
        handlersOnConfirmPrimaryButtonAndroidViewViewOnClickListener = handlersOnConfirmPrimaryButtonAndroidViewViewOnClickListener1;
        // read handlers::onCancel(actionText)
        android.view.View.OnClickListener handlersOnCancelActionTextAndroidViewViewOnClickListener1 = (((secondClickListener == null) ? (secondClickListener = new DialogRecordTipBindingImpl.SecondClickListener()) : secondClickListener).setHandler(handlers));
        handlersOnCancelActionTextAndroidViewViewOnClickListener = handlersOnCancelActionTextAndroidViewViewOnClickListener1;
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // The same onConfirm listener instance goes to both primaryButton and closeButton.
      this.primaryButton.setOnClickListener(handlersOnConfirmPrimaryButtonAndroidViewViewOnClickListener);
      this.closeButton.setOnClickListener(handlersOnConfirmPrimaryButtonAndroidViewViewOnClickListener);
      this.actionText.setOnClickListener(handlersOnCancelActionTextAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations

  public static class FirstClickListener implements android.view.View.OnClickListener{
    private RecordTipDialog.ClickHandlers handler;

    public FirstClickListener setHandler(RecordTipDialog.ClickHandlers value) {
      this.handler = value;
      // Returns null for a null handler, so the caller can pass the result straight to
      // setOnClickListener.
      return value == null ? null : this;
    }

      @Override
    public void onClick(View arg0) {
      // handler is non-null while this listener is attached, because executeBindings attaches it
      // only after setHandler got a non-null value.
      this.handler.onConfirm(arg0);
    }
  }
  public static class SecondClickListener implements android.view.View.OnClickListener{
    private RecordTipDialog.ClickHandlers handler;

    public SecondClickListener setHandler(RecordTipDialog.ClickHandlers value) {
      this.handler = value;
      return value == null ? null : this;
    }

      @Override
    public void onClick(View arg0) {
      this.handler.onCancel(arg0);
    }
  }
}
