/*
 * Extends the Material bottom navigation bar with two-way sync to a ViewPager, and reads its
 * internals through the library's private fields. bindViewPager registers a PageChangeListener on
 * the pager, so swiping selects the matching item. It also installs a ViewPagerSyncListener as the
 * bar's selection listener, so tapping moves the pager while still forwarding to any listener set
 * before or after binding. The static suppressSelectCallback is raised while the sync listener
 * moves the pager, so the page callback does not select the item back. Reflected values are cached
 * in menuView and buttons.
 */
package com.drabenix.wawaji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseIntArray;
import android.view.Menu;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomnavigation.BottomNavigationItemView;
import com.google.android.material.bottomnavigation.BottomNavigationMenuView;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.ref.WeakReference;
import java.lang.reflect.Field;

/**
 * 可绑定ViewPager的底部导航视图
 */
public class BottomNaviView extends BottomNavigationView {
    /**
     * Static, so it is shared by every instance; it is true only around the setCurrentItem call
     * inside onNavigationItemSelected.
     */
    private static boolean suppressSelectCallback;
    private ViewPager viewPager;
    private ViewPagerSyncListener syncListener;
    private PageChangeListener pageListener;
    private BottomNavigationMenuView menuView;
    private BottomNavigationItemView[] buttons;

    public BottomNaviView(Context context) {
        super(context);
    }

    public BottomNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BottomNaviView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressWarnings("unchecked")
    private <T> T getPrivateField(Class cls, Object obj, String name) {
        try {
            Field f = cls.getDeclaredField(name);
            f.setAccessible(true);
            return (T) f.get(obj);
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }

    private BottomNavigationMenuView getBottomNavigationMenuView() {
        if (menuView == null) {
            // The result is cached; a null result is looked up again on the next call.
            menuView = getPrivateField(BottomNavigationView.class, this, "menuView");
        }
        return menuView;
    }

    /**
     * 绑定到ViewPager以实现滑动和切换同步
     *
     * @param p            ViewPager
     * @param smoothScroll 是否开启平滑滚动, 比如需要快速切换不需要动画, 可设置为false
     */
    public BottomNaviView bindViewPager(ViewPager p, boolean smoothScroll) {
        // Detaches from the previously bound pager first, so after rebinding the old pager no
        // longer drives this bar.
        if (viewPager != null && pageListener != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }

        if (p == null) {
            viewPager = null;
            // Unbinding clears the whole selection listener, including any user delegate.
            // syncListener is cleared, so later setter calls install the listener directly.
            super.setOnNavigationItemSelectedListener(null);
            syncListener = null;
            return this;
        }

        viewPager = p;
        // A single PageChangeListener is reused across bindings, and it holds this view only
        // weakly.
        if (pageListener == null) {
            pageListener = new PageChangeListener(this);
        }
        p.addOnPageChangeListener(pageListener);

        // The listener installed now becomes the delegate of the new sync listener, so it keeps
        // receiving taps.
        OnNavigationItemSelectedListener oldListener = getOnNavigationItemSelectedListener();
        syncListener = new ViewPagerSyncListener(p, this, smoothScroll, oldListener);
        super.setOnNavigationItemSelectedListener(syncListener);

        return this;
    }

    /**
     * @param index item序号
     * @return 选中第index个item
     */
    public BottomNaviView selectItem(int index) {
        // index is a menu position; it is mapped to that item's id before selecting.
        setSelectedItemId(getMenu().getItem(index).getItemId());
        return this;
    }

    /**
     * @return 所有item视图
     */
    public BottomNavigationItemView[] getBottomNavigationItemViews() {
        if (buttons != null) {
            return buttons;
        }

        BottomNavigationMenuView v = getBottomNavigationMenuView();
        //noinspection unchecked
        buttons = getPrivateField(v.getClass(), v, "buttons");
        return buttons;
    }

    /**
     * @return 当前checked的item的序号
     */
    public int getCurrentItem() {
        BottomNavigationItemView[] items = getBottomNavigationItemViews();
        Menu menu = getMenu();
        // Loops over as many positions as there are item views and returns the position of the
        // first checked menu item, or 0 when none is checked.
        for (int i = 0; i < items.length; ++i) {
            if (menu.getItem(i).isChecked()) {
                return i;
            }
        }
        return 0;
    }

    /**
     * @return item总数量
     */
    public int getItemCount() {
        BottomNavigationItemView[] items = getBottomNavigationItemViews();
        // 0 when the reflected buttons array could not be read.
        return items == null ? 0 : items.length;
    }

    /**
     * @return item的高度
     */
    public int getItemHeight() {
        BottomNavigationMenuView v = getBottomNavigationMenuView();
        return getPrivateField(v.getClass(), v, "itemHeight");
    }

    public OnNavigationItemSelectedListener getOnNavigationItemSelectedListener() {
        // Reads the bar's private listener field, which holds the ViewPagerSyncListener while a
        // pager is bound.
        return getPrivateField(BottomNavigationView.class, this, "selectedListener");
    }

    @Override
    public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
        // While bound, the caller's listener becomes the sync listener's delegate, so the sync
        // listener stays installed.
        if (syncListener == null) {
            super.setOnNavigationItemSelectedListener(listener);
        } else {
            syncListener.setOnNavigationItemSelectedListener(listener);
        }
    }

    /**
     * 平滑滚动默认关闭
     *
     * @param viewPager the ViewPager to link to this BottomNavigaionMenuView, or null to clear
     */
    public void setupWithViewPager(final ViewPager viewPager) {
        bindViewPager(viewPager, false);
    }

    private static class PageChangeListener implements ViewPager.OnPageChangeListener {

        private final WeakReference<BottomNaviView> viewRef;

        public PageChangeListener(BottomNaviView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

        }

        @Override
        public void onPageSelected(int position) {
            BottomNaviView view = viewRef.get();
            // Skipped while the sync listener is moving the pager itself, because the bar already
            // shows that item.
            if (view != null && !suppressSelectCallback) {
                view.selectItem(position);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {

        }
    }

    private static class ViewPagerSyncListener implements OnNavigationItemSelectedListener {
        private final WeakReference<ViewPager> viewPagerRef;
        /**
         * Last position pushed to the pager; -1 means none yet, so the first selection always goes
         * through.
         */
        private int selectedPosition = -1;
        private OnNavigationItemSelectedListener delegate;
        private SparseIntArray indexMap;
        private boolean smoothScroll;

        ViewPagerSyncListener(ViewPager vp, BottomNaviView bnv, boolean smoothScroll, OnNavigationItemSelectedListener delegate) {
            viewPagerRef = new WeakReference<>(vp);
            this.delegate = delegate;
            this.smoothScroll = smoothScroll;
            Menu menu = bnv.getMenu();
            int L = menu.size();
            // Maps each menu item id to its position; SparseIntArray.get returns 0 for ids that
            // are not in the map.
            indexMap = new SparseIntArray(L);
            for (int i = 0; i < L; ++i) {
                indexMap.put(menu.getItem(i).getItemId(), i);
            }
        }

        @Override
        public boolean onNavigationItemSelected(MenuItem item) {
            int itemId = item.getItemId();
            int position = indexMap.get(itemId);

            // Reselecting the current position returns true without calling the delegate or moving
            // the pager.
            if (selectedPosition == position) {
                return true;
            }

            // A delegate that returns false vetoes the selection: the pager is not moved and false
            // goes back to the bar.
            if (delegate != null && !delegate.onNavigationItemSelected(item)) {
                return false;
            }

            ViewPager vp = viewPagerRef.get();
            if (vp != null) {
                // The flag brackets setCurrentItem so that if onPageSelected fires during the
                // call, it does not call selectItem back into this bar.
                suppressSelectCallback = true;
                vp.setCurrentItem(indexMap.get(itemId), smoothScroll);
                suppressSelectCallback = false;
                selectedPosition = position;
                return true;
            }

            // Once the pager has been collected, selections are refused.
            return false;
        }

        public void setOnNavigationItemSelectedListener(OnNavigationItemSelectedListener listener) {
            this.delegate = listener;
        }
    }
}
