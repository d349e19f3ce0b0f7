/*
 * Wires the order screen to its activity. The constructor looks up each required view by id,
 * stores it in the activity's fields and attaches debounced click listeners that call commit,
 * choose, create_address and back. unbind later nulls the same fields and detaches those four
 * listeners. The four listener views are kept here only so unbind can reach them. The source view
 * must already hold the inflated layout, and unbind may run only once per binding.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

/**
 * Binds the order screen's views and its four click handlers (back, choose an address, commit,
 * create an address), and clears them in unbind().
 */
public class CreateOrderActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null and uses that null to detect a second call.
   */
  private CreateOrderActivity target;

  /**
   * Kept only so unbind can remove the listener set on this view.
   */
  private View chooseAddressView;

  private View commitView;

  private View createAddressView;

  private View backView;

  /**
   * Runs once per binding, with source being the view that holds the order layout. A missing id or
   * a view of the wrong type makes the Utils lookups throw, naming the field or method in the
   * message.
   */
  public CreateOrderActivity_ViewBinding(final CreateOrderActivity target, View source) {
    this.target = target;

    // Shared holder for each view that gets both a field and a click listener, so the same
    // instance is cast, stored and given the listener.
    View view;
    target.address = Utils.findRequiredViewAsType(source, R.id.address, "field 'address'", TextView.class);
    target.receiver = Utils.findRequiredViewAsType(source, R.id.receiver, "field 'receiver'", TextView.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.doll_recycler, "field 'recyclerView'", RecyclerView.class);
    target.orderNum = Utils.findRequiredViewAsType(source, R.id.order_num, "field 'orderNum'", TextView.class);
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.remark = Utils.findRequiredViewAsType(source, R.id.remark, "field 'remark'", TextView.class);
    // commit is both a field and a click target, so it is found once as a plain View, then cast to
    // TextView.
    view = Utils.findRequiredView(source, R.id.commit, "field 'commit' and method 'commit'");
    target.commit = Utils.castView(view, R.id.commit, "field 'commit'", TextView.class);
    commitView = view;
    // The debouncing listener drops taps that come in quick succession, so one fast double tap
    // calls commit() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.commit();
      }
    });
    target.listCard = Utils.findRequiredView(source, R.id.list_card, "field 'listCard'");
    target.etSfz = Utils.findRequiredViewAsType(source, R.id.et_sfz, "field 'etSfz'", EditText.class);
    target.layoutSfz = Utils.findRequiredView(source, R.id.layout_sfz, "field 'layoutSfz'");
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.choose_address, "field 'chooseAddress' and method 'choose'");
    target.chooseAddress = Utils.castView(view, R.id.choose_address, "field 'chooseAddress'", LinearLayout.class);
    chooseAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.choose();
      }
    });
    view = Utils.findRequiredView(source, R.id.create_address, "field 'createAddress' and method 'create_address'");
    target.createAddress = Utils.castView(view, R.id.create_address, "field 'createAddress'", RelativeLayout.class);
    createAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.create_address();
      }
    });
    // back has a click handler but no field on the activity, so only backView keeps it for unbind.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  /**
   * Clears the fields first, then detaches every listener, so no view keeps a reference to the
   * activity through its listener.
   */
  @Override
  public void unbind() {
    CreateOrderActivity target = this.target;
    // A second call finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.address = null;
    target.receiver = null;
    target.phoneNum = null;
    target.recyclerView = null;
    target.orderNum = null;
    target.price = null;
    target.remark = null;
    target.commit = null;
    target.listCard = null;
    target.etSfz = null;
    target.layoutSfz = null;
    target.desc = null;
    target.chooseAddress = null;
    target.createAddress = null;

    chooseAddressView.setOnClickListener(null);
    chooseAddressView = null;
    commitView.setOnClickListener(null);
    commitView = null;
    createAddressView.setOnClickListener(null);
    createAddressView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
