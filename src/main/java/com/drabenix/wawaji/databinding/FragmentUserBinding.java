/*
 * Gives typed, direct access to the views of the fragment_user layout: the avatar, the balance
 * texts, the invite code row, the VIP row and many menu rows. Every inflate variant ends in
 * ViewDataBinding.inflateInternal with R.layout.fragment_user. Every bind variant ends in the base
 * bind with the same layout id, and that call supplies the concrete subclass instance. Callers
 * then read the final fields instead of looking views up by id.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.widget.ImageWithFrameView;

/**
 * Base binding for fragment_user. The constructor takes every view with an id and keeps each as a
 * field.
 */
public abstract class FragmentUserBinding extends ViewDataBinding {
  public final ImageView arrowRight;
  /**
   * A plain View rather than an ImageView, as is notificationRedPoint, so only generic View
   * methods apply without a cast.
   */
  public final View expirePoint;
  public final ImageView ivAddress;
  /**
   * Typed as the app's ImageWithFrameView, so its own methods can be called without a cast.
   */
  public final ImageWithFrameView ivAvatar;
  public final ImageView ivCatchHistory;
  public final ImageView ivCharge;
  public final ImageView ivChargeEgg;
  public final ImageView ivChargeHistory;
  public final ImageView ivDolls;
  public final ImageView ivHelp;
  public final ImageView ivInvite;
  public final ImageView ivMore;
  public final ImageView ivRealNameTag;
  public final ImageView ivSetting;
  public final ImageView ivTicket;
  public final ImageView ivUserInfo;
  public final ImageView ivVipMark;
  public final ImageView ivVoucher;
  public final ImageView ivWelfare;
  public final ImageView ivYoung;
  /**
   * The layout* fields mix LinearLayout and ConstraintLayout containers. The declared type here
   * must match the view in the layout, or the subclass's cast fails.
   */
  public final LinearLayout layoutAchieveTask;
  public final ConstraintLayout layoutAddress;
  public final LinearLayout layoutBar;
  public final ConstraintLayout layoutCharge;
  public final ConstraintLayout layoutChargeEgg;
  public final ConstraintLayout layoutChargeHistory;
  public final LinearLayout layoutCoins;
  public final ConstraintLayout layoutDolls;
  public final ConstraintLayout layoutGameHistory;
  public final LinearLayout layoutGems;
  public final ConstraintLayout layoutHelp;
  public final ConstraintLayout layoutInvite;
  public final LinearLayout layoutInviteCode;
  public final LinearLayout layoutMyAchieve;
  public final LinearLayout layoutMyJp;
  public final LinearLayout layoutMySoul;
  public final LinearLayout layoutPoints;
  public final ConstraintLayout layoutSetting;
  public final LinearLayout layoutSettings;
  public final LinearLayout layoutSettings2;
  public final LinearLayout layoutSettings3;
  public final LinearLayout layoutSettings4;
  public final ConstraintLayout layoutTicket;
  public final LinearLayout layoutTickets;
  public final LinearLayout layoutTrophy;
  public final ConstraintLayout layoutUserInfo;
  /**
   * The only RelativeLayout among the fields. Code that changes its layout params must use
   * RelativeLayout.LayoutParams.
   */
  public final RelativeLayout layoutVip;
  public final ConstraintLayout layoutVoucher;
  public final ConstraintLayout layoutWelfare;
  public final ConstraintLayout layoutYoung;
  public final ImageView notificationIcon;
  public final View notificationRedPoint;
  public final ImageView statusVip;
  public final ConstraintLayout topLayout;
  public final TextView tvCopy;
  public final TextView tvEggCount;
  public final TextView tvInviteCode;
  public final TextView tvInviteDesc;
  /**
   * tvRestCoins, tvRestGems and tvRestPoints are separate TextViews, and each is set on its own by
   * the code that uses this binding.
   */
  public final TextView tvRestCoins;
  public final TextView tvRestGems;
  public final TextView tvRestPoints;
  public final TextView tvUsername;
  public final TextView tvVipMark;
  public final TextView tvVipType;
  public final ConstraintLayout userCard;

  /**
   * The view parameters follow the alphabetical field order, and a subclass must pass views in
   * exactly this order. Each one is stored as given, so a null argument leaves the matching field
   * null. _localFieldCount tells the base class how many observable fields it tracks.
   */
  protected FragmentUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrowRight, View expirePoint, ImageView ivAddress, ImageWithFrameView ivAvatar,
      ImageView ivCatchHistory, ImageView ivCharge, ImageView ivChargeEgg,
      ImageView ivChargeHistory, ImageView ivDolls, ImageView ivHelp, ImageView ivInvite,
      ImageView ivMore, ImageView ivRealNameTag, ImageView ivSetting, ImageView ivTicket,
      ImageView ivUserInfo, ImageView ivVipMark, ImageView ivVoucher, ImageView ivWelfare,
      ImageView ivYoung, LinearLayout layoutAchieveTask, ConstraintLayout layoutAddress,
      LinearLayout layoutBar, ConstraintLayout layoutCharge, ConstraintLayout layoutChargeEgg,
      ConstraintLayout layoutChargeHistory, LinearLayout layoutCoins,
      ConstraintLayout layoutDolls, ConstraintLayout layoutGameHistory, LinearLayout layoutGems,
      ConstraintLayout layoutHelp, ConstraintLayout layoutInvite, LinearLayout layoutInviteCode,
      LinearLayout layoutMyAchieve, LinearLayout layoutMyJp, LinearLayout layoutMySoul,
      LinearLayout layoutPoints, ConstraintLayout layoutSetting, LinearLayout layoutSettings,
      LinearLayout layoutSettings2, LinearLayout layoutSettings3, LinearLayout layoutSettings4,
      ConstraintLayout layoutTicket, LinearLayout layoutTickets, LinearLayout layoutTrophy,
      ConstraintLayout layoutUserInfo, RelativeLayout layoutVip, ConstraintLayout layoutVoucher,
      ConstraintLayout layoutWelfare, ConstraintLayout layoutYoung, ImageView notificationIcon,
      View notificationRedPoint, ImageView statusVip, ConstraintLayout topLayout, TextView tvCopy,
      TextView tvEggCount, TextView tvInviteCode, TextView tvInviteDesc, TextView tvRestCoins,
      TextView tvRestGems, TextView tvRestPoints, TextView tvUsername, TextView tvVipMark,
      TextView tvVipType, ConstraintLayout userCard) {
    // The base class is set up first with the component and root. Only then are the final fields
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.arrowRight = arrowRight;
    this.expirePoint = expirePoint;
    this.ivAddress = ivAddress;
    this.ivAvatar = ivAvatar;
    this.ivCatchHistory = ivCatchHistory;
    this.ivCharge = ivCharge;
    this.ivChargeEgg = ivChargeEgg;
    this.ivChargeHistory = ivChargeHistory;
    this.ivDolls = ivDolls;
    this.ivHelp = ivHelp;
    this.ivInvite = ivInvite;
    this.ivMore = ivMore;
    this.ivRealNameTag = ivRealNameTag;
    this.ivSetting = ivSetting;
    this.ivTicket = ivTicket;
    this.ivUserInfo = ivUserInfo;
    this.ivVipMark = ivVipMark;
    this.ivVoucher = ivVoucher;
    this.ivWelfare = ivWelfare;
    this.ivYoung = ivYoung;
    this.layoutAchieveTask = layoutAchieveTask;
    this.layoutAddress = layoutAddress;
    this.layoutBar = layoutBar;
    this.layoutCharge = layoutCharge;
    this.layoutChargeEgg = layoutChargeEgg;
    this.layoutChargeHistory = layoutChargeHistory;
    this.layoutCoins = layoutCoins;
    this.layoutDolls = layoutDolls;
    this.layoutGameHistory = layoutGameHistory;
    this.layoutGems = layoutGems;
    this.layoutHelp = layoutHelp;
    this.layoutInvite = layoutInvite;
    this.layoutInviteCode = layoutInviteCode;
    this.layoutMyAchieve = layoutMyAchieve;
    this.layoutMyJp = layoutMyJp;
    this.layoutMySoul = layoutMySoul;
    this.layoutPoints = layoutPoints;
    this.layoutSetting = layoutSetting;
    this.layoutSettings = layoutSettings;
    this.layoutSettings2 = layoutSettings2;
    this.layoutSettings3 = layoutSettings3;
    this.layoutSettings4 = layoutSettings4;
    this.layoutTicket = layoutTicket;
    this.layoutTickets = layoutTickets;
    this.layoutTrophy = layoutTrophy;
    this.layoutUserInfo = layoutUserInfo;
    this.layoutVip = layoutVip;
    this.layoutVoucher = layoutVoucher;
    this.layoutWelfare = layoutWelfare;
    this.layoutYoung = layoutYoung;
    this.notificationIcon = notificationIcon;
    this.notificationRedPoint = notificationRedPoint;
    this.statusVip = statusVip;
    this.topLayout = topLayout;
    this.tvCopy = tvCopy;
    this.tvEggCount = tvEggCount;
    this.tvInviteCode = tvInviteCode;
    this.tvInviteDesc = tvInviteDesc;
    this.tvRestCoins = tvRestCoins;
    this.tvRestGems = tvRestGems;
    this.tvRestPoints = tvRestPoints;
    this.tvUsername = tvUsername;
    this.tvVipMark = tvVipMark;
    this.tvVipType = tvVipType;
    this.userCard = userCard;
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the process-wide default component from DataBindingUtil, with no parent container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies the layout params for the root. If attachToParent is true, the inflated root
    // is also added to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // inflateInternal inflates fragment_user and returns the binding created for it. The type
    // argument fixes the static return type.
    return ViewDataBinding.<FragmentUserBinding>inflateInternal(inflater, R.layout.fragment_user, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes null and false, so the root gets no layout params from a container and is not
    // attached to anything.
    return ViewDataBinding.<FragmentUserBinding>inflateInternal(inflater, R.layout.fragment_user, null, false, component);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View view) {
    // For a view tree that is already inflated, such as one returned by a fragment's onCreateView,
    // using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserBinding bind(@NonNull View view, @Nullable Object component) {
    // view is expected to be the root of an inflated fragment_user layout. The result of the base
    // bind is cast to this abstract type.
    return (FragmentUserBinding)bind(component, view, R.layout.fragment_user);
  }
}
