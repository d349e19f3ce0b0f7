/*
 * Makes a standard horizontal ViewPager page on vertical drags by swapping each touch event's axes
 * before the pager sees it, with VerticalPageTransformer installed as the page transformer. Touch
 * handling can be switched off on the first page through setCanScroll. With swipeOnLastPage set,
 * the intercept decision on page index 1 comes from a downward-drag check instead.
 */
package com.drabenix.wawaji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import com.drabenix.wawaji.widget.transformer.VerticalPageTransformer;

public class RoomVerticalViewPager extends ViewPager {

    private boolean scrollEnabled = true;

    float downY;

    public boolean swipeOnLastPage = false;

    public RoomVerticalViewPager(Context context) {
        this(context, null);
    }


    public RoomVerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setPageTransformer(false, new VerticalPageTransformer());
    }

    // 交换 X/Y 坐标，让横向的 ViewPager 响应竖直滑动
    private MotionEvent swapAxes(MotionEvent event) {
        // Coordinates are rescaled proportionally: in a 1080 x 1920 view, (540, 480) becomes (270,
        // 960), and applying the swap twice restores the original point.
        float width = getWidth();
        float height = getHeight();
        float swappedX = (event.getY() / height) * width;
        float swappedY = (event.getX() / width) * height;
        event.setLocation(swappedX, swappedY);
        return event;
    }

    /**
     * 获取当前的页面 index
     * @return int
     */
    @Override
    public int getCurrentItem() {
        return super.getCurrentItem();
    }


    private boolean isVerticalSwipe(MotionEvent ev) {
        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                break;
        }
        // downY is only refreshed on ACTION_DOWN; a move more than 20 px below that point counts,
        // while upward moves never do.
        float dy = ev.getY() - downY;
        if (dy > 20)
            return true;
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!scrollEnabled && getCurrentItem()==0) {
            return false;
        }
        boolean intercepted = false;
        try {
            swapAxes(ev);
            intercepted = super.onInterceptTouchEvent(ev);
            // Swapping back leaves children with the original coordinates once the pager has made
            // its intercept decision.
            swapAxes(ev);
           if (swipeOnLastPage && getCurrentItem()==1)
            intercepted = isVerticalSwipe(ev);

        } catch (Exception ignored) {}
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!scrollEnabled && getCurrentItem()==0) {
            return false;
        }
        boolean touchEvented = false;
        try {
            swapAxes(ev);
            touchEvented = super.onTouchEvent(ev);
        } catch (Exception ignored) {}

        return touchEvented;
    }
    public void setCanScroll(boolean can){
        scrollEnabled = can;
    }
}
