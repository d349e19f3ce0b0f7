/*
 * Binds the activity's back view so a debounced click calls its back method; unbind undoes this
 * once.
 */
package com.drabenix.wawaji.activities;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class AddPlayerShowActivity_ViewBinding implements Unbinder {
  private AddPlayerShowActivity target;

  private View backView;

  public AddPlayerShowActivity_ViewBinding(final AddPlayerShowActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout has no back view; the quoted text names the binding in that error.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  public void unbind() {
    // A second unbind fails fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
