/*
 * Outlines text with a second draw pass. Each onDraw strokes the glyphs in strokeColor, then fills
 * them with the text colors captured before the stroke pass changed them. Stroke color and width
 * come from the StrokeTextView styleable or fall back to black and 2 dp, and measuring widens the
 * view for the outline.
 */
package com.drabenix.wawaji.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.utils.DensityUtils;

public class StrokeTextView extends TextView {
    private int strokeColor = 0xff000000;

    private int strokeWidth = 0;
    /**
     * This paint is replaced by the view's own paint at each draw, so both passes set up the paint
     * TextView draws with.
     */
    TextPaint strokePaint = new TextPaint();

    public StrokeTextView(Context context) {
        super(context);
        readAttributes(null);
    }

    public StrokeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(attrs);
    }

    /**
     * Without attrs, the color stays black and the width becomes 2 dp in pixels; with attrs, both
     * are read and the early return skips that fallback.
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

    @Override
    protected void onDraw(Canvas canvas) {
        // The colors are captured so the fill pass can restore them after the stroke pass sets
        // strokeColor.
        ColorStateList textColorList = getTextColors();

        strokePaint = getPaint();
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeJoin(Paint.Join.ROUND);
        setTextColor(strokeColor);
        strokePaint.setStrokeWidth(strokeWidth);
        super.onDraw(canvas);

        // The fill is drawn second so it covers the inner half of the stroke, leaving an outline
        // about half of strokeWidth wide around the glyphs.
        strokePaint.setStyle(Paint.Style.FILL);
        setTextColor(textColorList);
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Raises the width spec value by twice the stroke width, then adds a fixed 8 px to the
        // measured width whatever strokeWidth is.
        super.onMeasure(widthMeasureSpec + 2 * strokeWidth, heightMeasureSpec);
        setMeasuredDimension(getMeasuredWidth() + 2 * 4, getMeasuredHeight());
    }
}
