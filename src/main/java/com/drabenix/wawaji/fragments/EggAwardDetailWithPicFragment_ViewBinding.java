/*
 * Fills the fragment's rvDollDesc and imageTip fields from its root view by id, throwing if either
 * is missing or of another type, and unbind clears both fields again.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class EggAwardDetailWithPicFragment_ViewBinding implements Unbinder {
  private EggAwardDetailWithPicFragment target;

  @UiThread
  public EggAwardDetailWithPicFragment_ViewBinding(EggAwardDetailWithPicFragment target,
      View source) {
    this.target = target;

    target.rvDollDesc = Utils.findRequiredViewAsType(source, R.id.rv_doll_desc, "field 'rvDollDesc'", RecyclerView.class);
    target.imageTip = Utils.findRequiredViewAsType(source, R.id.image_tip, "field 'imageTip'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EggAwardDetailWithPicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes any later unbind call fail with the exception above.
    this.target = null;

    target.rvDollDesc = null;
    target.imageTip = null;
  }
}
