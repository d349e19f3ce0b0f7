/*
 * Implements the add-player-show binding. The constructor maps the inflated views into a
 * seven-slot array and schedules a first full rebind. setHandlers and setVariable set a bit in
 * dirtyFlags and request a rebind. executeBindings then takes and clears those bits under the
 * object lock and, if any are set, wires two reusable click listener stubs to the submit and
 * action views. After construction, every read and write of dirtyFlags is synchronized.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.activities.AddPlayerShowActivity;

public class ActivityAddPlayerShowBindingImpl extends ActivityAddPlayerShowBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Gives views that have ids their slots 3 to 6 in the bindings array. Slots 0 to 2 are read in
   * the constructor as the root layout and the two click targets.
   */
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.top_layout, 3);
    sViewsWithIds.put(R.id.et_content, 4);
    sViewsWithIds.put(R.id.tv_input_count, 5);
    sViewsWithIds.put(R.id.snpl_moment_add_photos, 6);
  }

  // views
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final TextView actionView;
  // click listener stubs, created on first binding
  private ActivityAddPlayerShowBindingImpl.ActionClickListener actionClickListener;
  private ActivityAddPlayerShowBindingImpl.SubmitClickListener submitClickListener;

  // bit 0: handlers changed, bit 1: full rebind requested
  private long dirtyFlags = -1L;

  public ActivityAddPlayerShowBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private ActivityAddPlayerShowBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.TextView) bindings[1]
        , (android.widget.EditText) bindings[4]
        , (cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout) bindings[6]
        , (android.widget.LinearLayout) bindings[3]
        , (android.widget.TextView) bindings[5]
    );
    // mapBindings found these views through their binding tags, so the tags are cleared once the
    // views are captured.
    this.submitView.setTag(null);
    this.rootLayout = (android.widget.LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.actionView = (android.widget.TextView) bindings[2];
    this.actionView.setTag(null);
    setRootTag(root);
    // Sets bit 1 so that the first executeBindings applies the handlers, still null at this point,
    // to both views.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns rather than ORs. Bit 1 alone passes the 0x3 test in executeBindings, so dropping a
      // pending bit 0 loses nothing.
      dirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // 3 is the id of the "handlers" variable
    if (3 == variableId) {
      // The cast throws ClassCastException if variable is not a ClickHandlers. A null value is
      // accepted and clears the handlers.
      setHandlers((com.drabenix.wawaji.activities.AddPlayerShowActivity.ClickHandlers) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHandlers(
      @Nullable com.drabenix.wawaji.activities.AddPlayerShowActivity.ClickHandlers Handlers) {
    this.handlers = Handlers;
    synchronized (this) {
      // Only the dirty bit is guarded by the lock. The field write above happens outside it.
      dirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The local field count is 0, so no observable fields are registered and there is no field
    // change to react to.
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Takes and clears the flags under the lock. A setHandlers call that lands during this pass
      // sets a new bit and schedules another pass, so it is not lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    com.drabenix.wawaji.activities.AddPlayerShowActivity.ClickHandlers handlers = this.handlers;
    android.view.View.OnClickListener androidOnClickHandlersOnSubmitOnClickAndroidViewViewHandlersOnBackClickViewAndroidDatabindingAddListener = null;
    android.view.View.OnClickListener androidOnClickHandlersOnBackClickAndroidViewViewHandlersOnSubmitClickViewAndroidDatabindingAddListener = null;

    // For example, the flags are 0x2 after the constructor and include 0x1 after setHandlers.
    // Either value passes this mask.
    if ((dirtyFlags & 0x3L) != 0) {


      // With null handlers both locals stay null, so the views below get null listeners and their
      // clicks are removed. Each stub is created once and rebound on later passes.
      if (handlers != null) {
        // handlers::onBackClick
        androidOnClickHandlersOnSubmitOnClickAndroidViewViewHandlersOnBackClickViewAndroidDatabindingAddListener = (((submitClickListener == null) ? (submitClickListener = new SubmitClickListener()) : submitClickListener).bindHandlers(handlers));
        // handlers::onSubmitClick
        androidOnClickHandlersOnBackClickAndroidViewViewHandlersOnSubmitClickViewAndroidDatabindingAddListener = (((actionClickListener == null) ? (actionClickListener = new ActionClickListener()) : actionClickListener).bindHandlers(handlers));
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // submitView gets the stub that calls onBackClick, and actionView gets the one that calls
      // onSubmitClick.
      this.submitView.setOnClickListener(androidOnClickHandlersOnSubmitOnClickAndroidViewViewHandlersOnBackClickViewAndroidDatabindingAddListener);
      this.actionView.setOnClickListener(androidOnClickHandlersOnBackClickAndroidViewViewHandlersOnSubmitClickViewAndroidDatabindingAddListener);
    }
  }

  public static class ActionClickListener implements android.view.View.OnClickListener {

    private com.drabenix.wawaji.activities.AddPlayerShowActivity.ClickHandlers handlers;

    public ActivityAddPlayerShowBindingImpl.ActionClickListener bindHandlers(
        com.drabenix.wawaji.activities.AddPlayerShowActivity.ClickHandlers handlers) {
      this.handlers = handlers;
      // Returns null for null handlers so that no listener is attached. executeBindings only calls
      // this with non-null handlers.
      return this.handlers == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.handlers.onSubmitClick(arg0);
    }
  }

  public static class SubmitClickListener implements android.view.View.OnClickListener {

    private com.drabenix.wawaji.activities.AddPlayerShowActivity.ClickHandlers handlers;

    public SubmitClickListener bindHandlers(
        com.drabenix.wawaji.activities.AddPlayerShowActivity.ClickHandlers handlers) {
      this.handlers = handlers;
      return this.handlers == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.handlers.onBackClick(arg0);
    }
  }
}
