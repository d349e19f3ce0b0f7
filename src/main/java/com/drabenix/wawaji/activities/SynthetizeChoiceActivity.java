package com.drabenix.wawaji.activities;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.fragments.SynthetizeBallsFragment;
import com.drabenix.wawaji.fragments.SynthetizeDollsFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * Synthesis: merge three prizes of one level into one of the next, for dolls or for egg balls,
 * one tab each, only the selected one alive.
 */
public class SynthetizeChoiceActivity extends BaseActivity {

    /**
     * The order fixes the tab positions: 0 is dolls and 1 is balls, as onTabSelected maps them.
     */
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
        TabLayout tabs = findViewById(R.id.tabs);
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        // One tab's fragment at a time: both tabs' level pages answer the same confirm event
        // (ActiveCount), so the hidden tab must not be alive while the other merges.
        tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A new fragment on every selection, so switching back reloads the page and drops
                // its earlier state.
                Fragment page = tab.getPosition() == 0 ? new SynthetizeDollsFragment() : new SynthetizeBallsFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.frame, page).commit();
            }

            // Reselecting keeps the current page rather than rebuilding it.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        // The tabs are added after the listener: adding the first tab selects it, and that
        // selection must already load the dolls page.
        for (String title : titles) {
            tabs.addTab(tabs.newTab().setText(title));
        }
    }
}
