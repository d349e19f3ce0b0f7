/*
 * Holds the views of the activity_personal_center layout and two binding variables: a UserBean and
 * the activity's ClickHandlers, set through abstract setters that a subclass implements. Instances
 * come from the inflate and bind factories, which pass the layout id to the data binding runtime.
 * The constructor receives the layout's id-bearing views in a fixed order and keeps a subset as
 * public final fields for direct access.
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

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.activities.PersonalCenterActivity;
import com.drabenix.wawaji.network.data.UserBean;
import com.drabenix.wawaji.widget.ImageWithFrameView;

public abstract class ActivityPersonalCenterBinding extends ViewDataBinding {
  /**
   * Holds the user that getUser returns as is; it is null until an implementation of setUser
   * assigns it.
   */
  protected UserBean mUser;

  /**
   * Holds the handlers read back through getHandlers; null until an implementation of setHandlers
   * assigns it.
   */
  protected PersonalCenterActivity.ClickHandlers mHandlers;

  /**
   * A custom ImageWithFrameView, unlike the plain ImageView icons below.
   */
  public final ImageWithFrameView avatarView;

  public final ImageView levelIcon;

  public final ImageView settingsIcon;

  public final LinearLayout layoutHeader;

  /**
   * Layout containers are public final fields set once at construction, so code can reach them
   * without a view lookup.
   */
  public final ConstraintLayout layoutProfile;

  public final ConstraintLayout layoutWallet;

  public final LinearLayoutCompat layoutMenu;

  public final ConstraintLayout layoutMyOrders;

  public final LinearLayout layoutAddress;

  public final ConstraintLayout layoutFeedback;

  public final ConstraintLayout layoutSetting;

  public final LinearLayout layoutInvite;

  public final ConstraintLayout layoutService;

  public final ConstraintLayout layoutAbout;

  public final ConstraintLayout layoutCoupon;

  public final ConstraintLayout layoutRecord;

  public final ConstraintLayout layoutLevel;

  public final LinearLayout layoutBottom;

  public final FrameLayout layoutContainer;

  public final LinearLayout layoutExtra;

  public final RelativeLayout layoutVip;

  public final ConstraintLayout layoutTop;

  public final View divider;

  /**
   * The text views are final too, so each reference stays the one passed in at inflation.
   */
  public final TextView tvName;

  public final TextView tvId;

  public final TextView tvBalance;

  public final TextView tvCoin;

  public final TextView tvNickname;

  public final TextView tvTip;

  /**
   * Arguments arrive in the order a subclass maps them, and only some are stored. backIcon,
   * couponIcon, feedbackIcon, profileIcon, recordIcon, the rightIcon views, walletIcon and
   * layoutSpare get no field here.
   */
  protected ActivityPersonalCenterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageWithFrameView avatarView, ImageView backIcon, ImageView couponIcon,
      ImageView feedbackIcon, ImageView levelIcon, ImageView profileIcon, ImageView recordIcon,
      ImageView rightIcon, ImageView rightIcon2, ImageView rightIcon3, ImageView rightIcon4,
      ImageView rightIcon5, ImageView settingsIcon, ImageView walletIcon,
      LinearLayout layoutHeader, ConstraintLayout layoutProfile, ConstraintLayout layoutWallet,
      LinearLayoutCompat layoutMenu, ConstraintLayout layoutMyOrders, LinearLayout layoutAddress,
      ConstraintLayout layoutFeedback, ConstraintLayout layoutSetting, LinearLayout layoutInvite,
      ConstraintLayout layoutService, ConstraintLayout layoutAbout, ConstraintLayout layoutCoupon,
      ConstraintLayout layoutRecord, LinearLayout layoutSpare, ConstraintLayout layoutLevel,
      LinearLayout layoutBottom, FrameLayout layoutContainer, LinearLayout layoutExtra,
      RelativeLayout layoutVip, ConstraintLayout layoutTop, View divider, TextView tvName,
      TextView tvId, TextView tvBalance, TextView tvCoin, TextView tvNickname,
      TextView tvTip) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track.
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.levelIcon = levelIcon;
    this.settingsIcon = settingsIcon;
    this.layoutHeader = layoutHeader;
    this.layoutProfile = layoutProfile;
    this.layoutWallet = layoutWallet;
    this.layoutMenu = layoutMenu;
    this.layoutMyOrders = layoutMyOrders;
    this.layoutAddress = layoutAddress;
    this.layoutFeedback = layoutFeedback;
    this.layoutSetting = layoutSetting;
    this.layoutInvite = layoutInvite;
    this.layoutService = layoutService;
    this.layoutAbout = layoutAbout;
    this.layoutCoupon = layoutCoupon;
    this.layoutRecord = layoutRecord;
    this.layoutLevel = layoutLevel;
    this.layoutBottom = layoutBottom;
    this.layoutContainer = layoutContainer;
    this.layoutExtra = layoutExtra;
    this.layoutVip = layoutVip;
    this.layoutTop = layoutTop;
    this.divider = divider;
    this.tvName = tvName;
    this.tvId = tvId;
    this.tvBalance = tvBalance;
    this.tvCoin = tvCoin;
    this.tvNickname = tvNickname;
    this.tvTip = tvTip;
  }

  /**
   * getUser reads mUser, so an implementation has to assign mUser for the getter to reflect the
   * call.
   */
  public abstract void setUser(UserBean user);

  public UserBean getUser() {
    return mUser;
  }

  /**
   * getHandlers reads mHandlers, so an implementation must store the value there.
   */
  public abstract void setHandlers(PersonalCenterActivity.ClickHandlers handlers);

  public PersonalCenterActivity.ClickHandlers getHandlers() {
    return mHandlers;
  }

  public static ActivityPersonalCenterBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // root supplies layout parameters, and when attachToRoot is true the inflated root is also
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonalCenterBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object _bindingComponent) {
    // inflateInternal inflates the layout through the data binding runtime and returns its
    // binding, cast here to this type.
    return (ActivityPersonalCenterBinding)inflateInternal(inflater, R.layout.activity_personal_center, root, attachToRoot, _bindingComponent);
  }

  public static ActivityPersonalCenterBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonalCenterBinding inflate(LayoutInflater inflater,
      Object _bindingComponent) {
    // With no parent, the root is inflated detached and without parent layout parameters.
    return (ActivityPersonalCenterBinding)inflateInternal(inflater, R.layout.activity_personal_center, null, false, _bindingComponent);
  }

  public static ActivityPersonalCenterBinding bind(View view) {
    // Uses the default component, which is null unless set through
    // DataBindingUtil.setDefaultComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityPersonalCenterBinding bind(View view, Object _bindingComponent) {
    // Expects view to be the root of an activity_personal_center inflation, and the cast relies on
    // the runtime returning this layout's binding.
    return (ActivityPersonalCenterBinding)bind(_bindingComponent, view, R.layout.activity_personal_center);
  }
}
