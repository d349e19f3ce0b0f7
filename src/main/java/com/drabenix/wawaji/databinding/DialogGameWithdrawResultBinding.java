/*
 * Gives typed access to the dialog_game_withdraw_result layout's views: an avatar, a position
 * image with status text, coin and award counts with icons, two RecyclerViews each paired with an
 * empty-state text, and a clickable image. It also holds the CloseHandler data variable. The
 * inflate and bind methods build the binding either from a fresh inflation or from a view already
 * inflated from the layout. setHandlers is abstract, so the subclass decides how the handler
 * reaches the views.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.fragments.WithdrawResultDialog;
import com.drabenix.wawaji.widget.CircleImageView;
import com.drabenix.wawaji.widget.StrokeTextView;

public abstract class DialogGameWithdrawResultBinding extends ViewDataBinding {
  /**
   * The only view whose behaviour the subclass drives from handlers, through its click listener.
   */
  @NonNull
  public final ImageView clickImage;

  @NonNull
  public final ImageView gamePos;

  @NonNull
  public final ImageView awardsIcon;

  @NonNull
  public final CircleImageView myAvatar;

  /**
   * This class sets no adapter or layout manager on soulList or weaponsList. noSoulText and
   * noWeaponsText are their matching empty-state texts.
   */
  @NonNull
  public final RecyclerView soulList;

  @NonNull
  public final RecyclerView weaponsList;

  @NonNull
  public final TextView awardsCount;

  @NonNull
  public final StrokeTextView awardsDesc;

  @NonNull
  public final TextView coinsCount;

  @NonNull
  public final TextView noSoulText;

  @NonNull
  public final TextView noWeaponsText;

  @NonNull
  public final TextView posStatusText;

  @Bindable
  protected WithdrawResultDialog.CloseHandler handlers;

  /**
   * The subclass passes the widgets already cast, in this parameter order. Several layout
   * containers and labels are accepted alongside the public fields, and _localFieldCount gives how
   * many observable fields are watched.
   */
  protected DialogGameWithdrawResultBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView clickImage, ImageView gamePos, ImageView awardsIcon,
      ImageView coinsIcon, RelativeLayout layoutCoins, RelativeLayout layoutHead,
      LinearLayout layoutWeapon, CircleImageView myAvatar, RecyclerView soulList,
      RecyclerView weaponsList, TextView awardsCount, StrokeTextView awardsDesc,
      TextView coinsCount, TextView noSoulText, TextView noWeaponsText, TextView posStatusText,
      StrokeTextView textView3, StrokeTextView textView4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clickImage = clickImage;
    this.gamePos = gamePos;
    this.awardsIcon = awardsIcon;
    this.myAvatar = myAvatar;
    this.soulList = soulList;
    this.weaponsList = weaponsList;
    this.awardsCount = awardsCount;
    this.awardsDesc = awardsDesc;
    this.coinsCount = coinsCount;
    this.noSoulText = noSoulText;
    this.noWeaponsText = noWeaponsText;
    this.posStatusText = posStatusText;
  }

  /**
   * Abstract so that a subclass can store the handler and schedule a rebind in one step.
   */
  public abstract void setHandlers(@Nullable WithdrawResultDialog.CloseHandler handlers);

  @Nullable
  public WithdrawResultDialog.CloseHandler getHandlers() {
    return handlers;
  }

  @NonNull
  public static DialogGameWithdrawResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and delegates to the deprecated four-argument
    // overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGameWithdrawResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is returned unattached and without container layout
    // parameters.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGameWithdrawResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with this resource id and returns the binding object
    // created for it.
    return ViewDataBinding.<DialogGameWithdrawResultBinding>inflateInternal(inflater, R.layout.dialog_game_withdraw_result, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogGameWithdrawResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogGameWithdrawResultBinding>inflateInternal(inflater, R.layout.dialog_game_withdraw_result, null, false, component);
  }

  public static DialogGameWithdrawResultBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGameWithdrawResultBinding bind(@NonNull View view, @Nullable Object component) {
    // Expects a view inflated from dialog_game_withdraw_result, because that layout id determines
    // the returned binding type.
    return (DialogGameWithdrawResultBinding)bind(component, view, R.layout.dialog_game_withdraw_result);
  }
}
