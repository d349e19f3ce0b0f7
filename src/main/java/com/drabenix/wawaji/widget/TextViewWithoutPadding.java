/*
 * Sizes and draws the text to the tight box of its glyph ink, ignoring padding and line spacing.
 * onMeasure and onDraw each recompute the bounds through measureTextBounds into the shared
 * textBounds rect. onDraw then paints the string with its own Paint instead of calling TextView's
 * drawing.
 */
package com.drabenix.wawaji.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TextViewWithoutPadding extends AppCompatTextView {
    private final Paint textPaint = new Paint();
    private final Rect textBounds = new Rect();

    public TextViewWithoutPadding(Context context) {
        super(context);
    }

    public TextViewWithoutPadding(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TextViewWithoutPadding(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Only the text size is copied to the private paint before the bounds are taken; an empty
     * string gets zero width.
     */
    private String measureTextBounds() {
        String text = getText().toString();
        int dim = text.length();
        textPaint.setTextSize(this.getTextSize());
        textPaint.getTextBounds(text, 0, dim, textBounds);
        if (dim == 0) {
            textBounds.right = textBounds.left;
        } //Returns 0 width when empty string
        return text;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        String text = measureTextBounds();
        int heightOffset = textBounds.left;
        int heightOffset2 = textBounds.bottom;
        // Shifts the rect so its left and top are 0, which makes its new bottom the full ink
        // height.
        textBounds.offset(-heightOffset, -textBounds.top);

        textPaint.setAntiAlias(true);
        textPaint.setColor(this.getCurrentTextColor());
        // The x and y place the ink's top-left corner at the origin. Example: bounds left 2, top
        // -30, bottom 8 give x = -2 and y = 38 - 8 = 30.
        canvas.drawText(text, -heightOffset, textBounds.bottom - heightOffset2, textPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureTextBounds();
        // The width is the ink width, and the height is the ink above plus below the baseline,
        // since top is negative; the parent's specs do not limit this size.
        setMeasuredDimension(textBounds.right - textBounds.left, -textBounds.top + textBounds.bottom);

    }

}
