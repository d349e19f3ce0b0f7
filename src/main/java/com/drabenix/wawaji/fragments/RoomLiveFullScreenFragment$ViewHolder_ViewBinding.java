/*
 * Binds the two views of a list item holder, a framed portrait and a VIP mark, and clears them
 * again on unbind.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.widget.ImageWithFrameView;

public class RoomLiveFullScreenFragment$ViewHolder_ViewBinding implements Unbinder {
  private RoomLiveFullScreenFragment.ViewHolder target;

  /**
   * Either lookup throws if its id is missing from source or has the wrong type.
   */
  public RoomLiveFullScreenFragment$ViewHolder_ViewBinding(RoomLiveFullScreenFragment.ViewHolder target,
      View source) {
    this.target = target;

    target.portrait = Utils.findRequiredViewAsType(source, R.id.viewer_portrait, "field 'portrait'", ImageWithFrameView.class);
    target.vipMark = Utils.findRequiredViewAsType(source, R.id.vip_mark, "field 'vipMark'", ImageView.class);
  }

  @Override
  public void unbind() {
    RoomLiveFullScreenFragment.ViewHolder target = this.target;
    // A second unbind() throws, because the target reference was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.portrait = null;
    target.vipMark = null;
  }
}
