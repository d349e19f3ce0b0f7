/*
 * Fills the picture row holder's image field from the item view and clears it in unbind.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class WaDetailWithPicFragment$ViewHolder_ViewBinding implements Unbinder {
  private WaDetailWithPicFragment.ViewHolder target;

  public WaDetailWithPicFragment$ViewHolder_ViewBinding(WaDetailWithPicFragment.ViewHolder target,
      View source) {
    this.target = target;

    // The lookup throws if the item layout lacks image_doll_desc or if that view is not an
    // ImageView.
    target.image = Utils.findRequiredViewAsType(source, R.id.image_doll_desc, "field 'image'", ImageView.class);
  }

  @Override
  public void unbind() {
    WaDetailWithPicFragment.ViewHolder target = this.target;
    // Unbinding twice throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
