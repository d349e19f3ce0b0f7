/*
 * Sets and clears WXEntryActivity's two bound views. The constructor looks up root_layout and text
 * in the source view and casts them to the field types; unbind() nulls both fields.
 */
package com.drabenix.magicbox.wxapi;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class WXEntryActivity_ViewBinding implements Unbinder {
  private WXEntryActivity target;

  public WXEntryActivity_ViewBinding(WXEntryActivity target, View source) {
    this.target = target;

    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", CoordinatorLayout.class);
    target.text = Utils.findRequiredViewAsType(source, R.id.text, "field 'text'", TextView.class);
  }

  @Override
  public void unbind() {
    WXEntryActivity target = this.target;
    // Nulling target on the first unbind makes any second call throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.text = null;
  }
}
