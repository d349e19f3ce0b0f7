/*
 * Binds the views of the H5 game screen into an H5GameActivity's fields with ButterKnife and sends
 * clicks on the close view to the activity's onClose. The constructor looks up each view under
 * source by id and fails if one is missing or has the wrong type. unbind reverses this by nulling
 * those fields and detaching the click listener, and it may run only once.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.widget.H5GameWebView;

public class H5GameActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind, so null here means the bindings were already
   * released.
   */
  private H5GameActivity target;

  /**
   * Kept only so unbind can remove the click listener it set.
   */
  private View viewClose;

  public H5GameActivity_ViewBinding(final H5GameActivity target, View source) {
    this.target = target;

    View view;
    target.webGame = Utils.findRequiredViewAsType(source, R.id.web_game, "field 'webGame'", H5GameWebView.class);
    // The close view is looked up once and used twice: cast into the activity's close field and
    // given the click listener.
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClose'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    viewClose = view;
    // The debouncing listener ignores a second click that arrives before it re-enables, so a quick
    // double tap calls onClose once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClose();
      }
    });
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.tvUsername = Utils.findRequiredViewAsType(source, R.id.tv_username, "field 'tvUsername'", TextView.class);
    target.tvLipstickName = Utils.findRequiredViewAsType(source, R.id.tv_lipstick_name, "field 'tvLipstickName'", TextView.class);
    target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
    target.ivLipstick = Utils.findRequiredViewAsType(source, R.id.iv_lipstick, "field 'ivLipstick'", ImageView.class);
    target.bgShare = Utils.findRequiredViewAsType(source, R.id.layout_share, "field 'bgShare'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    H5GameActivity target = this.target;
    // A second unbind fails here rather than touching a target that was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webGame = null;
    target.close = null;
    target.ivAvatar = null;
    target.ivBg = null;
    target.tvUsername = null;
    target.tvLipstickName = null;
    target.tvInviteCode = null;
    target.ivLipstick = null;
    target.bgShare = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
