/*
 * Looks up the image view of a SlotScrollView row holder by id and stores it in the holder, then
 * clears it again on unbind.
 */
package com.drabenix.wawaji.widget;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class SlotScrollView$ViewHolder_ViewBinding implements Unbinder {
  private SlotScrollView.ViewHolder target;

  public SlotScrollView$ViewHolder_ViewBinding(SlotScrollView.ViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    SlotScrollView.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding must be unbound
    // exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
