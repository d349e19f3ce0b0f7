/*
 * Binds EditAddressActivity's annotated view fields and click handlers to a view tree, and undoes
 * that binding. The constructor looks up each required view in source by id, casts it and stores
 * it on the target. For the five clickable ids it attaches a DebouncingOnClickListener that calls
 * clear, location, back, town or save, and it keeps those views in fields so unbind can detach
 * them. unbind nulls the target's view fields, removes those listeners, and may run only once.
 */
package com.drabenix.wawaji.activities;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class EditAddressActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the binding as already released.
   */
  private EditAddressActivity target;

  private View viewBack;

  private View viewSave;

  private View viewClear;

  private View viewStreet;

  private View viewLocation;

  /**
   * Each required lookup throws if the id is absent or the view has the wrong type, and the
   * description string names the field or method in the error.
   */
  public EditAddressActivity_ViewBinding(final EditAddressActivity target, View source) {
    this.target = target;

    View view;
    target.streetLayout = Utils.findRequiredViewAsType(source, R.id.street_layout, "field 'streetLayout'", LinearLayout.class);
    target.top_layout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'top_layout'", FrameLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", EditText.class);
    target.phoneNum = Utils.findRequiredViewAsType(source, R.id.phone_num, "field 'phoneNum'", EditText.class);
    target.addressDetail = Utils.findRequiredViewAsType(source, R.id.address_detail, "field 'addressDetail'", EditText.class);
    // clear and location are both a field and a click target, so the found view is cast and stored
    // on the activity and also kept for listener removal.
    view = Utils.findRequiredView(source, R.id.clear, "field 'clear' and method 'clear'");
    target.clear = Utils.castView(view, R.id.clear, "field 'clear'", ImageView.class);
    viewClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clear();
      }
    });
    target.right2 = Utils.findRequiredViewAsType(source, R.id.right2, "field 'right2'", ImageView.class);
    target.pcaText = Utils.findRequiredViewAsType(source, R.id.pca_text, "field 'pcaText'", TextView.class);
    target.streetText = Utils.findRequiredViewAsType(source, R.id.street_text, "field 'streetText'", TextView.class);
    target.defaultSwitch = Utils.findRequiredViewAsType(source, R.id.default_switch, "field 'defaultSwitch'", Switch.class);
    view = Utils.findRequiredView(source, R.id.location, "field 'location' and method 'location'");
    target.location = Utils.castView(view, R.id.location, "field 'location'", RelativeLayout.class);
    viewLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.location();
      }
    });
    target.switchLayout = Utils.findRequiredViewAsType(source, R.id.switch_layout, "field 'switchLayout'", LinearLayout.class);
    // back, street and save are only click targets; their views are kept here but not assigned to
    // the activity.
    view = Utils.findRequiredView(source, R.id.back, "method 'back'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
    view = Utils.findRequiredView(source, R.id.street, "method 'town'");
    viewStreet = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.town();
      }
    });
    view = Utils.findRequiredView(source, R.id.save, "method 'save'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.save();
      }
    });
  }

  @Override
  public void unbind() {
    EditAddressActivity target = this.target;
    // A second unbind fails here instead of working on fields that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.streetLayout = null;
    target.top_layout = null;
    target.name = null;
    target.phoneNum = null;
    target.addressDetail = null;
    target.clear = null;
    target.right2 = null;
    target.pcaText = null;
    target.streetText = null;
    target.defaultSwitch = null;
    target.location = null;
    target.switchLayout = null;

    // Removing the listeners drops the click callbacks' references to the target activity.
    viewClear.setOnClickListener(null);
    viewClear = null;
    viewLocation.setOnClickListener(null);
    viewLocation = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewStreet.setOnClickListener(null);
    viewStreet = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
  }
}
