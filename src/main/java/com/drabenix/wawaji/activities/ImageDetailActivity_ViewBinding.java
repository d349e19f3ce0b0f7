/*
 * Binds ImageDetailActivity's image view and sends clicks on the back view to its back method
 * through ButterKnife. unbind nulls the field, removes the listener and throws if it is called a
 * second time.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class ImageDetailActivity_ViewBinding implements Unbinder {
  private ImageDetailActivity target;

  /**
   * The back view has no field in the activity, so it is held here only so unbind can detach its
   * listener.
   */
  private View viewBack;

  public ImageDetailActivity_ViewBinding(final ImageDetailActivity target, View source) {
    this.target = target;

    View view;
    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    view = Utils.findRequiredView(source, com.drabenix.magicbox.R.id.back, "method 'back'");
    viewBack = view;
    // Debounced, so a rapid double tap triggers back only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    ImageDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
