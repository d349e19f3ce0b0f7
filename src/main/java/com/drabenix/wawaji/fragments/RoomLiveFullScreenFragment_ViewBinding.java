/*
 * Connects the views of the full-screen live room layout to fields of RoomLiveFullScreenFragment
 * and routes their clicks and touches to its methods, using ButterKnife helpers. The constructor
 * looks up each id under the given source view, casts it to the field's declared type and assigns
 * it. For interactive views it also installs a listener that forwards to the fragment. Each view
 * that gets a listener is also kept in a private field here, so unbind can later detach that
 * listener. Construction must happen once the layout exists, and unbind may be called only once
 * afterwards, since a second call throws.
 */
package com.drabenix.wawaji.fragments;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.widget.CircleImageView;
import com.drabenix.wawaji.widget.LotoNodePlayerView;
import com.drabenix.wawaji.widget.MarqueeTextView;

import master.flame.danmaku.ui.widget.DanmakuView;

public class RoomLiveFullScreenFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound. It is set in the constructor and cleared first thing in unbind,
   * which treats a null value as proof of an earlier unbind.
   */
  private RoomLiveFullScreenFragment target;

  /**
   * Each of these fields holds a view that received a click or touch listener, captured at bind
   * time so unbind can remove the listener even where the fragment has no field for the view, as
   * with the pay and aiming-switch views.
   */
  private View closeView;

  private View switchCameraView;

  private View switchRoomView;

  private View startView;

  private View onlyVipView;

  private View joyDownView;

  private View joyLeftView;

  private View joyRightView;

  private View joyUpView;

  private View clawView;

  private View layoutDetailView;

  private View layoutBaojiaView;

  private View layoutBaojiaDescMaskView;

  private View btnRoomFeedbackView;

  private View layoutPayView;

  private View switchAimingView;

  /**
   * Lint's ClickableViewAccessibility check is suppressed because several views get raw touch
   * listeners below. The constructor expects source to be the inflated root containing every
   * referenced id, and a missing id or wrong type makes the ButterKnife lookup throw, naming the
   * field or method given in the description string.
   */
  @SuppressLint("ClickableViewAccessibility")
  public RoomLiveFullScreenFragment_ViewBinding(final RoomLiveFullScreenFragment target,
      View source) {
    this.target = target;

    // Scratch reference reused for each view that needs both a field and a listener, so the same
    // object can be cast, stored for unbind and given its listener.
    View view;
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ConstraintLayout.class);
    target.ijkLayout = Utils.findRequiredViewAsType(source, R.id.ijk_layout, "field 'ijkLayout'", RelativeLayout.class);
    target.ijkFrontVideoView = Utils.findRequiredViewAsType(source, R.id.ijk_front_video, "field 'ijkFrontVideoView'", LotoNodePlayerView.class);
    target.danmaku = Utils.findRequiredViewAsType(source, R.id.danmaku, "field 'danmaku'", DanmakuView.class);
    target.viewerNumLayout = Utils.findRequiredViewAsType(source, R.id.viewer_num_layout, "field 'viewerNumLayout'", LinearLayout.class);
    // Looking up the plain View first and casting separately lets the uncast view be kept in
    // closeView, while castView checks that it really is an ImageView before the field is set.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'close'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    closeView = view;
    // Clicks go through a debouncing listener, so rapid repeated taps do not call close several
    // times in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.viewer_recycler, "field 'recyclerView'", RecyclerView.class);
    target.playerPortrait = Utils.findRequiredViewAsType(source, R.id.player_portrait, "field 'playerPortrait'", CircleImageView.class);
    target.ivAvatarStroke = Utils.findRequiredViewAsType(source, R.id.iv_avatar_stroke, "field 'ivAvatarStroke'", ImageView.class);
    target.playerWait = Utils.findRequiredViewAsType(source, R.id.player_wait, "field 'playerWait'", FrameLayout.class);
    target.vipMark = Utils.findRequiredViewAsType(source, R.id.vip_mark, "field 'vipMark'", ImageView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.switchCamera, "field 'switchCamera' and method 'switchCamera'");
    target.switchCamera = Utils.castView(view, R.id.switchCamera, "field 'switchCamera'", ImageView.class);
    switchCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchCamera();
      }
    });
    view = Utils.findRequiredView(source, R.id.switch_room, "field 'switchRoom' and method 'switchRoom'");
    target.switchRoom = Utils.castView(view, R.id.switch_room, "field 'switchRoom'", ImageView.class);
    switchRoomView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.switchRoom();
      }
    });
    target.viewerNum = Utils.findRequiredViewAsType(source, R.id.viewer_num, "field 'viewerNum'", TextView.class);
    target.networkDesc = Utils.findRequiredViewAsType(source, R.id.network_desc, "field 'networkDesc'", TextView.class);
    target.signal = Utils.findRequiredViewAsType(source, R.id.signal, "field 'signal'", ImageView.class);
    target.tvStartPriceVip = Utils.findRequiredViewAsType(source, R.id.start_price_vip, "field 'tvStartPriceVip'", TextView.class);
    target.controlLayout = Utils.findRequiredViewAsType(source, R.id.control_layout, "field 'controlLayout'", RelativeLayout.class);
    target.playerLayout = Utils.findRequiredViewAsType(source, R.id.player_layout, "field 'playerLayout'", ConstraintLayout.class);
    // Bound as a generic ViewGroup, so the fragment sees only ViewGroup methods on this field
    // whatever concrete layout the XML uses.
    target.viewerLayout = Utils.findRequiredViewAsType(source, R.id.viewer_layout, "field 'viewerLayout'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.start, "field 'start', method 'start', and method 'touchStart'");
    target.start = Utils.castView(view, R.id.start, "field 'start'", LinearLayout.class);
    startView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.start();
      }
    });
    // The start button gets both listeners. Android calls the touch listener first and lets the
    // view's own touch handling, and hence the click, proceed only when touchStart returns false;
    // returning true for a gesture suppresses the start call for that gesture.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.touchStart(v, event);
      }
    });
    target.startText = Utils.findRequiredViewAsType(source, R.id.start_text, "field 'startText'", TextView.class);
    target.startPrice = Utils.findRequiredViewAsType(source, R.id.start_price, "field 'startPrice'", TextView.class);
    // The only-VIP button routes to startOnlyVip rather than start, so the two ways of starting
    // stay separate handlers, each behind its own debounced listener.
    view = Utils.findRequiredView(source, R.id.only_vip, "field 'onlyVip' and method 'startOnlyVip'");
    target.onlyVip = Utils.castView(view, R.id.only_vip, "field 'onlyVip'", LinearLayout.class);
    onlyVipView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.startOnlyVip();
      }
    });
    target.countDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'countDown'", TextView.class);
    target.currentCoins = Utils.findRequiredViewAsType(source, R.id.current_coins, "field 'currentCoins'", TextView.class);
    // The four joystick directions use only touch listeners, not debounced clicks, so the fragment
    // sees each press and release event; the boolean each handler returns decides whether the
    // event is consumed, just as for touchStart.
    view = Utils.findRequiredView(source, R.id.joy_down, "field 'joyDown' and method 'joyDown'");
    target.joyDown = Utils.castView(view, R.id.joy_down, "field 'joyDown'", ImageView.class);
    joyDownView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.joyDown(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.joy_left, "field 'joyLeft' and method 'joyLeft'");
    target.joyLeft = Utils.castView(view, R.id.joy_left, "field 'joyLeft'", ImageView.class);
    joyLeftView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.joyLeft(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.joy_right, "field 'joyRight' and method 'joyRight'");
    target.joyRight = Utils.castView(view, R.id.joy_right, "field 'joyRight'", ImageView.class);
    joyRightView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.joyRight(v, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.joy_up, "field 'joyUp' and method 'joyUp'");
    target.joyUp = Utils.castView(view, R.id.joy_up, "field 'joyUp'", ImageView.class);
    joyUpView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        return target.joyUp(v, event);
      }
    });
    // The claw button, unlike the joystick, is a debounced click, so a quick burst of taps does
    // not turn into a burst of claw calls.
    view = Utils.findRequiredView(source, R.id.claw, "field 'claw' and method 'claw'");
    target.claw = Utils.castView(view, R.id.claw, "field 'claw'", ImageView.class);
    clawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.claw();
      }
    });
    target.clawText = Utils.findRequiredViewAsType(source, R.id.claw_text, "field 'clawText'", TextView.class);
    target.ivFirstCharge = Utils.findRequiredViewAsType(source, R.id.iv_first_charge, "field 'ivFirstCharge'", TextView.class);
    target.hudView = Utils.findRequiredViewAsType(source, R.id.hud_view, "field 'hudView'", TableLayout.class);
    target.imgStart = Utils.findRequiredViewAsType(source, R.id.img_start, "field 'imgStart'", ImageView.class);
    target.tvChargeText = Utils.findRequiredViewAsType(source, R.id.tv_charge_text, "field 'tvChargeText'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_detail, "field 'layoutDetail' and method 'showDetail'");
    target.layoutDetail = Utils.castView(view, R.id.layout_detail, "field 'layoutDetail'", LinearLayout.class);
    layoutDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showDetail();
      }
    });
    target.bgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bgImg'", ImageView.class);
    target.tvBaojia = Utils.findRequiredViewAsType(source, R.id.tv_baojia, "field 'tvBaojia'", TextView.class);
    view = Utils.findRequiredView(source, R.id.layout_baojia, "field 'layoutBaojia' and method 'showBaojiaDesc'");
    target.layoutBaojia = Utils.castView(view, R.id.layout_baojia, "field 'layoutBaojia'", LinearLayout.class);
    layoutBaojiaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.showBaojiaDesc();
      }
    });
    target.tvDaizhuaFlag = Utils.findRequiredViewAsType(source, R.id.tv_daizhua, "field 'tvDaizhuaFlag'", TextView.class);
    // The generic id progress is bound to the baojiaProgress field; renaming the id in the layout
    // means changing it here too, or binding fails at runtime.
    target.baojiaProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'baojiaProgress'", ProgressBar.class);
    target.layoutBaojiaDesc = Utils.findRequiredViewAsType(source, R.id.layout_baojia_desc, "field 'layoutBaojiaDesc'", LinearLayout.class);
    // The mask over the description panel hides it on tap, pairing with showBaojiaDesc on
    // layoutBaojia above.
    view = Utils.findRequiredView(source, R.id.layout_baojia_desc_mask, "field 'layoutBaojiaDescMask' and method 'hideBaojiaDesc'");
    target.layoutBaojiaDescMask = Utils.castView(view, R.id.layout_baojia_desc_mask, "field 'layoutBaojiaDescMask'", FrameLayout.class);
    layoutBaojiaDescMaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.hideBaojiaDesc();
      }
    });
    target.tvDelay = Utils.findRequiredViewAsType(source, R.id.tv_delay, "field 'tvDelay'", TextView.class);
    // topLayout, layoutAiming and layoutNotice use findRequiredView without a type, so their
    // fields are plain Views and no cast check is made.
    target.topLayout = Utils.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
    target.switchMusic = Utils.findRequiredViewAsType(source, R.id.switch_music, "field 'switchMusic'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_room_feedback, "field 'btnRoomFeedback' and method 'machineFeedBack'");
    target.btnRoomFeedback = Utils.castView(view, R.id.btn_room_feedback, "field 'btnRoomFeedback'", ImageView.class);
    btnRoomFeedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.machineFeedBack();
      }
    });
    target.ivSight = Utils.findRequiredViewAsType(source, R.id.iv_sight, "field 'ivSight'", ImageView.class);
    target.layoutAiming = Utils.findRequiredView(source, R.id.layout_aiming, "field 'layoutAiming'");
    target.aimingCount = Utils.findRequiredViewAsType(source, R.id.tv_aiming_count, "field 'aimingCount'", TextView.class);
    target.aimingTip = Utils.findRequiredViewAsType(source, R.id.aiming_tip, "field 'aimingTip'", LottieAnimationView.class);
    target.ivBaojiaDesc = Utils.findRequiredViewAsType(source, R.id.iv_baojia_desc, "field 'ivBaojiaDesc'", ImageView.class);
    target.tvMaintaince = Utils.findRequiredViewAsType(source, R.id.tv_maintance, "field 'tvMaintaince'", TextView.class);
    target.tvBajiTip = Utils.findRequiredViewAsType(source, R.id.tv_baji_tip, "field 'tvBajiTip'", TextView.class);
    target.layoutNotice = Utils.findRequiredView(source, R.id.layout_notice, "field 'layoutNotice'");
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", MarqueeTextView.class);
    // No fragment field exists for this view; the local layoutPayView is the only reference to it,
    // needed so unbind can clear the listener.
    view = Utils.findRequiredView(source, R.id.layout_pay, "method 'toPay'");
    layoutPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toPay();
      }
    });
    // Like layout_pay, the aiming switch is bound only to a method, so switchAimingView is its
    // sole stored reference.
    view = Utils.findRequiredView(source, R.id.switch_aiming, "method 'aimingClick'");
    switchAimingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.aimingClick();
      }
    });
  }

  /**
   * Releases the bindings by clearing every view field set on the fragment and removing every
   * listener installed by the constructor, so none of the views keeps alive the anonymous
   * listeners, which capture the fragment. It must run at most once per binding.
   */
  @Override
  public void unbind() {
    RoomLiveFullScreenFragment target = this.target;
    // Clearing this.target before doing the work means a second unbind finds null and throws
    // IllegalStateException instead of nulling fields again or touching listener views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Only fields assigned in the constructor are reset here; the pay and aiming-switch views have
    // no fragment fields, so they appear only in the listener section below.
    target.rootLayout = null;
    target.ijkLayout = null;
    target.ijkFrontVideoView = null;
    target.danmaku = null;
    target.viewerNumLayout = null;
    target.close = null;
    target.recyclerView = null;
    target.playerPortrait = null;
    target.ivAvatarStroke = null;
    target.playerWait = null;
    target.vipMark = null;
    target.loading = null;
    target.switchCamera = null;
    target.switchRoom = null;
    target.viewerNum = null;
    target.networkDesc = null;
    target.signal = null;
    target.tvStartPriceVip = null;
    target.controlLayout = null;
    target.playerLayout = null;
    target.viewerLayout = null;
    target.start = null;
    target.startText = null;
    target.startPrice = null;
    target.onlyVip = null;
    target.countDown = null;
    target.currentCoins = null;
    target.joyDown = null;
    target.joyLeft = null;
    target.joyRight = null;
    target.joyUp = null;
    target.claw = null;
    target.clawText = null;
    target.ivFirstCharge = null;
    target.hudView = null;
    target.imgStart = null;
    target.tvChargeText = null;
    target.layoutDetail = null;
    target.bgImg = null;
    target.tvBaojia = null;
    target.layoutBaojia = null;
    target.tvDaizhuaFlag = null;
    target.baojiaProgress = null;
    target.layoutBaojiaDesc = null;
    target.layoutBaojiaDescMask = null;
    target.tvDelay = null;
    target.topLayout = null;
    target.switchMusic = null;
    target.btnRoomFeedback = null;
    target.ivSight = null;
    target.layoutAiming = null;
    target.aimingCount = null;
    target.aimingTip = null;
    target.ivBaojiaDesc = null;
    target.tvMaintaince = null;
    target.tvBajiTip = null;
    target.layoutNotice = null;
    target.tvNotice = null;

    // Each stored view has its listener replaced with null, matching the listener type set at bind
    // time: click for the buttons, touch for the joystick, and both for start.
    closeView.setOnClickListener(null);
    closeView = null;
    switchCameraView.setOnClickListener(null);
    switchCameraView = null;
    switchRoomView.setOnClickListener(null);
    switchRoomView = null;
    // start had both a click and a touch listener, so both are cleared before its reference is
    // dropped.
    startView.setOnClickListener(null);
    startView.setOnTouchListener(null);
    startView = null;
    onlyVipView.setOnClickListener(null);
    onlyVipView = null;
    joyDownView.setOnTouchListener(null);
    joyDownView = null;
    joyLeftView.setOnTouchListener(null);
    joyLeftView = null;
    joyRightView.setOnTouchListener(null);
    joyRightView = null;
    joyUpView.setOnTouchListener(null);
    joyUpView = null;
    clawView.setOnClickListener(null);
    clawView = null;
    layoutDetailView.setOnClickListener(null);
    layoutDetailView = null;
    layoutBaojiaView.setOnClickListener(null);
    layoutBaojiaView = null;
    layoutBaojiaDescMaskView.setOnClickListener(null);
    layoutBaojiaDescMaskView = null;
    btnRoomFeedbackView.setOnClickListener(null);
    btnRoomFeedbackView = null;
    layoutPayView.setOnClickListener(null);
    layoutPayView = null;
    switchAimingView.setOnClickListener(null);
    switchAimingView = null;
  }
}
