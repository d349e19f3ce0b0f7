/*
 * Plain View that passes itself to ViewUtils2.clipToCircle from every constructor; it adds no
 * drawing of its own, so what shows is its background.
 */
package com.drabenix.wawaji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.drabenix.wawaji.utils.ViewUtils2;

/**
 * 圆形视图
 */
public class CircleView extends View {

    public CircleView(Context context) {
        super(context);
        initView();
    }

    public CircleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CircleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        ViewUtils2.clipToCircle(this);
    }
}
