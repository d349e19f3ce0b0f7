/*
 * Wires each view field of RoomLazyFragment's DeviceRecyclerViewHolder to its view in an inflated
 * room card, and releases those fields again. The constructor is reached through ButterKnife.bind
 * in the holder's constructor. It stores the holder so that unbind can later null the same fifteen
 * fields on that same holder.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class RoomLazyFragment$DeviceRecyclerViewHolder_ViewBinding implements Unbinder {
/**
 * Non-null from construction until the first unbind; null marks the bindings as already released.
 */
private RoomLazyFragment.DeviceRecyclerViewHolder holder;

public RoomLazyFragment$DeviceRecyclerViewHolder_ViewBinding(RoomLazyFragment.DeviceRecyclerViewHolder actualHolder, View view) {
    this.holder = actualHolder;
    // Each lookup throws an exception naming the field if the id is missing from the layout or the
    // view is not of the given class, so a layout change fails here instead of leaving a null
    // field for later code.
    actualHolder.deviceImage = Utils.findRequiredViewAsType(view, R.id.device_image, "field 'deviceImage'", ImageView.class);
    actualHolder.maintainedImage = Utils.findRequiredViewAsType(view, R.id.maintained_image, "field 'maintainedImage'", ImageView.class);
    actualHolder.deviceName = Utils.findRequiredViewAsType(view, R.id.name, "field 'deviceName'", TextView.class);
    actualHolder.devicePrice = Utils.findRequiredViewAsType(view, R.id.price, "field 'devicePrice'", TextView.class);
    actualHolder.deviceStatus = Utils.findRequiredViewAsType(view, R.id.device_status, "field 'deviceStatus'", TextView.class);
    actualHolder.vipIcon = Utils.findRequiredViewAsType(view, R.id.vip_icon, "field 'vipIcon'", TextView.class);
    actualHolder.lt = Utils.findRequiredViewAsType(view, R.id.lt_iv, "field 'lt'", ImageView.class);
    actualHolder.rt = Utils.findRequiredViewAsType(view, R.id.rt_iv, "field 'rt'", ImageView.class);
    actualHolder.lb = Utils.findRequiredViewAsType(view, R.id.lb_iv, "field 'lb'", ImageView.class);
    actualHolder.rb = Utils.findRequiredViewAsType(view, R.id.rb_iv, "field 'rb'", ImageView.class);
    actualHolder.overlay = Utils.findRequiredViewAsType(view, R.id.overlay_iv, "field 'overlay'", ImageView.class);
    actualHolder.originalPrice = Utils.findRequiredViewAsType(view, R.id.original_price, "field 'originalPrice'", ImageView.class);
    actualHolder.tvRoomBaojia = Utils.findRequiredViewAsType(view, R.id.tv_room_baojia, "field 'tvRoomBaojia'", TextView.class);
    actualHolder.ivLock = Utils.findRequiredViewAsType(view, R.id.iv_lock, "field 'ivLock'", ImageView.class);
    actualHolder.ivShadow = Utils.findRequiredViewAsType(view, R.id.iv_shadow, "field 'ivShadow'", ImageView.class);
  }

  @Override
  public void unbind() {
    RoomLazyFragment.DeviceRecyclerViewHolder actualHolder = holder;
    // A second unbind on the same binding throws instead of silently doing nothing, and the holder
    // reference is dropped before the fields are cleared.
    if (actualHolder == null) throw new IllegalStateException("Bindings already cleared.");
    holder = null;
    actualHolder.deviceImage = null;
    actualHolder.maintainedImage = null;
    actualHolder.deviceName = null;
    actualHolder.devicePrice = null;
    actualHolder.deviceStatus = null;
    actualHolder.vipIcon = null;
    actualHolder.lt = null;
    actualHolder.rt = null;
    actualHolder.lb = null;
    actualHolder.rb = null;
    actualHolder.overlay = null;
    actualHolder.originalPrice = null;
    actualHolder.tvRoomBaojia = null;
    actualHolder.ivLock = null;
    actualHolder.ivShadow = null;
  }
}
