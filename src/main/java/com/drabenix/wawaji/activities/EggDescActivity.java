/*
 * Shows a two-page pager for one egg machine: the first page is an award-detail fragment and the
 * second a recent-award fragment, and both are built from the machine id carried in the launch
 * intent. start() puts the bean in the intent, and afterCreate reads it back before it creates the
 * adapter, so machineBean is set before getItem can run. The two tab text views and the pager stay
 * in step both ways: a tab tap moves the pager, and a page change through swiping updates which
 * tab is selected.
 */
package com.drabenix.wawaji.activities;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.fragments.EggAwardDetailFragment;
import com.drabenix.wawaji.fragments.RecentEggAwardFragment;
import com.drabenix.wawaji.network.data.EggMachineBean;

public class EggDescActivity extends BaseActivity {
  /**
   * afterCreate reads the bean back with getSerializable under the same "MACHINE_BEAN" key, so the
   * two keys must stay identical.
   */
  public static void start(Context context, EggMachineBean machineBean) {
    Intent starter = new Intent(context, EggDescActivity.class);
    starter.putExtra("MACHINE_BEAN", machineBean);
    context.startActivity(starter);
  }

  @BindView(R.id.root_layout)
  public RelativeLayout rootLayout;

  @BindView(R.id.view_pager)
  ViewPager viewPager;

  @BindView(R.id.tab1)
  TextView tab1;

  @BindView(R.id.tab2)
  TextView tab2;

  private EggMachineBean machineBean;

  /**
   * Keeps each page's fragment in its own field, so a repeated getItem for the same position
   * returns the same instance instead of building a new one.
   */
  private class EggDescPagerAdapter extends FragmentPagerAdapter {
    public EggDescPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
      switch (position) {
        case 0:
          return WaApplication.getInstance().getString(R.string.wa_detail);
        case 1:
          return WaApplication.getInstance().getString(R.string.recent_award_record);
        default:
          return WaApplication.getInstance().getString(R.string.s_null);
      }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
      return super.instantiateItem(container, position);
    }

    /**
     * Both fragments are created lazily on the first getItem for their position and then reused
     * for the adapter's lifetime.
     */
    private EggAwardDetailFragment eggAwardDetailFragment;

    private RecentEggAwardFragment recentAwardFragment;

    /**
     * Must agree with the cases handled in getItem and getPageTitle; any position past 1 has no
     * fragment.
     */
    @Override public int getCount() {
      return 2;
    }

    @Override
    public Fragment getItem(int position) {
      switch (position) {
        case 0:
          if (eggAwardDetailFragment == null) {
            // Reads machineBean, which afterCreate assigns before setAdapter, so the id is
            // available here.
            eggAwardDetailFragment = EggAwardDetailFragment.newInstance(machineBean.get_id());
          }
          return eggAwardDetailFragment;
        case 1:
          if (recentAwardFragment == null) {
            recentAwardFragment = RecentEggAwardFragment.newInstance(machineBean.get_id());
          }
          return recentAwardFragment;
        default:
          // getCount returns 2, so the pager only asks for positions 0 and 1 and this branch is
          // not reached through it.
          return null;
      }
    }
  }

  @OnClick(R.id.back)
  void onBack(View view) {
    onBackPressed();
  }

  /**
   * Sets the tab states directly, then moves the pager; when the page actually changes,
   * onPageSelected sets the same states again, so both paths agree.
   */
  @OnClick(R.id.tab1)
  void onTab1(View view) {
    tab1.setSelected(true);
    tab2.setSelected(false);
    viewPager.setCurrentItem(0);
  }

  @OnClick(R.id.tab2)
  void onTab2(View view) {
    tab1.setSelected(false);
    tab2.setSelected(true);
    viewPager.setCurrentItem(1);
  }

  private EggDescPagerAdapter pagerAdapter;

  @Override
  protected int getLayoutId() {
    return R.layout.activity_egg_desc;
  }

  @Override
  protected void afterCreate() {
    Intent intent = getIntent();
    // Without an intent there is no machine bean to build the pages from, so the screen closes at
    // once.
    if (intent == null) {
      finish();
      return;
    }

    machineBean = (EggMachineBean) intent.getExtras().getSerializable("MACHINE_BEAN");

    pagerAdapter = new EggDescPagerAdapter(getSupportFragmentManager());
    // With only two pages, a limit of 2 keeps both fragments attached while the other page is
    // shown.
    viewPager.setOffscreenPageLimit(2);
    viewPager.setAdapter(pagerAdapter);

    // The listener below is added after the adapter and does not report the initial page, so tab1
    // is marked selected here to match page 0.
    tab1.setSelected(true);

    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
      @Override
      public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

      }

      @Override
      public void onPageSelected(int position) {
        // Only positions 0 and 1 exist; any other value leaves the tab states unchanged.
        switch (position) {
          case 0:
            tab1.setSelected(true);
            tab2.setSelected(false);
            break;
          case 1:
            tab1.setSelected(false);
            tab2.setSelected(true);
            break;
        }
      }

      @Override
      public void onPageScrollStateChanged(int state) {

      }
    });
  }

  @TargetApi(value = Build.VERSION_CODES.LOLLIPOP)
  @Override
  protected void setNavigationBarColor() {
    // @TargetApi only silences the lint warning, so this runtime check is what keeps
    // setNavigationBarColor off devices older than Lollipop.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      getWindow().setNavigationBarColor(Color.parseColor("#4c75eb"));
    }
  }
}
