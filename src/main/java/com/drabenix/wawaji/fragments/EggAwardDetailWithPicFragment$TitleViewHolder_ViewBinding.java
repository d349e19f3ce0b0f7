/*
 * Connects a TitleViewHolder to its row view: the constructor fills ivEgg and tvName from the row
 * by id, and unbind sets both back to null so the holder no longer references the views.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class EggAwardDetailWithPicFragment$TitleViewHolder_ViewBinding implements Unbinder {
  private EggAwardDetailWithPicFragment.TitleViewHolder target;

  @UiThread
  public EggAwardDetailWithPicFragment$TitleViewHolder_ViewBinding(
      EggAwardDetailWithPicFragment.TitleViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row or the view is not of the
    // given type, and the quoted text names the field in that error.
    target.ivEgg = Utils.findRequiredViewAsType(source, R.id.iv_egg, "field 'ivEgg'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EggAwardDetailWithPicFragment.TitleViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivEgg = null;
    target.tvName = null;
  }
}
