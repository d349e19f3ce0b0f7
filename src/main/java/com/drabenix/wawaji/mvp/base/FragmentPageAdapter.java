/*
 * Pager adapter over a caller-supplied list of fragment and title pairs. The page count, the
 * fragment and the title for each page all come from that same list by position.
 */
package com.drabenix.wawaji.mvp.base;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 简单页面切换Adapter
 */
public final class FragmentPageAdapter extends FragmentPagerAdapter {
    /**
     * The caller's list is kept, not copied. A position outside 0 to size minus 1 makes get throw
     * IndexOutOfBoundsException.
     */
    private final List<FragmentPageItem> pages;
    
    public FragmentPageAdapter(FragmentManager fm, List<FragmentPageItem> fragList) {
        super(fm);
        this.pages = fragList;
    }
    
    @Override()
    public androidx.fragment.app.Fragment getItem(int position) {
        return pages.get(position).getFragment();
    }
    
    @Override()
    public int getCount() {
        return pages.size();
    }
    
    @Override()
    public java.lang.CharSequence getPageTitle(int position) {
        return pages.get(position).getTitle();
    }
}
