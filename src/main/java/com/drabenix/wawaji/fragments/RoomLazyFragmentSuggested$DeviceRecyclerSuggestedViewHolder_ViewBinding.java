/*
 * Looks up the seven views of one suggested-section row inside a given root view and stores them
 * in the matching fields of the row's view holder. On unbind it clears those fields again. All
 * lookups happen at once in the constructor, and unbind may be called only once per binding.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.card.MaterialCardView;
import com.drabenix.magicbox.R;

public class RoomLazyFragmentSuggested$DeviceRecyclerSuggestedViewHolder_ViewBinding implements Unbinder {
  private RoomLazyFragmentSuggested.DeviceRecyclerSuggestedViewHolder target;

  public RoomLazyFragmentSuggested$DeviceRecyclerSuggestedViewHolder_ViewBinding(RoomLazyFragmentSuggested.DeviceRecyclerSuggestedViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing from the inflated layout or the view has
    // another type, so the row layout must contain all seven ids with these view classes.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.ll_more = Utils.findRequiredViewAsType(source, R.id.ll_more, "field 'll_more'", LinearLayout.class);
    target.mcv_one_room = Utils.findRequiredViewAsType(source, R.id.mcv_one_room, "field 'mcv_one_room'", MaterialCardView.class);
    target.rv_two_room = Utils.findRequiredViewAsType(source, R.id.rv_two_room, "field 'rv_two_room'", RecyclerView.class);
    target.tv_one_room_name = Utils.findRequiredViewAsType(source, R.id.tv_one_room_name, "field 'tv_one_room_name'", TextView.class);
    target.iv = Utils.findRequiredViewAsType(source, R.id.iv, "field 'iv'", ImageView.class);
    target.iv_icon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'iv_icon'", ImageView.class);
  }

  @Override
  public void unbind() {
    RoomLazyFragmentSuggested.DeviceRecyclerSuggestedViewHolder target = this.target;
    // A second unbind finds target already null and throws, so callers must not unbind the same
    // binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.ll_more = null;
    target.mcv_one_room = null;
    target.rv_two_room = null;
    target.tv_one_room_name = null;
    target.iv = null;
    target.iv_icon = null;
  }
}
