package com.drabenix.wawaji.activities;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.fragments.SynthetizeBallsFragment;
import com.drabenix.wawaji.fragments.SynthetizeDollsFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * Synthesis: merge three prizes of one level into one of the next, for dolls or for egg balls,
 * one tab each.
 */
public class SynthetizeChoiceActivity extends BaseActivity {

    private final String[] titles = {"娃娃合成", "扭蛋合成"};

    public static void startSynthetizeChoiceActivity(Context context) {
        context.startActivity(new Intent(context, SynthetizeChoiceActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_synthetize_choice;
    }

    @Override
    protected void afterCreate() {
        super.afterCreate();
        ViewPager viewPager = findViewById(R.id.view_pager);
        TabLayout tabs = findViewById(R.id.tabs);
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new SynthetizeDollsFragment() : new SynthetizeBallsFragment();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        tabs.setupWithViewPager(viewPager);
    }
}
