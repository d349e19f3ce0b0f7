/*
 * Draws the button clipped to an oval that fills its measured width and height. onLayout rebuilds
 * the path after every layout, and draw applies it before normal drawing, so background and text
 * outside the oval are cut off.
 */
package com.drabenix.wawaji.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

/**
 * 裁剪按钮为圆形
 */
public class CircleBtn extends AppCompatButton {

    private Path clipPath;
    private RectF bounds;

    public CircleBtn(Context context) {
        this(context, null);
    }

    public CircleBtn(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Ensures the overridden draw is not skipped for this view.
        setWillNotDraw(false);
        clipPath = new Path();
        bounds = new RectF();
    }

    private void updateClipPath() {
        clipPath.reset();
        clipPath.addOval(bounds, Path.Direction.CW);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.clipPath(clipPath);
        super.draw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A square button gives a circle, while a 200 by 100 one gives a flat ellipse.
        bounds.set(0, 0, getMeasuredWidth(), getMeasuredHeight());
        updateClipPath();
    }
}
