/*
 * Copies the views of one room grid cell into the fields of a
 * RoomFragment.DeviceRecyclerViewHolder and later clears them. The constructor runs once per
 * holder, when the holder binds its item view. unbind reverses it, and a second unbind throws
 * because target is then null.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class RoomFragment$DeviceRecyclerViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled in. It is null after unbind, which is how a repeated unbind is
   * detected.
   */
  private RoomFragment.DeviceRecyclerViewHolder target;

  /**
   * Each lookup searches source for the id and casts the view to the given type. ButterKnife's
   * findRequiredViewAsType throws if the view is absent or has another type, and the quoted field
   * name appears only in that error, so the item layout must contain all fifteen ids.
   */
  public RoomFragment$DeviceRecyclerViewHolder_ViewBinding(RoomFragment.DeviceRecyclerViewHolder target,
      View source) {
    this.target = target;

    target.deviceImage = Utils.findRequiredViewAsType(source, R.id.device_image, "field 'deviceImage'", ImageView.class);
    target.maintainedImage = Utils.findRequiredViewAsType(source, R.id.maintained_image, "field 'maintainedImage'", ImageView.class);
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
    target.tvRoomBaojia = Utils.findRequiredViewAsType(source, R.id.tv_room_baojia, "field 'tvRoomBaojia'", TextView.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    target.ivShadow = Utils.findRequiredViewAsType(source, R.id.iv_shadow, "field 'ivShadow'", ImageView.class);
  }

  /**
   * Clears this.target before the holder fields, so a second call fails on the null check instead
   * of clearing again. After this the holder's view fields are null and must not be read.
   */
  @Override
  public void unbind() {
    RoomFragment.DeviceRecyclerViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.deviceImage = null;
    target.maintainedImage = null;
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
    target.tvRoomBaojia = null;
    target.ivLock = null;
    target.ivShadow = null;
  }
}
