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
 * Base binding for fragment_user. The constructor takes every view but keeps none as a field, so
 * callers get no view references from this class.
 */
public abstract class FragmentUserBinding extends ViewDataBinding {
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
    // _localFieldCount is the number of observable fields watched; the Impl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default component. Every inflate and bind overload ends in one of the two
    // inflateInternal calls or in the bind call below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // With attachToParent true, the new view is added to parent. When parent is null, layout
    // params are not taken from it.
    return ViewDataBinding.<FragmentUserBinding>inflateInternal(inflater, R.layout.fragment_user, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static FragmentUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentUserBinding>inflateInternal(inflater, R.layout.fragment_user, null, false, component);
  }

  @NonNull
  public static FragmentUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_user; a view from another layout does
    // not yield this binding type.
    return (FragmentUserBinding)bind(component, view, R.layout.fragment_user);
  }
}
