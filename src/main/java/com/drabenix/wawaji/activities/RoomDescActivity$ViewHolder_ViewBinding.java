/*
 * Looks up the image, status and current views of one row in the same-room list and stores them in
 * the holder's fields. unbind clears those fields again.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class RoomDescActivity$ViewHolder_ViewBinding implements Unbinder {
  private RoomDescActivity.ViewHolder target;

  public RoomDescActivity$ViewHolder_ViewBinding(RoomDescActivity.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row has no view with that id or the view has another type. The
    // quoted text names the field in that error.
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.status = Utils.findRequiredViewAsType(source, com.drabenix.magicbox.R.id.status, "field 'status'", TextView.class);
    target.current = Utils.findRequiredViewAsType(source, com.drabenix.magicbox.R.id.current, "field 'current'", TextView.class);
  }

  @Override
  public void unbind() {
    RoomDescActivity.ViewHolder target = this.target;
    // Unbinding works only once: target is nulled below, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.status = null;
    target.current = null;
  }
}
