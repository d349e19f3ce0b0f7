/*
 * Image view based on RadiusImageView that measures itself square from its width.
 */
package com.drabenix.wawaji.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.xuexiang.xui.widget.imageview.RadiusImageView;

/**
 * 详述：保持图形宽度一致的方式
 */

public class RoundSquareImageView extends RadiusImageView {

    public RoundSquareImageView(Context context) {
        super(context);
    }

    public RoundSquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundSquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The width spec is passed as both specs, so the height is resolved under the same
        // constraint as the width; an exact 120 px width gives 120 px height.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec); //高度与宽度一样就行
    }
}
