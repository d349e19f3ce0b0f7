/*
 * Connects a click-handler object to the two buttons of the real-name certification dialog.
 * setHandlers stores the handler, sets a dirty bit and schedules a rebind. executeBindings later
 * takes and clears the bits under the instance lock; if the handler changed or a full invalidation
 * is pending, it gives primaryButton a listener that calls onConfirmClick and secondaryButton one
 * that calls onCommitClick. A null handler leaves both buttons with no click listener.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.fragments.RealNameCertDialogFragment;
import com.drabenix.wawaji.widget.FitHeightImage;

public class DialogRealNameCertBindingImpl extends DialogRealNameCertBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  /**
   * Maps layout ids to slots 3 through 8 of the bindings array; slots 0 to 2 are not listed, so
   * the library finds those views by their binding tags, which the constructor then clears.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.layout_bg, 3);
    sViewsWithIds.put(R.id.iv_bg, 4);
    sViewsWithIds.put(R.id.guide1, 5);
    sViewsWithIds.put(R.id.desc, 6);
    sViewsWithIds.put(R.id.ll_award, 7);
    sViewsWithIds.put(R.id.tv_realname_award, 8);
  }
  // views
  @NonNull
  private final ConstraintLayout rootLayout;
  // listeners
  private DialogRealNameCertBindingImpl.FirstClickListener firstClickListener;
  /**
   * Both listener objects are created lazily on the first bind with a non-null handler and then
   * kept for the life of the binding.
   */
  private DialogRealNameCertBindingImpl.SecondClickListener secondClickListener;
  // dirty flags: bit 0 = handlers, bit 1 = invalidate all
  private long mDirtyFlags = -1L;

  public DialogRealNameCertBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private DialogRealNameCertBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The casts are positional: slot 2 becomes primaryButton and slot 1 becomes secondaryButton,
    // so reordering these arguments would swap the buttons.
    super(bindingComponent, root, 0
        , (TextView) bindings[2]
        , (TextView) bindings[1]
        , (TextView) bindings[6]
        , (Guideline) bindings[5]
        , (FitHeightImage) bindings[4]
        , (ConstraintLayout) bindings[3]
        , (LinearLayout) bindings[7]
        , (TextView) bindings[8]
        );
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);
    this.rootLayout = (ConstraintLayout) bindings[0];
    this.rootLayout.setTag(null);
    setRootTag(root);
    // Replaces the -1 starting flags with 0x2, so the first executeBindings wires the buttons even
    // if setHandlers is never called; with no handler, that sets both listeners to null.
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
    // Id 3 is the handlers variable, the same id that notifyPropertyChanged uses below; any other
    // id returns false and changes nothing.
    if (3 == variableId) {
      setHandlers((com.drabenix.wawaji.fragments.RealNameCertDialogFragment.RealNameClickHandlers) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHandlers(@Nullable com.drabenix.wawaji.fragments.RealNameCertDialogFragment.RealNameClickHandlers Handlers) {
    this.mHandlers = Handlers;
    synchronized(this) {
      // For example, right after construction the flags are 0x2; this OR makes them 0x3, and the
      // next executeBindings reads 0x3 and resets them to 0.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (the local field count is 0), so no field change ever
    // causes a rebind.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The snapshot and the clear happen together under the lock, so a setHandlers arriving during
    // this pass sets a fresh bit and gets its own rebind instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.drabenix.wawaji.fragments.RealNameCertDialogFragment.RealNameClickHandlers handlers = mHandlers;
    android.view.View.OnClickListener handlersOnConfirmClickPrimaryButtonAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener handlersOnCommitClickSecondaryButtonAndroidViewViewOnClickListener = null;

    // Mask 0x3 is the handlers bit plus the invalidate-all bit; either one rebuilds both
    // listeners.
    if ((dirtyFlags & 0x3L) != 0) {
      // Reuses each listener instance and only replaces its handler; a null handler skips this
      // block and leaves both locals null.
      if (handlers != null) {
        // read handlers::onConfirmClick(primaryButton)
        android.view.View.OnClickListener handlersOnConfirmClickPrimaryButtonAndroidViewViewOnClickListener1 = (((firstClickListener == null) ? (firstClickListener = new DialogRealNameCertBindingImpl.FirstClickListener()) : firstClickListener).setHandler(handlers));
        handlersOnConfirmClickPrimaryButtonAndroidViewViewOnClickListener = handlersOnConfirmClickPrimaryButtonAndroidViewViewOnClickListener1;
        // read handlers::onCommitClick(secondaryButton)
        android.view.View.OnClickListener handlersOnCommitClickSecondaryButtonAndroidViewViewOnClickListener1 = (((secondClickListener == null) ? (secondClickListener = new DialogRealNameCertBindingImpl.SecondClickListener()) : secondClickListener).setHandler(handlers));
        handlersOnCommitClickSecondaryButtonAndroidViewViewOnClickListener = handlersOnCommitClickSecondaryButtonAndroidViewViewOnClickListener1;
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // When the handler is null, these locals are null, which detaches any listeners set before.
      this.primaryButton.setOnClickListener(handlersOnConfirmClickPrimaryButtonAndroidViewViewOnClickListener);
      this.secondaryButton.setOnClickListener(handlersOnCommitClickSecondaryButtonAndroidViewViewOnClickListener);
    }
  }
  // Listener Stub Implementations

  public static class FirstClickListener implements android.view.View.OnClickListener{
    private RealNameCertDialogFragment.RealNameClickHandlers handler;

    public FirstClickListener setHandler(RealNameCertDialogFragment.RealNameClickHandlers value) {
      this.handler = value;
      // Returning null for a null value lets the result go straight into setOnClickListener to
      // clear the listener.
      return value == null ? null : this;
    }

      @Override
    public void onClick(View arg0) {
      // handler is non-null whenever this listener is attached, because executeBindings attaches
      // it only after setHandler got a non-null value.
      this.handler.onConfirmClick(arg0);
    }
  }
  public static class SecondClickListener implements android.view.View.OnClickListener{
    private RealNameCertDialogFragment.RealNameClickHandlers handler;

    public SecondClickListener setHandler(RealNameCertDialogFragment.RealNameClickHandlers value) {
      this.handler = value;
      return value == null ? null : this;
    }

      @Override
    public void onClick(View arg0) {
      this.handler.onCommitClick(arg0);
    }
  }
}
