/*
 * Copies nine views of the suggested-rooms layout into RoomFragmentSuggested's fields, looking
 * each one up by id, and later sets them back to null. The constructor must run before the
 * fragment reads any of these fields. unbind can run only once, because it clears target first and
 * a second call throws IllegalStateException.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class RoomFragmentSuggested_ViewBinding implements Unbinder {
  private RoomFragmentSuggested target;

  /**
   * Each required lookup throws if its id is missing or the view has a different type. The layout
   * must therefore contain refresh, recycler_view, ll_refrush, nsv_parent and the five
   * LinearLayout ids, and the quoted names appear only in that error.
   */
  public RoomFragmentSuggested_ViewBinding(RoomFragmentSuggested target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.ll_refrush = Utils.findRequiredViewAsType(source, R.id.ll_refrush, "field 'll_refrush'", LinearLayout.class);
    target.nsv_parent = Utils.findRequiredViewAsType(source, R.id.nsv_parent, "field 'nsv_parent'", NestedScrollView.class);
    target.award_synthetize = Utils.findRequiredViewAsType(source, R.id.award_synthetize, "field 'award_synthetize'", LinearLayout.class);
    target.layout_diamond = Utils.findRequiredViewAsType(source, R.id.layout_diamond, "field 'layout_diamond'", LinearLayout.class);
    target.lipstick = Utils.findRequiredViewAsType(source, R.id.lipstick, "field 'lipstick'", LinearLayout.class);
    target.invite_award = Utils.findRequiredViewAsType(source, R.id.invite_award, "field 'invite_award'", LinearLayout.class);
    target.dailysign = Utils.findRequiredViewAsType(source, R.id.dailysign, "field 'dailysign'", LinearLayout.class);
  }

  /**
   * After this call all nine fragment fields are null, so later code in the fragment must not use
   * them.
   */
  @Override
  public void unbind() {
    RoomFragmentSuggested target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.recyclerView = null;
    target.ll_refrush = null;
    target.nsv_parent = null;
    target.award_synthetize = null;
    target.layout_diamond = null;
    target.lipstick = null;
    target.invite_award = null;
    target.dailysign = null;
  }
}
