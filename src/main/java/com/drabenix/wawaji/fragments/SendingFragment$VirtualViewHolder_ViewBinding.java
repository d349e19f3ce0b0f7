/*
 * Binds the nine view fields of a VirtualViewHolder, the row for orders that carry a receiver, and
 * nulls them on unbind. The lookups run inside ButterKnife.bind in the holder's constructor, so
 * right afterwards the holder can hide orderTime and show statusLayout and urge. Each lookup
 * checks both that the view exists and its type, and fails with the quoted field description
 * otherwise.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class SendingFragment$VirtualViewHolder_ViewBinding implements Unbinder {
  private SendingFragment.VirtualViewHolder target;

  /**
   * source is the inflated row view; every id looked up below must exist in it.
   */
  public SendingFragment$VirtualViewHolder_ViewBinding(SendingFragment.VirtualViewHolder target,
      View source) {
    this.target = target;

    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.account = Utils.findRequiredViewAsType(source, R.id.account, "field 'account'", TextView.class);
    target.image = Utils.findRequiredViewAsType(source, com.drabenix.magicbox.R.id.image, "field 'image'", ImageView.class);
    target.dollName = Utils.findRequiredViewAsType(source, R.id.doll_name, "field 'dollName'", TextView.class);
    target.orderTime = Utils.findRequiredViewAsType(source, R.id.order_time, "field 'orderTime'", TextView.class);
    target.statusLayout = Utils.findRequiredViewAsType(source, R.id.status_layout, "field 'statusLayout'", LinearLayout.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.countDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'countDown'", TextView.class);
    target.urge = Utils.findRequiredViewAsType(source, R.id.urge, "field 'urge'", TextView.class);
  }

  @Override
  public void unbind() {
    SendingFragment.VirtualViewHolder target = this.target;
    // Clearing target first means a repeated unbind throws rather than silently succeeding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNum = null;
    target.account = null;
    target.image = null;
    target.dollName = null;
    target.orderTime = null;
    target.statusLayout = null;
    target.status = null;
    target.countDown = null;
    target.urge = null;
  }
}
