/*
 * Connects BackToTuibiDialogFragment's fields to the views found by id under source, and sends
 * clicks on the enter and cancel views to enterRoom and close through debouncing listeners. unbind
 * nulls those fields, detaches both listeners and can run only once.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class BackToTuibiDialogFragment_ViewBinding implements Unbinder {
  private BackToTuibiDialogFragment target;

  private View viewEnterRoom;

  private View viewCancelBaji;

  /**
   * Each findRequired lookup fails with an exception naming the field when its id is missing from
   * the layout.
   */
  public BackToTuibiDialogFragment_ViewBinding(final BackToTuibiDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title0, "field 'tvTitle'", TextView.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.cover, "field 'cover'", ImageView.class);
    target.tvBajiTime = Utils.findRequiredViewAsType(source, R.id.tv_baji_time, "field 'tvBajiTime'", TextView.class);
    // The enter view is stored both on the target and in viewEnterRoom, so unbind can still detach
    // its listener after the target field is cleared.
    view = Utils.findRequiredView(source, R.id.enter_room, "field 'enterRoom' and method 'enterRoom'");
    target.enterRoom = view;
    viewEnterRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.enterRoom();
      }
    });
    target.tipMaintaince = Utils.findRequiredView(source, R.id.tip_maintance, "field 'tipMaintaince'");
    view = Utils.findRequiredView(source, R.id.cancel_baji, "field 'cancelBaji' and method 'close'");
    // castView checks that the cancel view is a TextView before assigning it.
    target.cancelBaji = Utils.castView(view, R.id.cancel_baji, "field 'cancelBaji'", TextView.class);
    viewCancelBaji = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.close();
      }
    });
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    BackToTuibiDialogFragment target = this.target;
    // A second unbind call throws, because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.cover = null;
    target.tvBajiTime = null;
    target.enterRoom = null;
    target.tipMaintaince = null;
    target.cancelBaji = null;
    target.ivClose = null;

    viewEnterRoom.setOnClickListener(null);
    viewEnterRoom = null;
    viewCancelBaji.setOnClickListener(null);
    viewCancelBaji = null;
  }
}
