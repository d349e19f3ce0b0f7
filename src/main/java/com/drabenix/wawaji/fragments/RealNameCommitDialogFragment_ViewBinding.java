/*
 * Sets the RealNameCommitDialogFragment's etName, etCardNum and confirm fields from the inflated
 * view, throwing if any id is missing or has the wrong type, and unbind sets them back to null.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class RealNameCommitDialogFragment_ViewBinding implements Unbinder {
  private RealNameCommitDialogFragment target;

  public RealNameCommitDialogFragment_ViewBinding(RealNameCommitDialogFragment target,
      View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.etName, "field 'etName'", EditText.class);
    target.etCardNum = Utils.findRequiredViewAsType(source, R.id.etCardNum, "field 'etCardNum'", EditText.class);
    target.confirm = Utils.findRequiredViewAsType(source, R.id.confirm, "field 'confirm'", TextView.class);
  }

  @Override
  public void unbind() {
    RealNameCommitDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target makes a second unbind call throw at the guard above instead of clearing the
    // fields again.
    this.target = null;

    target.etName = null;
    target.etCardNum = null;
    target.confirm = null;
  }
}
