/*
 * Wires HomeFragment's views and click handlers. The constructor finds each required view, assigns
 * the typed views to the fragment's fields, and sets debounced click listeners that call the
 * fragment's entry methods. unbind nulls the target and every field, then removes each listener.
 * Calling it twice throws.
 */
package com.drabenix.wawaji.fragments.maincn;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.drabenix.magicbox.R;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

/**
 * Binds the tabbed home's views and its entry clicks (room, synthesis, diamond, lipstick, daily
 * sign, invite); every view is required, so a missing id fails at bind time.
 */
public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * One reference per clickable view, kept only so unbind can remove its listener. Four of them
   * (lipstick, daily sign, award synthetize, invite award) have no fragment field.
   */
  private View viewEnterSynthesize;
  private View viewEnterRoom;
  private View viewLayoutDiamond;
  private View viewLipstick;
  private View viewDailySign;
  private View viewAwardSynthetize;
  private View viewInviteAward;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // Views with both a field and a click are found once, cast to the field's type, and then given
    // a listener; the message names both the field and the method for a failed lookup.
    view = Utils.findRequiredView(source, R.id.enter_synthesize, "field 'enterSynthesize' and method 'enterSynthesize'");
    target.enterSynthesize = Utils.castView(view, R.id.enter_synthesize, "field 'enterSynthesize'", TextView.class);
    viewEnterSynthesize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.enterSynthesize();
      }
    });
    view = Utils.findRequiredView(source, R.id.enter_room, "field 'enterRoom' and method 'enterRoom'");
    target.enterRoom = Utils.castView(view, R.id.enter_room, "field 'enterRoom'", TextView.class);
    viewEnterRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.enterRoom();
      }
    });
    // Field-only views from here on: each is found and cast in one call, and a wrong view type
    // fails at bind time like a missing id.
    target.awardRecycler = Utils.findRequiredViewAsType(source, R.id.award_recycler, "field 'awardRecycler'", RecyclerView.class);
    target.fabFishPond = Utils.findRequiredViewAsType(source, R.id.fab_fishpond, "field 'fabFishPond'", ImageView.class);
    target.tv_my_coins = Utils.findRequiredViewAsType(source, R.id.tv_my_coins, "field 'tv_my_coins'", AppCompatTextView.class);
    target.layout_charge = Utils.findRequiredViewAsType(source, R.id.layout_charge, "field 'layout_charge'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.layout_diamond, "field 'layout_diamond' and method 'layoutDiamond'");
    target.layout_diamond = Utils.castView(view, R.id.layout_diamond, "field 'layout_diamond'", LinearLayout.class);
    viewLayoutDiamond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.layoutDiamond();
      }
    });
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.collapsingToolbarLayout = Utils.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", CoordinatorLayout.class);
    // viewStatusBar needs no cast, so it is bound as a plain View.
    target.viewStatusBar = Utils.findRequiredView(source, R.id.view_status_bar, "field 'viewStatusBar'");
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner_guide_content, "field 'banner'", BGABanner.class);
    target.rl_tab_bg = Utils.findRequiredViewAsType(source, R.id.rl_tab_bg, "field 'rl_tab_bg'", RelativeLayout.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refreshLayout'", SwipeRefreshLayout.class);
    // Method-only bindings: the view is found just to attach the click and is not stored on the
    // fragment.
    view = Utils.findRequiredView(source, R.id.lipstick, "method 'gotoLipstick'");
    viewLipstick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.gotoLipstick();
      }
    });
    view = Utils.findRequiredView(source, R.id.dailysign, "method 'sign'");
    viewDailySign = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.sign();
      }
    });
    view = Utils.findRequiredView(source, R.id.award_synthetize, "method 'onSynthetize'");
    viewAwardSynthetize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSynthetize();
      }
    });
    view = Utils.findRequiredView(source, R.id.invite_award, "method 'inviteAward'");
    viewInviteAward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.inviteAward();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // The same once-only guard as in the row binding: the target is cleared before any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each field set in the constructor, so the fragment holds no view references after
    // unbind.
    target.enterSynthesize = null;
    target.enterRoom = null;
    target.awardRecycler = null;
    target.fabFishPond = null;
    target.tv_my_coins = null;
    target.layout_charge = null;
    target.layout_diamond = null;
    target.tabs = null;
    target.collapsingToolbarLayout = null;
    target.rootLayout = null;
    target.viewStatusBar = null;
    target.viewPager = null;
    target.banner = null;
    target.rl_tab_bg = null;
    target.refreshLayout = null;

    // The listeners are removed last; each held a reference to the fragment through target.
    viewEnterSynthesize.setOnClickListener(null);
    viewEnterSynthesize = null;
    viewEnterRoom.setOnClickListener(null);
    viewEnterRoom = null;
    viewLayoutDiamond.setOnClickListener(null);
    viewLayoutDiamond = null;
    viewLipstick.setOnClickListener(null);
    viewLipstick = null;
    viewDailySign.setOnClickListener(null);
    viewDailySign = null;
    viewAwardSynthetize.setOnClickListener(null);
    viewAwardSynthetize = null;
    viewInviteAward.setOnClickListener(null);
    viewInviteAward = null;
  }
}
