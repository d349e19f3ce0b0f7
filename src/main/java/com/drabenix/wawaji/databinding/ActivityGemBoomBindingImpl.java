/*
 * Concrete binding for activity_gem_boom: it maps the inflated view tree into an array, hands the
 * views to the base constructor, and later connects four click listeners to the handler variable.
 * setHandlers, invalidateAll and the included binding's change callback each record work as bits
 * in dirtyFlags. executeBindings takes and clears those bits under the object lock. It rebinds
 * listeners only when the handler or invalidate bit is set, and then always runs the included
 * layout_land_game_top binding. Each listener is a small object created on first need and pointed
 * at the current handler on every rebind.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.activities.GemBoomActivity;
import com.drabenix.wawaji.widget.LotoNodePlayerView;
import com.drabenix.wawaji.widget.MarqueeTextView;
import com.drabenix.wawaji.widget.StrokeTextView;
import com.robinhood.ticker.TickerView;

public class ActivityGemBoomBindingImpl extends ActivityGemBoomBinding {
  private static final ViewDataBinding.IncludedLayouts includedLayouts;

  private static final SparseIntArray viewIdMap;

  /**
   * The four listener fields start null, are created in executeBindings the first time a non-null
   * handler is bound, and are reused afterwards with only their handler replaced.
   */
  private OptClickListener optClickListener;

  private StartClickListener startClickListener;

  private SettleClickListener settleClickListener;

  private GoClickListener goClickListener;

  // 0x1: top layout changed, 0x2: handlers changed, 0x4: everything invalidated
  private long dirtyFlags = -1L;

  /**
   * The layout's outermost view, taken from slot 0 of the bindings array.
   */
  private final FrameLayout rootFrame;

  static {
    includedLayouts = new ViewDataBinding.IncludedLayouts(40);
    // Tells mapBindings that the view in slot 1 contains an include of layout_land_game_top whose
    // binding is stored in slot 6.
    includedLayouts.setIncludes(1, new String[] { "layout_land_game_top" }, new int[] { 6 }, new int[] { R.layout.layout_land_game_top });
    // Maps view ids to their slots 7 through 40; slots 0 to 6 hold the root, the views whose tags
    // the constructor clears, and the include.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.bg_img, 7);
    viewIdMap.put(R.id.layoutVideo, 8);
    viewIdMap.put(R.id.nodePlayerView, 9);
    viewIdMap.put(R.id.bg_left, 10);
    viewIdMap.put(R.id.bg_right, 11);
    viewIdMap.put(R.id.layout_notice, 12);
    viewIdMap.put(R.id.tv_notice, 13);
    viewIdMap.put(R.id.ivSettle, 14);
    viewIdMap.put(R.id.layoutOpt, 15);
    viewIdMap.put(R.id.layoutGameSound, 16);
    viewIdMap.put(R.id.cbGameSound, 17);
    viewIdMap.put(R.id.tvShift, 18);
    viewIdMap.put(R.id.layoutTextBubble, 19);
    viewIdMap.put(R.id.tvCoinsCount, 20);
    viewIdMap.put(R.id.layoutGo, 21);
    viewIdMap.put(R.id.ivGo, 22);
    viewIdMap.put(R.id.tvCountDown, 23);
    viewIdMap.put(R.id.drop, 24);
    viewIdMap.put(R.id.doubleScore, 25);
    viewIdMap.put(R.id.layout_drop_count, 26);
    viewIdMap.put(R.id.drop5, 27);
    viewIdMap.put(R.id.drop10, 28);
    viewIdMap.put(R.id.drop20, 29);
    viewIdMap.put(R.id.drop_left_count, 30);
    viewIdMap.put(R.id.tv_delay, 31);
    viewIdMap.put(R.id.lottie_countdown, 32);
    viewIdMap.put(R.id.iv_enter_game_tip, 33);
    viewIdMap.put(R.id.ivStartGame, 34);
    viewIdMap.put(R.id.maintance, 35);
    viewIdMap.put(R.id.content, 36);
    viewIdMap.put(R.id.dot1, 37);
    viewIdMap.put(R.id.dot2, 38);
    viewIdMap.put(R.id.dot3, 39);
    viewIdMap.put(R.id.ivShot, 40);
  }

  public ActivityGemBoomBindingImpl(DataBindingComponent bindingComponent, View root) {
    // mapBindings walks the view tree once and fills the 41-slot array that the private
    // constructor reads.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 41, includedLayouts, viewIdMap));
  }

  private ActivityGemBoomBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Positions here must match the base constructor's parameter order exactly. Slot numbers come
    // from the tables above: ivShiftTip gets the view mapped from R.id.iv_enter_game_tip, ivStart
    // gets R.id.tvShift, and layoutGameBg gets R.id.bg_img.
    super(bindingComponent, root, 1, (ImageView)bindings[7], (ImageView)bindings[10], (ImageView)bindings[11], (CheckBox)bindings[17], (TextView)bindings[36], (TextView)bindings[37], (TextView)bindings[38], (TextView)bindings[39], (ImageView)bindings[25], (ImageView)bindings[24], (ImageView)bindings[28], (ImageView)bindings[29], (ImageView)bindings[27], (TextView)bindings[30], (ImageView)bindings[33], (ImageView)bindings[22], (ImageView)bindings[2], (ImageView)bindings[14], (ImageView)bindings[34], (LinearLayout)bindings[5], (LinearLayout)bindings[26], (ConstraintLayout)bindings[1], (LinearLayout)bindings[3], (LinearLayout)bindings[4], (LinearLayout)bindings[16], (RelativeLayout)bindings[21], (LinearLayout)bindings[12], (LinearLayout)bindings[15], (RelativeLayout)bindings[19], (RelativeLayout)bindings[8], (LottieAnimationView)bindings[32], (ConstraintLayout)bindings[35], (LotoNodePlayerView)bindings[9], (LayoutLandGameTopBinding)bindings[6], (TickerView)bindings[20], (StrokeTextView)bindings[23], (TextView)bindings[31], (MarqueeTextView)bindings[13], (ImageView)bindings[18], (ImageView)bindings[40]);
    // Clears the binding tags on the views found through them (slots 1 to 5) once mapping is done.
    this.ivStartBtn.setTag(null);
    this.layoutLeft.setTag(null);
    this.rootLayout.setTag(null);
    this.layoutNetworkFail.setTag(null);
    this.layoutRule.setTag(null);
    FrameLayout frameLayout = (FrameLayout)bindings[0];
    this.rootFrame = frameLayout;
    frameLayout.setTag(null);
    // Associates the root with this binding so DataBindingUtil.getBinding(root) can return it.
    setRootTag(root);
    // Sets the invalidate bit and requests the first pass; if setHandlers is never called, that
    // pass sets all four click listeners to null.
    invalidateAll();
  }

  private boolean onChangeTopLayout(LayoutLandGameTopBinding topLayout, int fieldId) {
    // Only fieldId 0 marks bit 0x1 and reports the change as handled; any other id returns false.
    if (fieldId != 0)
      return false; 
    synchronized (this) {
      this.dirtyFlags |= 0x1L;
      return true;
    } 
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags;
    synchronized (this) {
      // Snapshots and clears the flags under the lock, so a setHandlers call made while this pass
      // runs sets a fresh bit and triggers another pass rather than being lost.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    } 
    GemBoomActivity.ClickHandlers handlers = this.handlers;
    StartClickListener startListener = null;
    // 0x6 selects the handler bit 0x2 and the invalidate bit 0x4. For example, after invalidateAll
    // the flags are 4 and 4 & 6 = 4, so listeners are rebound; after only a top-layout change the
    // flags are 1 and 1 & 6 = 0, so they are left alone.
    long handlersDirty = dirtyFlags & 0x6L;
    OptClickListener optListener;
    SettleClickListener settleListener;
    GoClickListener goListener;
    // With a non-null handler each bindHandler returns its own listener; with a null handler every
    // listener variable stays null.
    if (handlersDirty != 0L && handlers != null) {
      OptClickListener optClickListener = this.optClickListener;
      if (optClickListener == null) {
        optClickListener = new OptClickListener();
        this.optClickListener = optClickListener;
      } 
      optListener = optClickListener.bindHandler(handlers);
      StartClickListener startClickListener = this.startClickListener;
      if (startClickListener == null) {
        startClickListener = new StartClickListener();
        this.startClickListener = startClickListener;
      } 
      startListener = startClickListener.bindHandler(handlers);
      SettleClickListener settleClickListener = this.settleClickListener;
      if (settleClickListener == null) {
        settleClickListener = new SettleClickListener();
        this.settleClickListener = settleClickListener;
      } 
      settleListener = settleClickListener.bindHandler(handlers);
      GoClickListener goClickListener = this.goClickListener;
      if (goClickListener == null) {
        goClickListener = new GoClickListener();
        this.goClickListener = goClickListener;
      } 
      goListener = goClickListener.bindHandler(handlers);
    } else {
      optListener = null;
      settleListener = null;
      goListener = null;
    } 
    // A null handler therefore removes click handling from all four views. Pairings follow the
    // code: ivStartBtn calls onToggleOpt, layoutLeft calls onTopUpClick, layoutNetworkFail calls
    // onNetworkFailClick and layoutRule calls onRuleClick.
    if (handlersDirty != 0L) {
      this.ivStartBtn.setOnClickListener(startListener);
      this.layoutLeft.setOnClickListener(settleListener);
      this.layoutNetworkFail.setOnClickListener(goListener);
      this.layoutRule.setOnClickListener(optListener);
    } 
    // Runs on every pass, even when none of this binding's bits were set.
    ViewDataBinding.executeBindingsOn(this.topLayout);
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (this.dirtyFlags != 0L)
        return true; 
    } 
    // Also reports work pending in the included binding, so anyone waiting for this binding waits
    // for the top layout too.
    return this.topLayout.hasPendingBindings() ? true : false;
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Assigns instead of OR-ing: bit 4 already forces the listeners to rebind, so bits 0x1 and
      // 0x2 would add nothing.
      this.dirtyFlags = 4L;
    } 
    // The included binding keeps its own flags, so it must be invalidated separately.
    this.topLayout.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Slot 0 is the only observed field, the included topLayout.
    if (localFieldId != 0)
      return false; 
    return onChangeTopLayout((LayoutLandGameTopBinding)object, fieldId);
  }

  @Override
  public void setHandlers(GemBoomActivity.ClickHandlers handlers) {
    this.handlers = handlers;
    synchronized (this) {
      this.dirtyFlags |= 0x2L;
    } 
    // Notifies observers under variable id 3, the same id setVariable accepts for the handler.
    notifyPropertyChanged(3);
    // Only schedules executeBindings; the views keep their old listeners until that pass runs.
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner on so the included binding follows the same lifecycle.
    this.topLayout.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Any other id returns false so generic callers can tell the variable does not belong to this
    // layout.
    if (3 == variableId) {
      setHandlers((GemBoomActivity.ClickHandlers)variable);
      return true;
    } 
    return false;
  }

  public static class GoClickListener implements View.OnClickListener {
    private GemBoomActivity.ClickHandlers handlers;

    /**
     * Stores the handler and returns this listener, or null for a null handler so the view gets no
     * listener at all.
     */
    public GoClickListener bindHandler(GemBoomActivity.ClickHandlers handlers) {
      this.handlers = handlers;
      return (handlers == null) ? null : this;
    }

    @Override
    public void onClick(View view) {
      // Only reachable once the listener is attached, which executeBindings does only with a
      // non-null handler.
      this.handlers.onNetworkFailClick(view);
    }
  }

  public static class OptClickListener implements View.OnClickListener {
    private GemBoomActivity.ClickHandlers handlers;

    public OptClickListener bindHandler(GemBoomActivity.ClickHandlers handlers) {
      this.handlers = handlers;
      return (handlers == null) ? null : this;
    }

    @Override
    public void onClick(View view) {
      // Forwards to onRuleClick; executeBindings attaches this listener to layoutRule.
      this.handlers.onRuleClick(view);
    }
  }

  public static class SettleClickListener implements View.OnClickListener {
    private GemBoomActivity.ClickHandlers handlers;

    public SettleClickListener bindHandler(GemBoomActivity.ClickHandlers handlers) {
      this.handlers = handlers;
      return (handlers == null) ? null : this;
    }

    @Override
    public void onClick(View view) {
      // Forwards to onTopUpClick; executeBindings attaches this listener to layoutLeft.
      this.handlers.onTopUpClick(view);
    }
  }

  public static class StartClickListener implements View.OnClickListener {
    private GemBoomActivity.ClickHandlers handlers;

    public StartClickListener bindHandler(GemBoomActivity.ClickHandlers handlers) {
      this.handlers = handlers;
      return (handlers == null) ? null : this;
    }

    @Override
    public void onClick(View view) {
      // Forwards to onToggleOpt; executeBindings attaches this listener to ivStartBtn.
      this.handlers.onToggleOpt(view);
    }
  }
}
