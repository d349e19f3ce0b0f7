/*
 * Binds the views of the activity_my_pocket layout for the data binding runtime. Each static
 * inflate and bind factory, with or without a parent or a binding component, ends in
 * ViewDataBinding's inflateInternal or bind with this layout id. A subclass supplies the concrete
 * binding. No variable setters are declared, so callers only create the binding.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.widget.FitHeightImage;

public abstract class ActivityMyPocketBinding extends ViewDataBinding {
  /**
   * Receives each id-bearing view of the layout in a fixed order, which a subclass must match when
   * it casts its mapped views. _localFieldCount is the number of observable fields the binding
   * watches.
   */
  protected ActivityMyPocketBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView back, TextView balanceUnit, TextView btnAwardBalance, TextView btnAwardTotal,
      View guideAlignTop, Guideline guideCodeVerL, Guideline guideCodeVerR,
      Guideline guideInviteHor, FitHeightImage ivTopBg, LinearLayout layoutBalance,
      ConstraintLayout layoutPocketBox, LinearLayout layoutTotal, RelativeLayout topLayout,
      TextView totalUnit, TextView tvExcahnge, TextView tvExtract, TextView tvRedpacketRecord,
      TextView tvRestValue, TextView tvTip, TextView tvTotalValue, View viewCenterLine) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public static ActivityMyPocketBinding bind(View view) {
    // Uses the app-wide default component, which is null unless one was set through
    // DataBindingUtil.setDefaultComponent.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyPocketBinding bind(View view, Object component) {
    return (ActivityMyPocketBinding)bind(component, view, R.layout.activity_my_pocket);
  }

  public static ActivityMyPocketBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * parent supplies layout parameters, and when attachToParent is true the inflated root is also
   * added to it.
   */
  public static ActivityMyPocketBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityMyPocketBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent, Object component) {
    return (ActivityMyPocketBinding)inflateInternal(inflater, R.layout.activity_my_pocket, parent, attachToParent, component);
  }

  @Deprecated
  public static ActivityMyPocketBinding inflate(LayoutInflater inflater, Object component) {
    // With a null parent and false, the root gets no parent layout parameters and stays detached
    // until the caller adds it.
    return (ActivityMyPocketBinding)inflateInternal(inflater, R.layout.activity_my_pocket, null, false, component);
  }
}
