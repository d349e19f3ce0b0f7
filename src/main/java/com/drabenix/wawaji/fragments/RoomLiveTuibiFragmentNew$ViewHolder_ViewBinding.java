/*
 * Binds a ViewHolder's portrait field to the viewer_portrait view found in the given source view,
 * and clears that field again on unbind.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.widget.ImageWithFrameView;

public class RoomLiveTuibiFragmentNew$ViewHolder_ViewBinding implements Unbinder {
  private RoomLiveTuibiFragmentNew.ViewHolder target;

  public RoomLiveTuibiFragmentNew$ViewHolder_ViewBinding(RoomLiveTuibiFragmentNew.ViewHolder target,
      View source) {
    this.target = target;

    // ButterKnife's findRequiredViewAsType fails here if the view is missing or is not an
    // ImageWithFrameView.
    target.portrait = Utils.findRequiredViewAsType(source, R.id.viewer_portrait, "field 'portrait'", ImageWithFrameView.class);
  }

  @Override
  public void unbind() {
    RoomLiveTuibiFragmentNew.ViewHolder target = this.target;
    // Calling unbind a second time throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.portrait = null;
  }
}
