/*
 * Binds the picture fragment's recycler view and tip view to its fields, and nulls them in unbind.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class WaDetailWithPicFragment_ViewBinding implements Unbinder {
  private WaDetailWithPicFragment target;

  public WaDetailWithPicFragment_ViewBinding(WaDetailWithPicFragment target, View source) {
    this.target = target;

    // Both views are required: a missing id or a view of the wrong class throws when the fragment
    // binds.
    target.rvDollDesc = Utils.findRequiredViewAsType(source, R.id.rv_doll_desc, "field 'rvDollDesc'", RecyclerView.class);
    target.imageTip = Utils.findRequiredViewAsType(source, R.id.image_tip, "field 'imageTip'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    WaDetailWithPicFragment target = this.target;
    // Throws if unbind runs twice, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDollDesc = null;
    target.imageTip = null;
  }
}
