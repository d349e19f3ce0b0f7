/*
 * On devices below API 21, clips the layout's drawing to a rounded rectangle. onLayout sizes the
 * rectangle to the measured view and adds it to a path, and draw clips the canvas to that path
 * before drawing. On API 21 and above no path is created, so updateRoundRect returns at once and
 * draw does no clipping.
 */
package com.drabenix.wawaji.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenix.wawaji.utils.DensityUtils;

public class RoundCornerConstraintLayout extends ConstraintLayout {
    private float radius = 10.0f;
    private Path clipPath;
    private RectF rect;

    public RoundCornerConstraintLayout(Context context) {
        this(context, null);
    }

    public RoundCornerConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT < 21)
            initPath();
    }

    private void initPath() {
        // Without this a ViewGroup may skip draw() and only dispatch to its children, so the
        // clipping override would never run.
        setWillNotDraw(false);
        clipPath = new Path();
        rect = new RectF();
    }

    private void updateRoundRect() {
        if (clipPath == null) return;
        clipPath.addRoundRect(rect, DensityUtils.dp2px(getContext(), radius), radius, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        // A radius of zero or less skips clipping.
        if (Build.VERSION.SDK_INT < 21 && radius > 0)
            canvas.clipPath(clipPath);
        super.draw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (Build.VERSION.SDK_INT < 21) {
            rect.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
            updateRoundRect();
        }
    }

    /**
     * 设置圆角半径
     * @param radius
     */
    public void setRoundLayoutRadius(float radius) {
        this.radius = radius;
        updateRoundRect();
        postInvalidate();
    }

}
