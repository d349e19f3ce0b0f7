/*
 * Binds and releases the five views of one address row for ChooseAddressDialogFragment.ViewHolder.
 * The constructor looks up each view by id in the row view and stores it in the holder's fields.
 * unbind clears those fields and the stored holder, and only one call is allowed.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class ChooseAddressDialogFragment$ViewHolder_ViewBinding implements Unbinder {
  private ChooseAddressDialogFragment.ViewHolder target;

  public ChooseAddressDialogFragment$ViewHolder_ViewBinding(ChooseAddressDialogFragment.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the row layout must
    // contain all five ids.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", TextView.class);
    target.receiver = Utils.findRequiredViewAsType(source, R.id.receiver, "field 'receiver'", TextView.class);
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.sfz = Utils.findRequiredViewAsType(source, R.id.sfz, "field 'sfz'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseAddressDialogFragment.ViewHolder target = this.target;
    // A second unbind call finds the target already cleared and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.phoneNum = null;
    target.receiver = null;
    target.address = null;
    target.sfz = null;
  }
}
