/*
 * Binds the image and name views of one goods-row holder from its inflated item view, and clears
 * them in unbind. A binding can be cleared only once.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class CreateOrderActivity$ViewHolder_ViewBinding implements Unbinder {
  private CreateOrderActivity.ViewHolder target;

  public CreateOrderActivity$ViewHolder_ViewBinding(CreateOrderActivity.ViewHolder target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.image, "field 'imageView'", ImageView.class);
    target.dollName = Utils.findRequiredViewAsType(source, com.drabenix.magicbox.R.id.doll_name, "field 'dollName'", TextView.class);
  }

  @Override
  public void unbind() {
    CreateOrderActivity.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so a cleared holder is never touched
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.dollName = null;
  }
}
