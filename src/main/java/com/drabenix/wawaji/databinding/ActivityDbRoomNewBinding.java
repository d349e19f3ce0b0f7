/*
 * Binds the views of R.layout.activity_db_room_new (a room screen with a video player, a danmaku
 * overlay, a chat list, gift and recharge controls, and text for score, rank and coins) to typed
 * fields and holds the screen's click handler. The static inflate and bind methods inflate this
 * layout or wrap a view that already exists, and return a binding whose subclass supplies the
 * views to the constructor. The constructor stores only some of the views it receives. Wiring the
 * handler to the views is left to the subclass's setHandlers, so the handler should be set after
 * the binding is obtained.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.mvp.view.acitvity.DBRoomActivity;
import com.drabenix.wawaji.widget.CircleImageView;
import com.drabenix.wawaji.widget.LotoNodePlayerView;
import com.drabenix.wawaji.widget.MarqueeTextView;
import com.drabenix.wawaji.widget.StrokeTextView;

import master.flame.danmaku.ui.widget.DanmakuView;

public abstract class ActivityDbRoomNewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final ImageView shareButton;

  @NonNull
  public final RelativeLayout topBar;

  @NonNull
  public final RecyclerView messageList;

  @NonNull
  public final LinearLayout chatLayout;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final FrameLayout videoContainer;

  @NonNull
  public final RelativeLayout inputLayout;

  @NonNull
  public final LinearLayout rechargeLayout;

  @NonNull
  public final LotoNodePlayerView playerView;

  @NonNull
  public final MarqueeTextView marqueeText;

  @NonNull
  public final ImageView micIcon;

  @NonNull
  public final ImageView chargeIcon;

  @NonNull
  public final DanmakuView danmakuView;

  @NonNull
  public final FrameLayout effectContainer;

  @NonNull
  public final TextView coinText;

  @NonNull
  public final LottieAnimationView lottieView;

  @NonNull
  public final ImageView sendIcon;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final RelativeLayout bottomPanel;

  @NonNull
  public final StrokeTextView scoreText;

  @NonNull
  public final TextView rankText;

  @NonNull
  public final StrokeTextView nameText;

  @NonNull
  public final ImageView avatarIcon;

  @NonNull
  public final LinearLayout coinLayout;

  @NonNull
  public final ImageView tipIcon;

  @NonNull
  public final LinearLayout bottomBar;

  @NonNull
  public final FrameLayout giftLayout;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView muteIcon;

  @NonNull
  public final LinearLayout listLayout;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final StrokeTextView titleText;

  @NonNull
  public final ImageView emojiIcon;

  @NonNull
  public final ImageView giftButton;

  @NonNull
  public final FrameLayout playerContainer;

  @NonNull
  public final StrokeTextView countText;

  @NonNull
  public final TextView priceLabel;

  @NonNull
  public final StrokeTextView levelText;

  @NonNull
  public final LinearLayout userList;

  @NonNull
  public final ImageView giftIcon;

  /**
   * Filled by the subclass's setHandlers and returned by getHandlers; it is null until a handler
   * is set.
   */
  protected DBRoomActivity.DBRoomHandler mHandlers;

  /**
   * Parameters arrive in the order the subclass picks views from its bindings array, and the same
   * names often appear twice with different types. Only the parameters assigned below become
   * fields; footerLayout, menuLayout, statusText, dotPoint, dotPoint1 and the duplicate-named
   * variants are taken but not stored.
   */
  protected ActivityDbRoomNewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottomBar, ImageView closeButton, ImageView backButton, ImageView giftIcon,
      ImageView shareButton, StrokeTextView titleText, StrokeTextView countText,
      DanmakuView danmakuView, ImageView playerContainer, FrameLayout videoContainer,
      FrameLayout playerContainer1, LinearLayout bottomBar1, LotoNodePlayerView playerView,
      RelativeLayout topBar, ImageView chargeIcon, LinearLayout coinLayout,
      LinearLayout rechargeLayout, LinearLayout chatLayout, FrameLayout giftLayout,
      LinearLayout footerLayout, RelativeLayout bottomPanel, LottieAnimationView lottieView,
      TextView rankText, ImageView avatarIcon, CircleImageView avatarImage,
      FrameLayout effectContainer, ImageView micIcon, LinearLayout menuLayout, LinearLayout userList,
      RelativeLayout inputLayout, ImageView sendIcon, ImageView emojiIcon, ImageView giftButton,
      TextView priceText, TextView coinText, ImageView tipIcon, ConstraintLayout giftLayout1,
      LinearLayout listLayout, TextView statusText, StrokeTextView nameText, TextView hintText,
      MarqueeTextView marqueeText, TextView priceLabel, StrokeTextView scoreText,
      ImageView dotPoint, View dotPoint1, StrokeTextView levelText, LinearLayout chatLayout1,
      RecyclerView messageList, ImageView muteIcon) {
    // The local field count tells the base class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.shareButton = shareButton;
    this.topBar = topBar;
    this.messageList = messageList;
    // chatLayout takes the first LinearLayout parameter; chatLayout1, which comes after levelText,
    // is not kept.
    this.chatLayout = chatLayout;
    this.avatarImage = avatarImage;
    this.videoContainer = videoContainer;
    this.inputLayout = inputLayout;
    this.rechargeLayout = rechargeLayout;
    this.playerView = playerView;
    this.marqueeText = marqueeText;
    this.micIcon = micIcon;
    this.chargeIcon = chargeIcon;
    this.danmakuView = danmakuView;
    this.effectContainer = effectContainer;
    this.coinText = coinText;
    this.lottieView = lottieView;
    this.sendIcon = sendIcon;
    this.priceText = priceText;
    this.bottomPanel = bottomPanel;
    this.scoreText = scoreText;
    this.rankText = rankText;
    this.nameText = nameText;
    this.avatarIcon = avatarIcon;
    this.coinLayout = coinLayout;
    this.tipIcon = tipIcon;
    // The LinearLayout parameter bottomBar1 fills this field; the View-typed bottomBar parameter
    // is not kept.
    this.bottomBar = bottomBar1;
    // giftLayout takes the FrameLayout parameter; the ConstraintLayout parameter giftLayout1 is
    // not kept.
    this.giftLayout = giftLayout;
    this.closeButton = closeButton;
    this.muteIcon = muteIcon;
    this.listLayout = listLayout;
    this.hintText = hintText;
    this.titleText = titleText;
    this.emojiIcon = emojiIcon;
    this.giftButton = giftButton;
    // The FrameLayout parameter playerContainer1 fills this field, not the ImageView parameter
    // named playerContainer.
    this.playerContainer = playerContainer1;
    this.countText = countText;
    this.priceLabel = priceLabel;
    this.levelText = levelText;
    this.userList = userList;
    this.giftIcon = giftIcon;
  }

  /**
   * Implementations must store the handler in mHandlers and arrange for the views' listeners to
   * use it.
   */
  public abstract void setHandlers(@Nullable DBRoomActivity.DBRoomHandler handlers);

  @Nullable
  public DBRoomActivity.DBRoomHandler getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static ActivityDbRoomNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component and keeps the caller's choice of parent and
    // attachment.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityDbRoomNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the caller must add getRoot() to a hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityDbRoomNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates only activity_db_room_new and returns the binding created for it,
    // cast to this type.
    return ViewDataBinding.<ActivityDbRoomNewBinding>inflateInternal(inflater, R.layout.activity_db_room_new, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityDbRoomNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and false for attaching give a view that has no parent.
    return ViewDataBinding.<ActivityDbRoomNewBinding>inflateInternal(inflater, R.layout.activity_db_room_new, null, false, component);
  }

  public static ActivityDbRoomNewBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDbRoomNewBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind matches the view against R.layout.activity_db_room_new; the cast holds only
    // for a view from that layout.
    return (ActivityDbRoomNewBinding)bind(component, view, R.layout.activity_db_room_new);
  }
}
