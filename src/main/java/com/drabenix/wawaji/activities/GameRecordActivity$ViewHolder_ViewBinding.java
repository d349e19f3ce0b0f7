/*
 * Copies the nine child views of one record row into a GameRecordActivity.ViewHolder, looking each
 * one up by id under the row view passed as source. ButterKnife.bind in the holder's constructor
 * finds this class by its name, so this constructor runs once per created holder. unbind reverses
 * it by nulling every field.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.widget.ImageWithFrameView;

public class GameRecordActivity$ViewHolder_ViewBinding implements Unbinder {
  private GameRecordActivity.ViewHolder target;

  public GameRecordActivity$ViewHolder_ViewBinding(GameRecordActivity.ViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is missing from the row layout or its view is not of
    // the stated class; the quoted text names the field in that error.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", RelativeLayout.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.portrait_circle_image, "field 'imageView'", ImageWithFrameView.class);
    target.portraitImage = Utils.findRequiredViewAsType(source, R.id.portrait_round_image, "field 'portraitImage'", ImageView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.timeAgo = Utils.findRequiredViewAsType(source, R.id.time_ago, "field 'timeAgo'", TextView.class);
    target.play = Utils.findRequiredViewAsType(source, R.id.play, "field 'play'", ImageView.class);
    target.enterRight = Utils.findRequiredViewAsType(source, R.id.enter_right, "field 'enterRight'", ImageView.class);
    target.result = Utils.findRequiredViewAsType(source, R.id.result, "field 'result'", TextView.class);
    target.appeal = Utils.findRequiredViewAsType(source, R.id.appeal_status, "field 'appeal'", TextView.class);
  }

  @Override
  public void unbind() {
    GameRecordActivity.ViewHolder target = this.target;
    // A second unbind fails here because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.imageView = null;
    target.portraitImage = null;
    target.userName = null;
    target.timeAgo = null;
    target.play = null;
    target.enterRight = null;
    target.result = null;
    target.appeal = null;
  }
}
