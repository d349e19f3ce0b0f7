/*
 * Gives typed access to the views of a simple list layout: a top bar with back button, title and
 * subtitle; head, page and foot frames; and a refresh layout around a RecyclerView. It declares no
 * binding variables, so it carries only view references and the static factories. Those factories
 * inflate activity_simple_list or wrap a view already inflated from it. All of them reach
 * ViewDataBinding.inflateInternal or bind, which pick the concrete subclass.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.magicbox.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

@SuppressWarnings("unchecked")
public abstract class ActivitySimpleListBinding extends ViewDataBinding {

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final FrameLayout layoutPage;

  @NonNull
  public final FrameLayout layoutPageFoot;

  @NonNull
  public final FrameLayout layoutPageHead;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final TextView subTitle;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final FrameLayout topLayout;

  /**
   * The subclass passes views by position, and here topLayout comes before titleText, unlike the
   * field order; swapping two FrameLayout or TextView parameters would compile but bind the wrong
   * views.
   */
  protected ActivitySimpleListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, FrameLayout layoutPage, FrameLayout layoutPageFoot,
      FrameLayout layoutPageHead, RecyclerView recyclerView, SmartRefreshLayout refreshLayout,
      TextView subTitle, FrameLayout topLayout, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.layoutPage = layoutPage;
    this.layoutPageFoot = layoutPageFoot;
    this.layoutPageHead = layoutPageHead;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.subTitle = subTitle;
    this.titleText = titleText;
    this.topLayout = topLayout;
  }

  /**
   * Inflates with the default component and no parent, so the root is returned unattached.
   */
  @NonNull
  public static ActivitySimpleListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters; with true the new view is also
   * added to root.
   */
  @NonNull
  public static ActivitySimpleListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Both inflate paths end here or in the overload below, passing the activity_simple_list layout
   * id to inflateInternal.
   */
  @NonNull
  @Deprecated
  public static ActivitySimpleListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivitySimpleListBinding>inflateInternal(inflater, R.layout.activity_simple_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivitySimpleListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivitySimpleListBinding>inflateInternal(inflater, R.layout.activity_simple_list, null, false, component);
  }

  /**
   * Wraps an existing view without inflating; the cast holds only if the view came from
   * activity_simple_list.
   */
  public static ActivitySimpleListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySimpleListBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivitySimpleListBinding)bind(component, view, R.layout.activity_simple_list);
  }
}
