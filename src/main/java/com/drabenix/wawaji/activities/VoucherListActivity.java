/*
 * Shows vouchers in three tabs over a ViewPager, and each page is a VoucherListFragment built for
 * one type value. The TabLayout takes its tabs and titles from the adapter.
 */
package com.drabenix.wawaji.activities;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.fragments.VoucherListFragment;

public class VoucherListActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    VoucherPagerAdapter pagerAdapter;

    @BindView(R.id.tabs)
    public TabLayout tabs;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_voucher_list;
    }

    @Override
    protected void afterCreate() {
        super.afterCreate();
        setLightSystemUi();
        pagerAdapter = new VoucherPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // With three pages, a limit of 2 keeps every page alive from any position, so switching
        // tabs does not rebuild the lists.
        viewPager.setOffscreenPageLimit(2);
        tabs.setTabMode(TabLayout.MODE_FIXED);
        // Builds the tabs from the adapter's count and page titles.
        tabs.setupWithViewPager(viewPager);
    }

    @OnClick(R.id.back)
    void back() {
        onBackPressed();
    }

    private class VoucherPagerAdapter extends FragmentPagerAdapter {

        VoucherPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Tab positions map to types in a different order: 0 to 1, 1 to 2, and 2 to 0. The
            // default of 1 would only apply to a position beyond the three pages.
            int type = 1;
            switch (position) {
                case 0:
                    type = 1;
                    break;
                case 1:
                    type = 2;
                    break;
                case 2:
                    type = 0;
                    break;
            }
            // FragmentPagerAdapter calls getItem only when no fragment exists yet for that
            // position, so each page's fragment is normally created once and then reused. The last
            // two arguments are always 0.
            return VoucherListFragment.newInstance(type, 0, 0);
        }

        @Override
        public int getCount() {
            return 3;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The titles are the unused, used and expired labels, in the same order as the type
            // mapping. Any other position gets an empty title.
            switch (position) {
                case 0:
                    return "未使用";
                case 1:
                    return "已使用";
                case 2:
                    return "已过期";

            }
            return "";
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            return super.instantiateItem(container, position);
        }

    }
}
