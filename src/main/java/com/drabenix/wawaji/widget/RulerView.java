/*
 * Draws a horizontal ruler with one tick per integer from rulerStart up to rulerEnd, placed 18
 * pixels apart. Every tenth tick is taller, blue and labelled. onMeasure works out the width from
 * the tick count and takes the height from the parent's spec. onDraw steps through the ticks by
 * shifting the canvas right after each one.
 */
package com.drabenix.wawaji.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public class RulerView extends View {

    Paint linePaint;
    Paint textPaint;
    /**
     * Exclusive upper bound, so with rulerStart 0 the ticks run from 0 to 100, which is 101 ticks.
     */
    private int rulerEnd = 101;
    private int rulerStart = 00;

    /**
     * Scratch rectangle reused by onDraw to measure each label without allocating.
     */
    Rect textBounds = new Rect();

    public RulerView(Context context) {
        super(context);
        initPaints();
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaints();
    }

    public RulerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * EXACTLY and AT_MOST both yield the parent's size, and only UNSPECIFIED gives
     * Integer.MAX_VALUE.
     */
    private int resolveHeight(int hSpec) {
        int value = 0;
        int hSpecMode = View.MeasureSpec.getMode(hSpec);
        int hSpecSize = MeasureSpec.getSize(hSpec);
        switch (hSpecMode) {
            case MeasureSpec.EXACTLY:
                value = hSpecSize;
                break;
            case MeasureSpec.AT_MOST:
                value = Math.min(Integer.MAX_VALUE, hSpecSize);
                break;
            case MeasureSpec.UNSPECIFIED:
                value = Integer.MAX_VALUE;
        }
        return value;
    }

    private void initPaints() {
        linePaint = new Paint();
        linePaint.setColor(Color.RED);
        linePaint.setAntiAlias(true);

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(2);

        textPaint = new Paint();
        textPaint.setColor(Color.RED);
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setFakeBoldText(true);
        textPaint.setStrokeWidth(2);
        textPaint.setTextSize(64);
    }

    /**
     * The preferred width is 18 pixels per tick: (101 - 0) * 18 = 1818. AT_MOST caps it at the
     * parent's limit, and EXACTLY ignores it.
     */
    private int resolveWidth(int wSpec) {
        int value = 0;
        int wSpecMode = View.MeasureSpec.getMode(wSpec);
        int wSpecSize = MeasureSpec.getSize(wSpec);
        switch (wSpecMode) {
            case MeasureSpec.EXACTLY:
                value = wSpecSize;
                break;
            case MeasureSpec.AT_MOST:
                value = Math.min((rulerEnd - rulerStart) * 18, wSpecSize);
                break;
            case MeasureSpec.UNSPECIFIED:
                value = (rulerEnd - rulerStart) * 18;
        }
        return value;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        for (int i = rulerStart; i < rulerEnd; i++) {
            if (i % 10 == 0) {
                linePaint.setColor(Color.BLUE);
                canvas.drawLine(10, 0, 10, 720, linePaint);
                String text = "" + i;
                float width = textPaint.measureText(text);
                textPaint.getTextBounds(text, 0, text.length(), textBounds);
                // Centres the label on the tick at x=10, with its baseline set the text's height
                // plus 10 pixels below the end of the line.
                canvas.drawText(text, 10 - width / 2, 720 + textBounds.height() + 10, textPaint);
            } else {
                float bottom;
                if (i % 5 == 0) {
                    linePaint.setColor(Color.YELLOW);
                    bottom = 640;
                } else {
                    linePaint.setColor(Color.RED);
                    bottom = 480;
                }
                canvas.drawLine(10, 0, 10, bottom, linePaint);
            }
            // Shifting the canvas lets every tick draw at local x=10, so tick i lands at 10 + 18 *
            // (i - rulerStart).
            canvas.translate(18, 0);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = resolveWidth(widthMeasureSpec);
        int height = resolveHeight(heightMeasureSpec);
        setMeasuredDimension(width, height);
    }
}
