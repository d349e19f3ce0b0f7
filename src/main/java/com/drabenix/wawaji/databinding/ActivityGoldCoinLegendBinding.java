package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.activities.GoldCoinLegendActivity;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.wawaji.widget.LotoNodePlayerView;
import com.drabenix.wawaji.widget.StrokeTextView;
import com.robinhood.ticker.TickerView;

/**
 * Typed view holder for R.layout.activity_gold_coin_legend. Every public field is final and is set
 * once in the constructor.
 */
public abstract class ActivityGoldCoinLegendBinding extends ViewDataBinding {
  /**
   * The only bindable variable here, of type ButtonHandler. It stays null until setHandlers is
   * called.
   */
  protected GoldCoinLegendActivity.ButtonHandler handlers;

  public final CheckBox cbFirst;

  public final CheckBox cbSecond;

  public final ConstraintLayout constraintContent;

  public final ConstraintLayout constraintRoot;

  public final View dividerA;

  public final View dividerB;

  public final ImageView ivCoinA;

  public final ImageView ivCoinB;

  public final ImageView ivCoinC;

  public final ImageView ivCoinD;

  public final ImageView ivCoinE;

  public final ImageView ivCoinF;

  public final ImageView ivCoinG;

  public final ImageView ivCoinH;

  public final ImageView ivGoldIcon;

  public final ImageView ivLegendBg;

  public final ImageView ivLevel1;

  public final ImageView ivLevel2;

  public final ImageView ivLevel3;

  /**
   * The coin frame uses a custom view type, so it is cast to ImageWithFrameView rather than
   * ImageView.
   */
  public final ImageWithFrameView frameCoin;

  public final RelativeLayout layoutRoot;

  public final RelativeLayout layoutTop;

  /**
   * The list area is a RecyclerView. Its adapter and layout manager are not set in this class.
   */
  public final RecyclerView recyclerList;

  public final LotoNodePlayerView nodePlayerView;

  public final StrokeTextView tvStroke4;

  public final StrokeTextView tvStroke5;

  public final StrokeTextView tvStroke3;

  public final StrokeTextView tvStroke1;

  public final StrokeTextView tvStroke2;

  public final TickerView tickerCoins;

  public final TextView tvDescA;

  public final TextView tvDescB;

  public final TextView tvFooter;

  public final TextView tvLegendTitle;

  public final TextView tvLegendDesc;

  public final TextView tvLevel1;

  public final TextView tvLevel2;

  public final TextView tvLevel3;

  public final LinearLayout layoutBottom;

  public final LinearLayout layoutRowA;

  public final LinearLayout layoutRowC;

  public final LinearLayout layoutRowB;

  public final LinearLayout layoutRowF;

  public final LinearLayout layoutRowE;

  public final LinearLayout layoutRowD;

  public final LinearLayout layoutRowH;

  public final LinearLayout layoutRowG;

  public final LinearLayout layoutList;

  public final LinearLayout layoutFooter;

  public final TextView tvTitle;

  /**
   * Several parameters are accepted but not stored: tvHint, divider, layoutMiddle, frameContent,
   * layoutCoin, tvDesc and icon. Callers must still pass the views in exactly this order, because
   * the arguments are positional and many share a type, so a swap would compile without error.
   */
  protected ActivityGoldCoinLegendBinding(Object bindingComponent, View root, int localFieldCount, CheckBox cbFirst, CheckBox cbSecond, ImageView ivGoldIcon, TextView tvHint, TextView tvLegendTitle, View divider, TextView tvLegendDesc, TextView tvLevel1, TextView tvLevel2, ImageView ivLevel1, ImageView ivLevel2, ImageView ivLevel3, TextView tvLevel3, ImageView ivLegendBg, ImageView ivCoinA, ImageView ivCoinB, ImageView ivCoinC, ImageView ivCoinD, ImageView ivCoinE, ImageView ivCoinF, ImageView ivCoinG, RelativeLayout layoutRoot, LinearLayout layoutRowA, LinearLayout layoutRowB, LinearLayout layoutRowC, LinearLayout layoutRowD, LinearLayout layoutRowE, LinearLayout layoutRowF, LinearLayout layoutRowG, LinearLayout layoutRowH, ConstraintLayout constraintRoot, LinearLayout layoutList, LinearLayout layoutMiddle, LinearLayout layoutFooter, RelativeLayout layoutTop, StrokeTextView tvStroke1, ConstraintLayout constraintContent, LotoNodePlayerView nodePlayerView, TextView tvTitle, LinearLayout layoutBottom, ImageWithFrameView frameCoin, FrameLayout frameContent, ImageView ivCoinH, LinearLayout layoutCoin, StrokeTextView tvStroke2, TickerView tickerCoins, StrokeTextView tvStroke3, TextView tvDesc, TextView tvDescA, TextView tvDescB, StrokeTextView tvStroke4, StrokeTextView tvStroke5, View dividerA, View dividerB, ImageView icon, RecyclerView recyclerList, TextView tvFooter) {
    // localFieldCount comes from the implementation and is the number of observed child fields.
    super(bindingComponent, root, localFieldCount);
    this.cbFirst = cbFirst;
    this.cbSecond = cbSecond;
    this.ivGoldIcon = ivGoldIcon;
    this.tvLegendTitle = tvLegendTitle;
    this.tvLegendDesc = tvLegendDesc;
    this.tvLevel1 = tvLevel1;
    this.tvLevel2 = tvLevel2;
    this.ivLevel1 = ivLevel1;
    this.ivLevel2 = ivLevel2;
    this.ivLevel3 = ivLevel3;
    this.tvLevel3 = tvLevel3;
    this.ivLegendBg = ivLegendBg;
    this.ivCoinA = ivCoinA;
    this.ivCoinB = ivCoinB;
    this.ivCoinC = ivCoinC;
    this.ivCoinD = ivCoinD;
    this.ivCoinE = ivCoinE;
    this.ivCoinF = ivCoinF;
    this.ivCoinG = ivCoinG;
    this.layoutRoot = layoutRoot;
    this.layoutRowA = layoutRowA;
    this.layoutRowB = layoutRowB;
    this.layoutRowC = layoutRowC;
    this.layoutRowD = layoutRowD;
    this.layoutRowE = layoutRowE;
    this.layoutRowF = layoutRowF;
    this.layoutRowG = layoutRowG;
    this.layoutRowH = layoutRowH;
    this.constraintRoot = constraintRoot;
    this.layoutList = layoutList;
    this.layoutFooter = layoutFooter;
    this.layoutTop = layoutTop;
    this.tvStroke1 = tvStroke1;
    this.constraintContent = constraintContent;
    this.nodePlayerView = nodePlayerView;
    this.tvTitle = tvTitle;
    this.layoutBottom = layoutBottom;
    this.frameCoin = frameCoin;
    this.ivCoinH = ivCoinH;
    this.tvStroke2 = tvStroke2;
    this.tickerCoins = tickerCoins;
    this.tvStroke3 = tvStroke3;
    this.tvDescA = tvDescA;
    this.tvDescB = tvDescB;
    this.tvStroke4 = tvStroke4;
    this.tvStroke5 = tvStroke5;
    this.dividerA = dividerA;
    this.dividerB = dividerB;
    this.recyclerList = recyclerList;
    this.tvFooter = tvFooter;
  }

  /**
   * Binds an already inflated view using the default binding component.
   */
  public static ActivityGoldCoinLegendBinding bind(View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from activity_gold_coin_legend. The result is cast to this type, so another
   * layout fails at that cast.
   */
  @Deprecated
  public static ActivityGoldCoinLegendBinding bind(View view, Object component) {
    return (ActivityGoldCoinLegendBinding)bind(component, view, R.layout.activity_gold_coin_legend);
  }

  public static ActivityGoldCoinLegendBinding inflate(LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates with the default component. If attachToParent is true, the root is added to parent.
   */
  public static ActivityGoldCoinLegendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGoldCoinLegendBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
    // Always inflates activity_gold_coin_legend, whatever parent is given.
    return (ActivityGoldCoinLegendBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_gold_coin_legend, parent, attachToParent, component);
  }

  @Deprecated
  public static ActivityGoldCoinLegendBinding inflate(LayoutInflater inflater, Object component) {
    // Null parent and false: the root is left detached and gets no parent layout params.
    return (ActivityGoldCoinLegendBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_gold_coin_legend, null, false, component);
  }

  public GoldCoinLegendActivity.ButtonHandler getHandlers() {
    return this.handlers;
  }

  /**
   * Implementations must store handlers and request a rebind so the views pick up the new handler
   * object.
   */
  public abstract void setHandlers(GoldCoinLegendActivity.ButtonHandler handlers);
}
