/*
 * Gives typed access to the views of the share-select layout and to the click-handler object bound
 * to it. It also offers static factories that either inflate that layout or attach to a view
 * already inflated from it. Each factory ends in ViewDataBinding.inflateInternal or bind with the
 * activity_share_select layout id, so the data binding runtime builds the concrete subclass and
 * passes it the mapped views. The subclass implements setHandlers and fills mHandlers, which
 * getHandlers simply returns.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.activities.ShareSelectActivity;
import com.drabenix.wawaji.widget.cardviewpager.AutoHeightViewPager;
import com.drabenix.wawaji.widget.cardviewpager.CardViewPager;

@SuppressWarnings("unchecked")
public abstract class ActivityShareSelectBinding extends ViewDataBinding {

  @NonNull
  public final ImageView shareButtonLeft;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final ImageView shareButtonRight;

  @NonNull
  public final ImageView shareButtonBottom;

  @NonNull
  public final AutoHeightViewPager pageViewPager;

  @NonNull
  public final CardViewPager cardViewPager;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Handler object last passed to setHandlers; it stays null until that call, and a null here
   * leaves the three share buttons without click listeners after the next rebind.
   */
  protected ShareSelectActivity.ShareHandlers mHandlers;

  /**
   * Takes more views than it keeps: layoutPics is stored as contentLayout, while lineLeft,
   * lineRight, topLayout, tvTitle and viewHolder are only received. The subclass passes the views
   * by position, so reordering these parameters silently swaps views of matching type.
   */
  protected ActivityShareSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView shareButtonLeft, ConstraintLayout layoutPics, View lineLeft, View lineRight,
      ScrollView scrollView, ImageView shareButtonRight, ImageView shareButtonBottom,
      RelativeLayout topLayout, TextView tvTitle, View viewHolder,
      AutoHeightViewPager pageViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareButtonLeft = shareButtonLeft;
    this.scrollView = scrollView;
    this.shareButtonRight = shareButtonRight;
    this.shareButtonBottom = shareButtonBottom;
    this.pageViewPager = pageViewPager;
    // Same object as pageViewPager, exposed under a second type; construction throws
    // ClassCastException unless the inflated view really is a CardViewPager.
    this.cardViewPager = (CardViewPager) pageViewPager;
    this.contentLayout = layoutPics;
  }

  public abstract void setHandlers(@Nullable ShareSelectActivity.ShareHandlers handlers);

  @Nullable
  public ShareSelectActivity.ShareHandlers getHandlers() {
    return mHandlers;
  }

  /**
   * Inflates with the default component and no parent, so the returned root is not attached to any
   * view group.
   */
  @NonNull
  public static ActivityShareSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root only supplies layout parameters; with true the inflated view is
   * added to root as well.
   */
  @NonNull
  public static ActivityShareSelectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityShareSelectBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityShareSelectBinding>inflateInternal(inflater, R.layout.activity_share_select, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityShareSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityShareSelectBinding>inflateInternal(inflater, R.layout.activity_share_select, null, false, component);
  }

  /**
   * Wraps an existing view instead of inflating; the cast holds only if view was inflated from
   * activity_share_select.
   */
  public static ActivityShareSelectBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityShareSelectBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityShareSelectBinding)bind(component, view, R.layout.activity_share_select);
  }
}
