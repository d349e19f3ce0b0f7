/*
 * Looks up the item layout, ticket count and price views of one egg top-up list row by id, checks
 * each against its expected type, and stores them in the row's holder fields; unbind clears them.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class EggTopUpActivity$ViewHolder_ViewBinding implements Unbinder {
  private EggTopUpActivity.ViewHolder target;

  @UiThread
  public EggTopUpActivity$ViewHolder_ViewBinding(EggTopUpActivity.ViewHolder target, View source) {
    this.target = target;

    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.item_layout, "field 'itemLayout'", ConstraintLayout.class);
    target.ticketNum = Utils.findRequiredViewAsType(source, R.id.ticket_num, "field 'ticketNum'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
  }

  @Override
  public void unbind() {
    EggTopUpActivity.ViewHolder target = this.target;
    // A second unbind call throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLayout = null;
    target.ticketNum = null;
    target.price = null;
  }
}
