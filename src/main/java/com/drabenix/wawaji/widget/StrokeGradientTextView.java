/*
 * Outlines text on top of GradientTextView. Each draw first strokes the glyphs in strokeColor with
 * no shader, then fills them using getShader and the text colors captured before the stroke pass.
 * Stroke color and width come from the StrokeTextView styleable, and measuring widens the view to
 * leave room for the outline.
 */
package com.drabenix.wawaji.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.utils.DensityUtils;

public class StrokeGradientTextView extends GradientTextView {
    private int strokeColor = 0xff000000;

    private int strokeWidth = 0;
    /**
     * This paint is replaced by the view's own paint at each draw, so both passes configure the
     * paint TextView draws with.
     */
    TextPaint strokePaint = new TextPaint();

    public StrokeGradientTextView(Context context) {
        super(context);
        readAttributes(null);
    }

    public StrokeGradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    /**
     * Without attrs, the color is black and the width is 2 dp in pixels; with attrs, both are read
     * and the early return skips that fallback.
     */
    private void readAttributes(AttributeSet attrs) {
        float strokeWidthInDp = 2;
        if (attrs == null) {
            this.strokeColor = 0xff000000; // black
        } else {
            TypedArray array = getContext().getTheme().obtainStyledAttributes(
                    attrs,
                    R.styleable.StrokeTextView,
                    0, 0);

            // The attribute value is already a pixel dimension; the default is 2dp.
            strokeWidth = array.getDimensionPixelSize(1, DensityUtils.dpToPx(getContext(), strokeWidthInDp));
            strokeColor = array.getColor(0, 0xff000000); // black
            return;
        }

        strokeWidth = DensityUtils.dpToPx(getContext(), strokeWidthInDp);
    }

    /**
     * Reports gradients as disabled to GradientTextView.
     */
    @Override
    public boolean isGradientEnabled() {
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The colors are captured before setTextColor(strokeColor) so the fill pass can restore
        // them.
        ColorStateList textColorList = getTextColors();

        strokePaint = getPaint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        setTextColor(strokeColor);
        strokePaint.setShader(null);
        strokePaint.setStrokeWidth(strokeWidth);
        super.onDraw(canvas);

        // Adds gradient after the stroke is drawn
        strokePaint.setShader(getShader());
        strokePaint.setStyle(Paint.Style.FILL);
        setTextColor(textColorList);
        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Raises the width spec value by twice the stroke width before measuring, then adds a
        // fixed 8 px to the measured width whatever strokeWidth is; the height stays as measured.
        super.onMeasure(widthMeasureSpec + 2 * strokeWidth, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth() + 2 * 4, getMeasuredHeight());
    }
}
