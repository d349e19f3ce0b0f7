/*
 * Gives typed access to the dialog_online_award layout: a close button, a LotoNodePlayerView with
 * its cover image, and an OnlineAwardDialog.CloseHandler variable. The constructor receives
 * twenty-four views, including three sets each of frame, avatar, crown, jp label, label, light and
 * star, but keeps only three as fields. The handler sits in mHandlers, and subclasses change it
 * through the abstract setHandlers. In DialogOnlineAwardBindingImpl, setHandlers also leads to the
 * close button's click listener being rewired on the next executeBindings. The inflate and bind
 * overloads all resolve to R.layout.dialog_online_award.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.mvp.view.dialog.OnlineAwardDialog;
import com.drabenix.wawaji.widget.CircleImageView;
import com.drabenix.wawaji.widget.LotoNodePlayerView;

public abstract class DialogOnlineAwardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView closeButton;

  /**
   * It is protected so the Impl's setHandlers can write it. When it is null, the close button ends
   * up with no click listener after the next executeBindings.
   */
  protected OnlineAwardDialog.CloseHandler mHandlers;

  @NonNull
  public final LotoNodePlayerView jpPlayer;

  @NonNull
  public final ImageView jpPlayerCover;

  /**
   * Only closeButton, jpPlayer and jpPlayerCover are stored. The other twenty-one views are passed
   * in the parameter order the Impl must follow.
   */
  protected DialogOnlineAwardBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView closeButton, FrameLayout layoutOnline1, FrameLayout layoutOnline2,
      FrameLayout layoutOnline3, CircleImageView onlineAvatar1, CircleImageView onlineAvatar2,
      CircleImageView onlineAvatar3, ImageView onlineCrown1, ImageView onlineCrown2,
      ImageView onlineCrown3, ImageView onlineJpLabel1, ImageView onlineJpLabel2,
      ImageView onlineJpLabel3, LotoNodePlayerView jpPlayer, ImageView jpPlayerCover,
      TextView onlineLabel1, TextView onlineLabel2, TextView onlineLabel3, ImageView onlineLight1,
      ImageView onlineLight2, ImageView onlineLight3, ImageView onlineStar1, ImageView onlineStar2,
      ImageView onlineStar3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.jpPlayer = jpPlayer;
    this.jpPlayerCover = jpPlayerCover;
  }

  /**
   * The implementation must store the handler in mHandlers and request a rebind, so that the close
   * button's listener follows the new value.
   */
  public abstract void setHandlers(@Nullable OnlineAwardDialog.CloseHandler Handlers);

  /**
   * Returns whatever was last stored, even before any pending binding has run.
   */
  @Nullable
  public OnlineAwardDialog.CloseHandler getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static DialogOnlineAwardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogOnlineAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component. A null root ignores attachToRoot, as in
    // LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogOnlineAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<DialogOnlineAwardBinding>inflateInternal(inflater, R.layout.dialog_online_award, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogOnlineAwardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogOnlineAwardBinding>inflateInternal(inflater, R.layout.dialog_online_award, null, false, component);
  }

  public static DialogOnlineAwardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogOnlineAwardBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from dialog_online_award.
    return (DialogOnlineAwardBinding)bind(component, view, R.layout.dialog_online_award);
  }
}
