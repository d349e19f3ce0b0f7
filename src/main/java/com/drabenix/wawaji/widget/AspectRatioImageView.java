/*
 * An image view whose height is always its width times a ratio. The ratio comes from the
 * AspectRatioView styleable (default 0.4) and can be changed with setRatio.
 */
package com.drabenix.wawaji.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.drabenix.magicbox.R;

public class AspectRatioImageView extends AppCompatImageView {
    private float aspectRatio;

    public AspectRatioImageView(Context context) {
        this(context, null);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioView);
        aspectRatio = typedArray.getFloat(0, 0.4f);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // The result is truncated toward zero; for example, a width of 720 at 0.4 gives 288, and a
        // ratio of 0 gives zero height.
        int height = ((int) (widthSize * aspectRatio));
        // An EXACTLY spec overrides the parent's height constraint, so the image is measured at
        // this height whatever the layout asks.
        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
        // requestLayout makes onMeasure run again so the new ratio takes effect.
        requestLayout();
        invalidate();
    }

}
