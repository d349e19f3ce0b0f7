/*
 * Fills the eight view fields of a ViewHolder from its inflated row and empties them on unbind.
 * ButterKnife.bind in the holder's constructor runs this constructor, so dollRecycler and urge are
 * set before the holder configures them. A missing or wrongly typed view makes the lookup fail
 * with the quoted field description.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class SendingFragment$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the holder whose fields are written; unbind sets it back to null.
   */
  private SendingFragment.ViewHolder target;

  public SendingFragment$ViewHolder_ViewBinding(SendingFragment.ViewHolder target, View source) {
    this.target = target;

    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.dollRecycler = Utils.findRequiredViewAsType(source, R.id.doll_recycler, "field 'dollRecycler'", RecyclerView.class);
    target.receiver = Utils.findRequiredViewAsType(source, R.id.receiver, "field 'receiver'", TextView.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.status = Utils.findRequiredViewAsType(source, R.id.status, "field 'status'", TextView.class);
    target.countDown = Utils.findRequiredViewAsType(source, R.id.count_down, "field 'countDown'", TextView.class);
    target.urge = Utils.findRequiredViewAsType(source, R.id.urge, "field 'urge'", TextView.class);
  }

  @Override
  public void unbind() {
    SendingFragment.ViewHolder target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.orderNum = null;
    target.dollRecycler = null;
    target.receiver = null;
    target.phoneNum = null;
    target.address = null;
    target.status = null;
    target.countDown = null;
    target.urge = null;
  }
}
