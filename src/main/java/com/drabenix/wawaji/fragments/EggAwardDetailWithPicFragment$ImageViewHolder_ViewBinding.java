/*
 * Connects an ImageViewHolder to its row view. The constructor finds image_doll_desc in the row
 * and stores it in the holder's image field, and unbind clears that field. ButterKnife.bind in the
 * holder's constructor picks this class by the holder's binary class name.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class EggAwardDetailWithPicFragment$ImageViewHolder_ViewBinding implements Unbinder {
  private EggAwardDetailWithPicFragment.ImageViewHolder target;

  @UiThread
  public EggAwardDetailWithPicFragment$ImageViewHolder_ViewBinding(
      EggAwardDetailWithPicFragment.ImageViewHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image_doll_desc, "field 'image'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EggAwardDetailWithPicFragment.ImageViewHolder target = this.target;
    // A second unbind throws here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
  }
}
