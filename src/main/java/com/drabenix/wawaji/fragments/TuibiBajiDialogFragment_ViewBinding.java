/*
 * Connects TuibiBajiDialogFragment to its inflated layout. The constructor looks up each required
 * view by id, assigns it to the fragment's field, and sends clicks on the confirm and close views
 * to the fragment's confirm and onViewClicked methods. unbind undoes all of it.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class TuibiBajiDialogFragment_ViewBinding implements Unbinder {
  private TuibiBajiDialogFragment target;

  private View viewConfirm;

  private View viewClose;

  public TuibiBajiDialogFragment_ViewBinding(final TuibiBajiDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with the given description if the id is absent. The same view then
    // serves as both the confirm field and its click source.
    view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'confirm'");
    target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
    viewConfirm = view;
    // ButterKnife's DebouncingOnClickListener filters rapid repeat clicks before passing them on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.confirm();
      }
    });
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.tip = Utils.findRequiredViewAsType(source, R.id.tip, "field 'tip'", TextView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.vipDesc = Utils.findRequiredViewAsType(source, R.id.vip_desc, "field 'vipDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClicked'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    TuibiBajiDialogFragment target = this.target;
    // A second unbind is rejected, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.confirm = null;
    target.price = null;
    target.tip = null;
    target.desc = null;
    target.vipDesc = null;

    // The listeners are removed so the views no longer reference the fragment.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
