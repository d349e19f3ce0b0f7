/*
 * Binds the seven view fields of a catch-record row holder to views found by id in the row layout,
 * and clears them again on unbind. The constructor must finish before the holder's fields are
 * read. Unbind may run only once per binding, because a second call finds no stored target and
 * throws.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.widget.ImageWithFrameView;

public class OtherUserAchieveActivity$CatchListViewHolder_ViewBinding implements Unbinder {
  private OtherUserAchieveActivity.CatchListViewHolder target;

  @UiThread
  public OtherUserAchieveActivity$CatchListViewHolder_ViewBinding(
      OtherUserAchieveActivity.CatchListViewHolder target, View source) {
    this.target = target;

    // Each lookup searches only under the given source view. It throws, quoting the field name,
    // when the id is missing or the view has another type, so the row layout must contain all
    // seven ids.
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'relativeLayout'", RelativeLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.portrait_circle_image, "field 'imageView'", ImageWithFrameView.class);
    target.portraitImage = Utils.findRequiredViewAsType(source, R.id.portrait_round_image, "field 'portraitImage'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.timeAgo = Utils.findRequiredViewAsType(source, R.id.time_ago, "field 'timeAgo'", TextView.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", ImageView.class);
    target.tvWins = Utils.findRequiredViewAsType(source, R.id.tv_wins, "field 'tvWins'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtherUserAchieveActivity.CatchListViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The stored target is dropped before its fields are nulled, so any later unbind fails the
    // null check above instead of clearing a second time.
    this.target = null;

    target.relativeLayout = null;
    target.imageView = null;
    target.portraitImage = null;
    target.userName = null;
    target.timeAgo = null;
    target.play = null;
    target.tvWins = null;
  }
}
