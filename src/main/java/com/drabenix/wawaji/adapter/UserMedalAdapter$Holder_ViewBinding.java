/*
 * Connects a UserMedalAdapter.Holder to its row view: the constructor looks up ivMedalIcon and
 * tvMedalName by id, and unbind drops those references a single time.
 */
package com.drabenix.wawaji.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class UserMedalAdapter$Holder_ViewBinding implements Unbinder {
  private UserMedalAdapter.Holder holder;

  public UserMedalAdapter$Holder_ViewBinding(UserMedalAdapter.Holder holder, View source) {
    this.holder = holder;

    // Throws if the view is missing or is not of the given type; the quoted field name goes into
    // that error.
    holder.ivMedalIcon = Utils.findRequiredViewAsType(source, R.id.ivMedalIcon, "field 'ivMedalIcon'", ImageView.class);
    holder.tvMedalName = Utils.findRequiredViewAsType(source, R.id.tvMedalName, "field 'tvMedalName'", TextView.class);
  }

  @Override
  public void unbind() {
    UserMedalAdapter.Holder holder = this.holder;
    // A second unbind finds holder null and throws.
    if (holder == null) throw new IllegalStateException("Bindings already cleared.");
    this.holder = null;

    holder.ivMedalIcon = null;
    holder.tvMedalName = null;
  }
}
