/*
 * On API levels below 21, clips the image view to a rounded rectangle whose path is rebuilt from
 * the measured size in onLayout and applied to the canvas in draw. From API 21 on no path exists,
 * so both the clip and updateRoundRect do nothing.
 */
package com.drabenix.wawaji.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

public class RoundCornerImageView extends AppCompatImageView {
    private float radius = 30.0f;
    private Path clipPath;
    private RectF rect;

    public RoundCornerImageView(Context context) {
        this(context, null);
    }

    public RoundCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (Build.VERSION.SDK_INT < 21)
            initPath();
    }

    private void initPath() {
        setWillNotDraw(false);
        clipPath = new Path();
        rect = new RectF();
    }

    private void updateRoundRect() {
        if (clipPath == null) return;
        // Both corner radii use radius unchanged, in pixels, default 30.
        clipPath.addRoundRect(rect, radius, radius, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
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
        // postInvalidate queues the redraw, so the setter may also be called off the UI thread.
        postInvalidate();
    }

}
