/*
 * On API levels below 21, clips the linear layout to a rounded rectangle. The path is rebuilt from
 * the measured size in onLayout and applied to the canvas in draw. From API 21 on no path is
 * created, so updateRoundRect and the clip both do nothing.
 */
package com.drabenix.wawaji.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class RoundCornerLinearLayout extends LinearLayout {
    private float radius = 30.0f;
    private Path clipPath;
    private RectF rect;

    public RoundCornerLinearLayout(Context context) {
        this(context, null);
    }

    public RoundCornerLinearLayout(Context context, AttributeSet attrs) {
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
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        // Radius is in pixels, default 30; non-positive values skip the clip.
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
