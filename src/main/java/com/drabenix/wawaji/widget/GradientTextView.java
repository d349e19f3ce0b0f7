/*
 * Paints a TextView's text with a vertical two-colour gradient. The gradient is built lazily and
 * cached, and each colour setter clears the cache and requests a redraw.
 */
package com.drabenix.wawaji.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 特殊颜色TextView
 */
public class GradientTextView extends TextView {

    private int startColor = Color.parseColor("#4ef1ff");
    private int endColor = Color.parseColor("#000000");
    /**
     * Cached gradient; null means the next getShader call builds a new one from the current
     * colours and height.
     */
    Shader shader;

    public GradientTextView(Context context) {
        super(context);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GradientTextView setEndColor(int endColor) {
        this.endColor = endColor;
        // Clearing the cache makes the next draw rebuild the gradient with the new colour.
        shader = null;
        invalidate();
        return this;
    }

    public boolean isGradientEnabled() {
        return true;
    }

    public GradientTextView setStartColor(int startColor) {
        this.startColor = startColor;
        shader = null;
        invalidate();
        return this;
    }


    public Shader getShader() {
        if (shader == null) {
            // The gradient runs from y=0 to the height at build time, e.g. 60 px: #4ef1ff at the
            // top, black at the bottom. CLAMP repeats the end colours beyond that range.
            shader = new LinearGradient(0, 0, 0, getHeight(), startColor, endColor,
                    Shader.TileMode.CLAMP);
        }
        return shader;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (isGradientEnabled()) {
            // Set on the paint before super.onDraw so the text is drawn with the gradient.
            getPaint().setShader(getShader());
        }
        super.onDraw(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (changed) {
            // Reapplies the cached field, which may be null, whenever the bounds change.
            getPaint().setShader(shader);
        }
    }
}
