/*
 * Wires the twelve child views of one game cell into the fields of a GameFragment.GameViewHolder
 * and later lets them go. ButterKnife.bind, called in the holder's constructor, finds this class
 * from the holder's class name and runs its constructor. unbind undoes the assignments and can
 * succeed only once.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class GameFragment$GameViewHolder_ViewBinding implements Unbinder {
  /**
   * Kept only so unbind can reach the holder. Nulling it on the first unbind is what makes a
   * second call throw.
   */
  private GameFragment.GameViewHolder target;

  public GameFragment$GameViewHolder_ViewBinding(GameFragment.GameViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, quoting the field text, if item_game lacks this id or the
    // view is not the requested class. A broken cell layout therefore fails as soon as a holder is
    // built, not when a row is bound.
    target.deviceImage = Utils.findRequiredViewAsType(source, R.id.device_image, "field 'deviceImage'", ImageView.class);
    target.deviceName = Utils.findRequiredViewAsType(source, R.id.name, "field 'deviceName'", TextView.class);
    target.devicePrice = Utils.findRequiredViewAsType(source, R.id.price, "field 'devicePrice'", TextView.class);
    target.deviceStatus = Utils.findRequiredViewAsType(source, R.id.device_status, "field 'deviceStatus'", TextView.class);
    target.vipIcon = Utils.findRequiredViewAsType(source, R.id.vip_icon, "field 'vipIcon'", TextView.class);
    target.lt = Utils.findRequiredViewAsType(source, R.id.lt_iv, "field 'lt'", ImageView.class);
    target.rt = Utils.findRequiredViewAsType(source, R.id.rt_iv, "field 'rt'", ImageView.class);
    target.lb = Utils.findRequiredViewAsType(source, R.id.lb_iv, "field 'lb'", ImageView.class);
    target.rb = Utils.findRequiredViewAsType(source, R.id.rb_iv, "field 'rb'", ImageView.class);
    target.overlay = Utils.findRequiredViewAsType(source, R.id.overlay_iv, "field 'overlay'", ImageView.class);
    target.originalPrice = Utils.findRequiredViewAsType(source, R.id.original_price, "field 'originalPrice'", ImageView.class);
    target.tvPlayNum = Utils.findRequiredViewAsType(source, R.id.tv_play_num, "field 'tvPlayNum'", TextView.class);
  }

  @Override
  public void unbind() {
    GameFragment.GameViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceImage = null;
    target.deviceName = null;
    target.devicePrice = null;
    target.deviceStatus = null;
    target.vipIcon = null;
    target.lt = null;
    target.rt = null;
    target.lb = null;
    target.rb = null;
    target.overlay = null;
    target.originalPrice = null;
    target.tvPlayNum = null;
  }
}
