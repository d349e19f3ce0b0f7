/*
 * ViewPager subclass whose intercept override passes straight to the default handling, so it
 * behaves like a plain ViewPager.
 */
package com.drabenix.wawaji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class RoomViewPager extends ViewPager {

    public RoomViewPager(Context context) {
        super(context);
    }

    public RoomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        //继续传递消息
        return super.onInterceptTouchEvent(ev);

    }
}
