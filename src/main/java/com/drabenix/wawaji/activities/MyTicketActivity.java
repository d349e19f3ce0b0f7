/*
 * Shows a two-tab pager with a waiting-for-delivery list and a delivered list. The tab titles come
 * from string resources, and the tab strip is built from them. afterCreate must build the titles
 * array before it creates the adapter, because the adapter takes its page count and tab labels
 * from that array. onCreate sets a light system UI and passes the default display to the
 * application object.
 */
package com.drabenix.wawaji.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.fragments.SendingFragment;
import com.drabenix.wawaji.fragments.SentFragment;

public class MyTicketActivity extends BaseActivity {
    @BindView(R.id.view_pager)
    ViewPager    viewPager;
    @BindView(R.id.tabs)
    public TabLayout  tabs;
    private   String[]          titles;
    TicketPagerAdapter ticketAdapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, MyTicketActivity.class);
        context.startActivity(starter);
    }

    @Override protected int getLayoutId() {
        return R.layout.activity_my_ticket;
    }

    @Override protected void afterCreate() {
        super.afterCreate();
        // Array order must match getItem: index 0 is paired with SendingFragment and index 1 with
        // SentFragment.
        titles = new String[]{
                WaApplication.getInstance().getString(R.string.wait_for_deliver),
                WaApplication.getInstance().getString(R.string.delivered),
        };
        ticketAdapter = new TicketPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(ticketAdapter);
        // With two pages, a limit of one keeps both fragments created while the user swipes.
        viewPager.setOffscreenPageLimit(1);
        // setupWithViewPager creates one tab per adapter page and labels it with getPageTitle, so
        // the adapter must be set first.
        tabs.setupWithViewPager(viewPager);
        tabs.setTabMode(TabLayout.MODE_FIXED);
    }

    @OnClick(R.id.back) void back() {
        onBackPressed();
    }

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightSystemUi();
        WaApplication.getInstance().saveScreenInfo(this.getWindowManager().getDefaultDisplay());
    }

    private class TicketPagerAdapter extends FragmentPagerAdapter {

        TicketPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        /**
         * FragmentPagerAdapter calls this only when no fragment exists yet for the position, so
         * each new fragment here is reused after it is first added. With getCount at 2, only cases
         * 0 and 1 are reached.
         */
        @Override public Fragment getItem(int position) {
            switch (position) {
                case 0:
                    return new SendingFragment();
                case 1:
                    return new SentFragment();
                default:
                    return null;
            }
        }

        /**
         * Page count follows the titles array, so adding a title also needs a matching case in
         * getItem.
         */
        @Override public int getCount() {
            return titles.length;
        }

        @Override public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
