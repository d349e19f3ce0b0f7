/*
 * Forces this banner's height to its width times a ratio. The ratio is read from the
 * AspectRatioView styleable (default 0.4) and can be changed with setRatio.
 */
package com.drabenix.wawaji.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.drabenix.magicbox.R;

public class AspectRatioBanner extends BGABanner {
    private float aspectRatio;

    public AspectRatioBanner(Context context) {
        this(context, null);
    }

    public AspectRatioBanner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioBanner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioView);
        aspectRatio = typedArray.getFloat(0, 0.4f);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // The cast truncates: a 1001 px width at 0.4 gives 400.4, so the height is 400.
        int height = ((int) (widthSize * aspectRatio));
        // Replaces the parent's height spec with EXACTLY, so the layout's own height setting is
        // ignored.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        // requestLayout makes onMeasure run again with the new ratio.
        requestLayout();
        invalidate();
    }

}
