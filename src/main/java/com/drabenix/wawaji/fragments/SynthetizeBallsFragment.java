/*
 * Shows nine level pages, Lv1 to Lv9, in a scrollable tab strip linked to a ViewPager, each page a
 * LevelEggFragment given its level number. initViews builds the titles, attaches the adapter,
 * links the tabs and replaces each tab with a custom view, then asks the server which levels to
 * flag. The reply puts an icon on flagged tabs through setLevelMarked. Opening a page clears that
 * tab's icon, and the tab-selection listener restyles the title and underline.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.disposables.Disposable;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.response.GrabDollLevelResp;
import com.drabenix.wawaji.utils.UserStore;

import java.util.List;

public class SynthetizeBallsFragment extends BaseBindingFragment {
	@BindView(R.id.view_pager)

	ViewPager viewPager;
	@BindView(R.id.tabs)
	public TabLayout tabs;
	/**
	 * Drives the whole screen: its length fixes both the tab count and the adapter's page count,
	 * and each entry becomes a page's "level" argument and its "Lv" title.
	 */
	private int[] levels = new int[]{1, 2, 3, 4, 5, 6, 7, 8, 9};
	BallsPagerAdapter pagerAdapter;

	/**
	 * Inflates one tab showing tabTitles[position], so tabTitles must be filled first. Tab 0 gets
	 * the selected style (underline, size 16, darker text) up front, because it is already
	 * selected when these views are attached and the listener only restyles later changes. The
	 * icon shows only when isBookCity is true, and addTabs passes false.
	 */
	private View createTabView(int position, boolean isBookCity) {
		View view = LayoutInflater.from(getActivity()).inflate(R.layout.item_tab, null, false);
		TextView tab = view.findViewById(R.id.title);
		if (position == 0) {
			view.findViewById(R.id.line).setVisibility(View.VISIBLE);
			tab.setTextSize(16);
			tab.setTextColor(Color.parseColor("#333333"));
		}
		tab.setText(tabTitles[position]);
		if (isBookCity) {

			tab.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_tab, 0, 0, 0);

		} else {

			tab.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
		}

		return view;
	}

	private void loadLevelStatus() {
		// Requests level info with the user token on an io thread and handles the reply on the
		// main thread, because the handler touches tab views.
		ApiRepository.getService()
		             .getBallDollLevelInfo(UserStore.getToken())
		             .subscribeOn(io.reactivex.schedulers.Schedulers.io())
		             .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
		             .subscribe(new BaseObserver<GrabDollLevelResp>() {
			             @Override
			             public void onNext(GrabDollLevelResp response) {
				             super.onNext(response);

				             if (response.isOk()) {
					             List<GrabDollLevelResp.ResultBean> list = response.getResult();
					             for (int i = 0; i < list.size(); i++) {
						             GrabDollLevelResp.ResultBean item = list.get(i);
						             // Levels 0 and 1 never get an icon; any other level n marks
						             // tab n-1, for example level 3 marks "Lv3" at index 2.
						             if (item.getLevel() != 1 && item.getLevel() != 0) {
							             setLevelMarked(item.getLevel(), true);
						             }
					             }
				             }
			             }

			             @Override
			             public void onSubscribe(Disposable d) {
				             // Hands the subscription's disposable to postEvent from the base
				             // class.
				             postEvent(d);
			             }
		             });
	}

	private String[] tabTitles;

	/**
	 * Must run after setupWithViewPager has created one tab per page, or getTabAt returns null
	 * here.
	 */
	private void addTabs() {
		for (int i = 0; i < tabTitles.length; i++) {
			tabs.getTabAt(i)
			    .setCustomView(createTabView(i, false));
		}

	}

	/**
	 * @param level level number, starting from 1
	 * @param isMark whether to show the tab icon
	 */
	public void setLevelMarked(int level, boolean isMark) {
		// Precondition: level is 1 to 9, so level-1 names an existing tab that already holds its
		// custom view from addTabs.
		View view = tabs.getTabAt(level - 1).getCustomView();
		TextView tv = view.findViewById(R.id.title);
		if (isMark) {
			tv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.icon_tab, 0, 0, 0);

		} else {
			tv.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);

		}
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.fragment_synthetize_balls;
	}


	@Override
	protected void initViews() {

		tabTitles = new String[levels.length];
		for (int i = 0; i < levels.length; i++) {
			// For example, level 4 gives "Lv4".
			tabTitles[i] = "Lv" + levels[i];
		}
		pagerAdapter = new BallsPagerAdapter(getChildFragmentManager());
		viewPager.setAdapter(pagerAdapter);
		// Keeps two pages on each side of the current one alive.
		viewPager.setOffscreenPageLimit(2);
		viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageSelected(int position) {
				// Clear the marker icon once the level's page is shown
				((TextView) tabs.getTabAt(position)
				    .getCustomView()
				    .findViewById(R.id.title))
				    .setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

		tabs.setTabMode(TabLayout.MODE_SCROLLABLE);
		// Rebuilds the tab list from the adapter, one tab per page, which is why the custom views
		// are set afterwards in addTabs.
		tabs.setupWithViewPager(viewPager);

		tabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {
				View view = tab.getCustomView();
				if (view == null) return;
				View line = view.findViewById(R.id.line);
				if (line != null)
					line.setVisibility(View.GONE);

				TextView tv = view.findViewById(R.id.title);
				if (tv != null) {
					// Unselected style: underline hidden, size 14, lighter text; the null checks
					// skip tabs without a custom view.
					tv.setTextSize(14);
					tv.setTextColor(Color.parseColor("#666666"));
				}
			}

			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				View view = tab.getCustomView();
				if (view == null) return;
				View line = view.findViewById(R.id.line);
				if (line != null)
					line.setVisibility(View.VISIBLE);
				TextView tv = view.findViewById(R.id.title);
				if (tv != null) {
					tv.setTextSize(16);
					tv.setTextColor(Color.parseColor("#333333"));
				}
			}
		});

		// Custom views must exist before the server reply arrives, since setLevelMarked reads
		// them.
		addTabs();
		loadLevelStatus();

	}


	private class BallsPagerAdapter extends FragmentPagerAdapter {


		BallsPagerAdapter(FragmentManager fm) {
			super(fm);

		}

		@Override
		public Fragment getItem(int position) {
			// FragmentPagerAdapter calls getItem only when no fragment exists yet for the
			// position; the page reads its level from the "level" argument.
			Fragment fragment = new LevelEggFragment();
			Bundle arg = new Bundle();
			arg.putInt("level", levels[position]);
			fragment.setArguments(arg);
			return fragment;
		}


		@Override
		public int getCount() {
			return levels.length;
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			return super.instantiateItem(container, position);
		}
	}
}
