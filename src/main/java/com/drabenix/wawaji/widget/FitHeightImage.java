/*
 * ImageView that measures itself to the offered width and a height that keeps the drawable's
 * aspect ratio, with FIT_XY stretching the image to fill that box.
 */
package com.drabenix.wawaji.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 图片的高按照宽度等比缩放
 */
public final class FitHeightImage extends AppCompatImageView {
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-applied on attach so the scale type and bounds adjustment hold even if they were
        // changed after construction.
        setScaleType(ScaleType.FIT_XY);
        setAdjustViewBounds(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable != null) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Height is ceil(width × intrinsic height / intrinsic width), and the height spec is
            // ignored: a 400×300 drawable at width 1080 gives 810.
            int h = (int) Math.ceil((drawable.getIntrinsicHeight() * 1f / drawable.getIntrinsicWidth()) * width);
            setMeasuredDimension(width, h);
        } else {
            // Without a drawable, normal ImageView measuring applies.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    public FitHeightImage(Context context) {
        this(context, null, 0);
    }

    public FitHeightImage(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FitHeightImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setScaleType(ScaleType.FIT_XY);
        setAdjustViewBounds(true);
    }
}
