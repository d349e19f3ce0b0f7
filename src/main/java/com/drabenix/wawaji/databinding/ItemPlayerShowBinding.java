/*
 * Collects the eleven views of a player show row into final fields that the constructor assigns
 * once: avatar, like button and count, expandable text, photo grid, invite code, time, user name
 * and marks. inflate reaches inflateInternal with item_player_show and DataBindingUtil's default
 * component, and bind wraps a view already inflated from that layout. Both cast the generic result
 * to this class.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.utils.expandlayout.ExpandLayout;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.wawaji.widget.NinePhotoLayout;

/**
 * Binding for one row of the player show (item_player_show); the views come in the order the
 * Impl passes them.
 */
public abstract class ItemPlayerShowBinding extends ViewDataBinding {
  public final ImageView btnLike;

  public final ExpandLayout content;

  public final ImageWithFrameView ivAvatar;

  public final ImageView ivRecommand;

  public final ImageView ivVipMark;

  public final NinePhotoLayout ninePhotoLayout;

  public final ConstraintLayout rootLayout;

  public final TextView tvInviteCode;

  public final TextView tvLike;

  public final TextView tvTime;

  public final TextView tvUsername;

  protected ItemPlayerShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView btnLike, ExpandLayout content, ImageWithFrameView ivAvatar, ImageView ivRecommand,
      ImageView ivVipMark, NinePhotoLayout ninePhotoLayout, ConstraintLayout rootLayout,
      TextView tvInviteCode, TextView tvLike, TextView tvTime, TextView tvUsername) {
    // _localFieldCount is how many observable fields the concrete binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLike = btnLike;
    this.content = content;
    this.ivAvatar = ivAvatar;
    this.ivRecommand = ivRecommand;
    this.ivVipMark = ivVipMark;
    this.ninePhotoLayout = ninePhotoLayout;
    this.rootLayout = rootLayout;
    this.tvInviteCode = tvInviteCode;
    this.tvLike = tvLike;
    this.tvTime = tvTime;
    this.tvUsername = tvUsername;
  }

  /**
   * This is the only inflate overload here that takes a parent. The parent gives layout params and
   * gets the view only when attachToParent is true.
   */
  public static ItemPlayerShowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return (ItemPlayerShowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_player_show, parent,
        attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static ItemPlayerShowBinding bind(View view) {
    // The view must be the root of an item_player_show inflation for the binding lookup to produce
    // this type.
    return (ItemPlayerShowBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.item_player_show);
  }
}
