/*
 * Wires an EggFragment.EggItemViewHolder to the views of one list row and later releases them.
 * ButterKnife.bind in the holder's constructor creates this binding. Its constructor looks up each
 * view by id and stores it in the matching holder field. unbind nulls the same eight fields, so
 * the constructor and unbind must list the same fields.
 */
package com.drabenix.wawaji.fragments.maincn;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class EggFragment$EggItemViewHolder_ViewBinding implements Unbinder {
  private EggFragment.EggItemViewHolder target;

  /**
   * Each lookup throws if the row layout lacks the id or the view is not of the requested class,
   * so the item layout and these ids must stay in step.
   */
  @UiThread
  public EggFragment$EggItemViewHolder_ViewBinding(EggFragment.EggItemViewHolder target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ConstraintLayout.class);
    target.iv1 = Utils.findRequiredViewAsType(source, R.id.iv1, "field 'iv1'", ImageView.class);
    target.iv2 = Utils.findRequiredViewAsType(source, R.id.iv2, "field 'iv2'", ImageView.class);
    target.iv3 = Utils.findRequiredViewAsType(source, R.id.iv3, "field 'iv3'", ImageView.class);
    target.iv4 = Utils.findRequiredViewAsType(source, R.id.iv4, "field 'iv4'", ImageView.class);
    target.tvEggDesc = Utils.findRequiredViewAsType(source, R.id.tv_egg_desc, "field 'tvEggDesc'", TextView.class);
    target.eggAwardDesc = Utils.findRequiredViewAsType(source, R.id.egg_award_desc, "field 'eggAwardDesc'", TextView.class);
    target.tvEggPrice = Utils.findRequiredViewAsType(source, R.id.tv_egg_price, "field 'tvEggPrice'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EggFragment.EggItemViewHolder target = this.target;
    // A second unbind finds target already null and throws, so a binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.iv1 = null;
    target.iv2 = null;
    target.iv3 = null;
    target.iv4 = null;
    target.tvEggDesc = null;
    target.eggAwardDesc = null;
    target.tvEggPrice = null;
  }
}
