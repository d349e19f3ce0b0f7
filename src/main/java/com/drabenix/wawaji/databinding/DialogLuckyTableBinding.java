/*
 * Abstract binding for the dialog_lucky_table layout that gives callers the close image, the lucky
 * table view and the marquee view as final fields. Instances come from two kinds of static
 * factory: bind wraps a view already inflated from the layout, and inflate inflates the layout
 * first. Each short overload adds DataBindingUtil's default component and delegates to a
 * deprecated overload, which passes the layout id to ViewDataBinding and casts the result to this
 * type. The concrete subclass looks up the views and passes them to the protected constructor.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.widget.AwardMarqueeView;
import com.drabenix.wawaji.widget.luckytable.LuckyTableView;

public abstract class DialogLuckyTableBinding extends ViewDataBinding {
  public final ImageView close;

  public final LuckyTableView luckyTable;

  public final AwardMarqueeView marqueeView;

  protected DialogLuckyTableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bg, ImageView close, LuckyTableView luckyTable, AwardMarqueeView marqueeView) {
    // The subclass passes 0 for _localFieldCount, so the base class tracks no observable fields
    // for this layout.
    super(_bindingComponent, _root, _localFieldCount);
    this.close = close;
    this.luckyTable = luckyTable;
    this.marqueeView = marqueeView;
  }

  public static DialogLuckyTableBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #bind(View)}
   */
  @Deprecated
  public static DialogLuckyTableBinding bind(View view, Object component) {
    // The layout id tells ViewDataBinding which binding class to build for the view; the cast
    // holds because that class extends this one.
    return (DialogLuckyTableBinding)bind(component, view, R.layout.dialog_lucky_table);
  }

  public static DialogLuckyTableBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static DialogLuckyTableBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
   */
  @SuppressWarnings("unchecked")
  @Deprecated
  public static DialogLuckyTableBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // parent may be null; with attachToParent false the inflated root comes back detached, and
    // only an attach with true adds it to parent.
    return (DialogLuckyTableBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_lucky_table, parent, attachToParent, component);
  }

  /**
   * @deprecated Use {@link #inflate(LayoutInflater)}
   */
  @SuppressWarnings("unchecked")
  @Deprecated
  public static DialogLuckyTableBinding inflate(LayoutInflater inflater, Object component) {
    // A null parent and false mean the root is neither attached anywhere nor given layout params
    // from a parent.
    return (DialogLuckyTableBinding)ViewDataBinding.inflateInternal(inflater, R.layout.dialog_lucky_table, null, false, component);
  }
}
