/*
 * Connects a live-room fragment to the views of its inflated layout and routes their taps to its
 * handler methods. The constructor looks up each view by id in the source view and stores it in
 * the matching field of the target. It also installs debounced click listeners, plus touch
 * listeners on the four knob buttons, and keeps a reference to every view that got a listener.
 * unbind() must come after construction and may run only once. It nulls the target's view fields
 * and detaches every listener through the kept references.
 */
package com.drabenix.wawaji.fragments;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.wawaji.widget.gsy.EmptyControlVideo;

public class RoomLiveEggTempFragment_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind(); unbind() uses null here to detect a second
   * call.
   */
  private RoomLiveEggTempFragment target;

  /**
   * Each *Ref field keeps a view that received a listener, so unbind() can detach it without going
   * through the target's fields. It must still be done for btn_close, which has no target field at
   * all.
   */
  private View knobTryRef;

  private View knobOnceRef;

  private View knobThreeRef;

  private View knobTenRef;

  private View knobViewRef;

  private View layoutEggRef;

  private View toDetailRef;

  private View layoutBalanceRef;

  private View btnRoomFeedbackRef;

  private View closeRef;

  /**
   * Lint flags views that get an OnTouchListener without a performClick call; the knob buttons
   * below get one, so the check is silenced for this constructor.
   */
  @SuppressLint("ClickableViewAccessibility")
  public RoomLiveEggTempFragment_ViewBinding(final RoomLiveEggTempFragment target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a listener, so one lookup serves both.
    View view;
    // findRequiredViewAsType throws if the id is absent from source or the view is not of the
    // given class. The quoted text only names the field in that error message.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ConstraintLayout.class);
    target.ijkLayout = Utils.findRequiredViewAsType(source, R.id.ijk_layout, "field 'ijkLayout'", RelativeLayout.class);
    target.ijkFrontVideoView = Utils.findRequiredViewAsType(source, R.id.ijk_front_video, "field 'ijkFrontVideoView'", EmptyControlVideo.class);
    target.vipMark = Utils.findRequiredViewAsType(source, R.id.vip_mark, "field 'vipMark'", ImageView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    target.networkDesc = Utils.findRequiredViewAsType(source, R.id.network_desc, "field 'networkDesc'", TextView.class);
    target.signal = Utils.findRequiredViewAsType(source, R.id.signal, "field 'signal'", ImageView.class);
    target.controlLayout = Utils.findRequiredViewAsType(source, R.id.control_layout, "field 'controlLayout'", RelativeLayout.class);
    target.bgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bgImg'", ImageView.class);
    target.switchMusic = Utils.findRequiredViewAsType(source, R.id.switch_music, "field 'switchMusic'", ImageView.class);
    // If touchAnim returns true, the touch is consumed before the view's own onTouchEvent runs, so
    // the click listener and startTry never fire for that gesture; returning false lets both run.
    view = Utils.findRequiredView(source, R.id.knob_try, "field 'knobTry', method 'startTry', and method 'touchAnim'");
    target.knobTry = view;
    knobTryRef = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread runs the
    // re-enable it posts, so a fast double tap reaches startTry once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startTry(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.touchAnim(p0, p1);
      }
    });
    // Same click-plus-touch pattern as knob_try; all four knob buttons share touchAnim and differ
    // only in the start method called.
    view = Utils.findRequiredView(source, R.id.knob_once, "field 'knobOnce', method 'startOnce', and method 'touchAnim'");
    target.knobOnce = view;
    knobOnceRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startOnce(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.touchAnim(p0, p1);
      }
    });
    // Wired the same way as the other knob buttons, with the click going to startThree.
    view = Utils.findRequiredView(source, R.id.knob_three, "field 'knobThree', method 'startThree', and method 'touchAnim'");
    target.knobThree = view;
    knobThreeRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startThree(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.touchAnim(p0, p1);
      }
    });
    // Last of the four knob buttons, with the click going to startTen.
    view = Utils.findRequiredView(source, R.id.knob_ten, "field 'knobTen', method 'startTen', and method 'touchAnim'");
    target.knobTen = view;
    knobTenRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.startTen(p0);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.touchAnim(p0, p1);
      }
    });
    // Bound as plain View with no type check, so any view class under this id is accepted.
    target.bottomLayout = Utils.findRequiredView(source, R.id.bottom_layout, "field 'bottomLayout'");
    target.knobLayout = Utils.findRequiredView(source, R.id.knob_layout, "field 'knobLayout'");
    // Looked up uncast first so the listener can be set on the raw view. castView then throws if
    // the view is not a LottieAnimationView.
    view = Utils.findRequiredView(source, R.id.knob_view, "field 'knobView' and method 'playVideo'");
    target.knobView = Utils.castView(view, R.id.knob_view, "field 'knobView'", LottieAnimationView.class);
    knobViewRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not passed on; playVideo takes no argument.
        target.playVideo();
      }
    });
    target.eggView = Utils.findRequiredViewAsType(source, R.id.egg_view, "field 'eggView'", LottieAnimationView.class);
    target.layoutLeft = Utils.findRequiredView(source, R.id.layout_left, "field 'layoutLeft'");
    target.layoutRight = Utils.findRequiredView(source, R.id.layout_right, "field 'layoutRight'");
    // The layout id egg_layout maps to the field layoutEgg, and taps go to openEgg.
    view = Utils.findRequiredView(source, R.id.egg_layout, "field 'layoutEgg' and method 'openEgg'");
    target.layoutEgg = view;
    layoutEggRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openEgg();
      }
    });
    target.playerWait = Utils.findRequiredView(source, R.id.player_wait, "field 'playerWait'");
    target.playerPortrait = Utils.findRequiredViewAsType(source, R.id.player_portrait, "field 'playerPortrait'", ImageWithFrameView.class);
    target.layoutCurrentUser = Utils.findRequiredView(source, R.id.layout_current_user, "field 'layoutCurrentUser'");
    target.tvCurrnetUsername = Utils.findRequiredViewAsType(source, R.id.tv_current_username, "field 'tvCurrnetUsername'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvEggCountDown = Utils.findRequiredViewAsType(source, R.id.tv_egg_countdown, "field 'tvEggCountDown'", TextView.class);
    target.tvKnobCountDown = Utils.findRequiredViewAsType(source, R.id.tv_knob_countdown, "field 'tvKnobCountDown'", TextView.class);
    target.tvEggNum = Utils.findRequiredViewAsType(source, R.id.tv_egg_num, "field 'tvEggNum'", TextView.class);
    target.replenishLayout = Utils.findRequiredView(source, R.id.replenish_layout, "field 'replenishLayout'");
    target.replenishView = Utils.findRequiredViewAsType(source, R.id.replenish_view, "field 'replenishView'", LottieAnimationView.class);
    // The id layout_detail feeds both the field toDetail and the method of the same name.
    view = Utils.findRequiredView(source, R.id.layout_detail, "field 'toDetail' and method 'toDetail'");
    target.toDetail = view;
    toDetailRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toDetail();
      }
    });
    target.tvBalance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tvBalance'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.topLayout = Utils.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    view = Utils.findRequiredView(source, R.id.layout_balance, "field 'layoutBalance' and method 'topUp'");
    target.layoutBalance = view;
    layoutBalanceRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.topUp();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_room_feedback, "field 'btnRoomFeedback' and method 'machineFeedBack'");
    // Same find-then-cast order as knob_view, here requiring an ImageView.
    target.btnRoomFeedback = Utils.castView(view, R.id.btn_room_feedback, "field 'btnRoomFeedback'", ImageView.class);
    btnRoomFeedbackRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.machineFeedBack();
      }
    });
    // Only a listener is bound here; the target gets no field for this view, so closeRef is the
    // sole reference to it.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'close'");
    closeRef = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.close();
      }
    });
  }

  @Override
  public void unbind() {
    // Read into a local before the field is cleared, so the nulling below still reaches the
    // fragment.
    RoomLiveEggTempFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so any later unbind() call hits the exception above instead of nulling fields
    // a second time.
    this.target = null;

    // Dropping these references lets the old view hierarchy be collected while the fragment object
    // lives on.
    target.rootLayout = null;
    target.ijkLayout = null;
    target.ijkFrontVideoView = null;
    target.vipMark = null;
    target.loading = null;
    target.networkDesc = null;
    target.signal = null;
    target.controlLayout = null;
    target.bgImg = null;
    target.switchMusic = null;
    target.knobTry = null;
    target.knobOnce = null;
    target.knobThree = null;
    target.knobTen = null;
    target.bottomLayout = null;
    target.knobLayout = null;
    target.knobView = null;
    target.eggView = null;
    target.layoutLeft = null;
    target.layoutRight = null;
    target.layoutEgg = null;
    target.playerWait = null;
    target.playerPortrait = null;
    target.layoutCurrentUser = null;
    target.tvCurrnetUsername = null;
    target.tvStatus = null;
    target.tvEggCountDown = null;
    target.tvKnobCountDown = null;
    target.tvEggNum = null;
    target.replenishLayout = null;
    target.replenishView = null;
    target.toDetail = null;
    target.tvBalance = null;
    target.tvPrice = null;
    target.topLayout = null;
    target.layoutBalance = null;
    target.btnRoomFeedback = null;

    // The anonymous listeners capture target, so detaching them removes the view-to-fragment
    // links. Knob buttons need both click and touch listeners cleared.
    knobTryRef.setOnClickListener(null);
    knobTryRef.setOnTouchListener(null);
    knobTryRef = null;
    knobOnceRef.setOnClickListener(null);
    knobOnceRef.setOnTouchListener(null);
    knobOnceRef = null;
    knobThreeRef.setOnClickListener(null);
    knobThreeRef.setOnTouchListener(null);
    knobThreeRef = null;
    knobTenRef.setOnClickListener(null);
    knobTenRef.setOnTouchListener(null);
    knobTenRef = null;
    // Views below got only click listeners, so only those are detached.
    knobViewRef.setOnClickListener(null);
    knobViewRef = null;
    layoutEggRef.setOnClickListener(null);
    layoutEggRef = null;
    toDetailRef.setOnClickListener(null);
    toDetailRef = null;
    layoutBalanceRef.setOnClickListener(null);
    layoutBalanceRef = null;
    btnRoomFeedbackRef.setOnClickListener(null);
    btnRoomFeedbackRef = null;
    // btn_close is detached here even though the target never held a field for it.
    closeRef.setOnClickListener(null);
    closeRef = null;
  }
}
