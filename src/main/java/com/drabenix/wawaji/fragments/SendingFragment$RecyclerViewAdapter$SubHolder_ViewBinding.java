/*
 * Connects a SubHolder to the views of one goods row: the constructor looks up the image, name and
 * out-of-stock views by id in source and stores them in the holder's fields, and unbind clears
 * them again. unbind may run only once, because the held target is also the marker of whether the
 * bindings are still live.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class SendingFragment$RecyclerViewAdapter$SubHolder_ViewBinding implements Unbinder {
  private SendingFragment.RecyclerViewAdapter.SubHolder target;

  public SendingFragment$RecyclerViewAdapter$SubHolder_ViewBinding(
      SendingFragment.RecyclerViewAdapter.SubHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.dollName = Utils.findRequiredViewAsType(source, com.drabenix.magicbox.R.id.doll_name, "field 'dollName'", TextView.class);
    target.noGoods = Utils.findRequiredViewAsType(source, com.drabenix.magicbox.R.id.no_goods, "field 'noGoods'", TextView.class);
  }

  @Override
  public void unbind() {
    SendingFragment.RecyclerViewAdapter.SubHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.dollName = null;
    target.noGoods = null;
  }
}
