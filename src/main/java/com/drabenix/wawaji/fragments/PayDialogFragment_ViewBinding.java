/*
 * Connects the payment dialog's views to fields on a PayDialogFragment and sends their events to
 * its methods, then undoes all of it in unbind. The constructor finds each required view in the
 * source view, casts it where the field has a specific type, and keeps the raw View in a private
 * field. It then attaches a listener: changes on the two checkboxes go to wxCheck or aliCheck with
 * the button and its new state, and clicks on toPay, ali_layout and wx_layout go to toPay(), ali()
 * and wx(). unbind may run only once, because a second call finds target null and throws
 * IllegalStateException.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class PayDialogFragment_ViewBinding implements Unbinder {
  /**
   * Stays set from construction until unbind; null means the bindings are already cleared.
   */
  private PayDialogFragment target;

  /**
   * Raw views are kept here, and not read back from target, because unbind nulls target's fields
   * before it detaches the listeners.
   */
  private View wxCheckView7f080334;

  private View aliCheckView7f080332;

  private View toPayView7f080342;

  private View aliLayoutView7f080331;

  private View wxLayoutView7f080335;

  public PayDialogFragment_ViewBinding(final PayDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws with the quoted description if the id is absent from source or
    // the view has another type.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", LinearLayout.class);
    // The view is found once as a plain View and cast on the next line, because the same object is
    // both stored in the field and given a listener.
    view = Utils.findRequiredView(source, R.id.wx_check, "field 'wxCheck' and method 'wxCheck'");
    target.wxCheck = Utils.castView(view, R.id.wx_check, "field 'wxCheck'", CheckBox.class);
    wxCheckView7f080334 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.wxCheck(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ali_check, "field 'aliCheck' and method 'aliCheck'");
    target.aliCheck = Utils.castView(view, R.id.ali_check, "field 'aliCheck'", CheckBox.class);
    aliCheckView7f080332 = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        target.aliCheck(buttonView, isChecked);
      }
    });
    view = Utils.findRequiredView(source, R.id.to_pay, "field 'toPay' and method 'toPay'");
    target.toPay = Utils.castView(view, R.id.to_pay, "field 'toPay'", TextView.class);
    toPayView7f080342 = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a fast
    // double tap reaches toPay() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.toPay();
      }
    });
    // ali_layout is declared as a plain View, so no castView step is needed.
    view = Utils.findRequiredView(source, R.id.ali_layout, "field 'ali_layout' and method 'ali'");
    target.ali_layout = view;
    aliLayoutView7f080331 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.ali();
      }
    });
    view = Utils.findRequiredView(source, R.id.wx_layout, "field 'wx_layout' and method 'wx'");
    target.wx_layout = view;
    wxLayoutView7f080335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.wx();
      }
    });
  }

  @Override
  public void unbind() {
    PayDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail at the guard above.
    this.target = null;

    target.rootLayout = null;
    target.wxCheck = null;
    target.aliCheck = null;
    target.toPay = null;
    target.ali_layout = null;
    target.wx_layout = null;

    ((CompoundButton) wxCheckView7f080334).setOnCheckedChangeListener(null);
    wxCheckView7f080334 = null;
    ((CompoundButton) aliCheckView7f080332).setOnCheckedChangeListener(null);
    aliCheckView7f080332 = null;
    toPayView7f080342.setOnClickListener(null);
    toPayView7f080342 = null;
    aliLayoutView7f080331.setOnClickListener(null);
    aliLayoutView7f080331 = null;
    wxLayoutView7f080335.setOnClickListener(null);
    wxLayoutView7f080335 = null;
  }
}
