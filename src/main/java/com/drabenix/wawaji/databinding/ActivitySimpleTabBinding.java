/*
 * Gives typed access to the views of a tabbed page: back button, title and subtitle, head and foot
 * frames, a TabLayout and a ViewPager. It declares no binding variables, so it holds only view
 * references and the static factories. The factories inflate activity_simple_tab or wrap a view
 * already inflated from it through ViewDataBinding.inflateInternal or bind.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.drabenix.magicbox.R;

@SuppressWarnings("unchecked")
public abstract class ActivitySimpleTabBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout layoutPageFoot;

  @NonNull
  public final FrameLayout layoutPageHead;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final ViewPager viewPager;

  /**
   * Receives layoutPage and topLayout but keeps neither; the subclass passes views by position, so
   * the order here must match its argument list or views of matching type are swapped.
   */
  protected ActivitySimpleTabBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, LinearLayout layoutPage, FrameLayout layoutPageFoot,
      FrameLayout layoutPageHead, TextView subTitle, TabLayout tabLayout, FrameLayout topLayout,
      TextView titleText, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.layoutPageFoot = layoutPageFoot;
    this.layoutPageHead = layoutPageHead;
    this.subTitle = subTitle;
    this.tabLayout = tabLayout;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  /**
   * Inflates with the default component and no parent, so the root is returned unattached.
   */
  @NonNull
  public static ActivitySimpleTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters; with true the inflated view is
   * also added to root.
   */
  @NonNull
  public static ActivitySimpleTabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Every inflate path reaches inflateInternal with the activity_simple_tab layout id, here or in
   * the overload below.
   */
  @NonNull
  @Deprecated
  public static ActivitySimpleTabBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySimpleTabBinding>inflateInternal(inflater, R.layout.activity_simple_tab, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySimpleTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySimpleTabBinding>inflateInternal(inflater, R.layout.activity_simple_tab, null, false, component);
  }

  /**
   * Wraps an existing view without inflating; the cast holds only if the view came from
   * activity_simple_tab.
   */
  public static ActivitySimpleTabBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySimpleTabBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySimpleTabBinding)bind(component, view, R.layout.activity_simple_tab);
  }
}
