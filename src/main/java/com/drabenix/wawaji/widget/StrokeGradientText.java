/*
 * Draws its text in up to two passes over the same TextPaint. The first pass is an optional
 * outline in a fixed stroke color. The second is a fill that uses either a gradient shader rebuilt
 * from the current view size or the text colors captured at the start of the draw. Colors, stroke
 * width, shader kind and the switches come from XML attributes at construction; the setters only
 * store a value, so a change shows at the next redraw. Touch feedback calls ScaleAnimUtils on
 * press and release but never consumes events itself.
 */
package com.drabenix.wawaji.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.utils.ScaleAnimUtils;

@SuppressLint("ClickableViewAccessibility")
public class StrokeGradientText extends AppCompatTextView {

    private final String tag = StrokeGradientText.class.getSimpleName();

    /**
     * These field defaults apply only when the view is built without attributes; readAttributes
     * overwrites them otherwise.
     */
    private int startColor = Color.parseColor("#ffffff");
    private int endColor = Color.parseColor("#000000");

    private int strokeColor = Color.parseColor("#ff0000");
    /**
     * When attributes are present, the fallback width from readAttributes is 1 px, not this 2.
     */
    private float strokeWidth = Float.valueOf(2.f);

    /**
     * Holds the last shader built by getShader; it is returned unchanged when gradients are off,
     * so it can be null.
     */
    private Shader shader;

    private boolean shadowEnable = true;
    private boolean strokeEnable = true;
    private boolean touchFeedbackEnable;

    private ShadowType shadowType = ShadowType.LINEAR;

    public StrokeGradientText(Context context) {
        this(context, null);
    }

    public StrokeGradientText(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StrokeGradientText(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Blends the start and end colors per ARGB channel, but folds fractions above one half back
     * (0.75 becomes 0.25). The result therefore rises toward the midpoint and returns, and
     * endColor itself is never reached. Example: white to black at 0.5 gives 255 + 0.5 * -255 =
     * 127.5 for red, green and blue, truncated to 127.
     */
    private int interpolateColor(float fraction) {
        int redStart = Color.red(startColor);
        int blueStart = Color.blue(startColor);
        int greenStart = Color.green(startColor);
        int alphaStart = Color.alpha(startColor);

        int redEnd = Color.red(endColor);
        int blueEnd = Color.blue(endColor);
        int greenEnd = Color.green(endColor);
        int alphaEnd = Color.alpha(endColor);

        int redDifference = redEnd - redStart;
        int blueDifference = blueEnd - blueStart;
        int greenDifference = greenEnd - greenStart;
        int alphaDifference = alphaEnd - alphaStart;

        // The fold makes positions just below 1 match those just above 0, so the sweep has no seam
        // where it wraps around.
        if (fraction > 0.5) fraction = 1 - fraction;
        int redCurrent = (int) (redStart + fraction * redDifference);
        int blueCurrent = (int) (blueStart + fraction * blueDifference);
        int greenCurrent = (int) (greenStart + fraction * greenDifference);
        int alphaCurrent = (int) (alphaStart + fraction * alphaDifference);

        return Color.argb(alphaCurrent, redCurrent, greenCurrent, blueCurrent);
    }

    /**
     * Value 1 is SWEEP, 2 is RADIAL, and any other value, including the default 0, is LINEAR.
     */
    private ShadowType parseShadowType(int value) {
        switch (value) {
            case 1:
                return ShadowType.SWEEP;
            case 2:
                return ShadowType.RADIAL;
        }
        return ShadowType.LINEAR;
    }

    /**
     * Without attrs, the field defaults stay. Each value is read by a fixed index into the
     * StrokeGradientText styleable, and the TypedArray is recycled only after every read.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        if (attrs == null) return;

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.StrokeGradientText);
        startColor = array.getColor(4, 0xFFFFFFFF);
        endColor = array.getColor(0, 0xFF000000);
        strokeColor = array.getColor(5, 0xFFFF0000);
        strokeWidth = array.getDimension(7, 1f);
        String widthMessage = "strokeWidth: " + strokeWidth;

        shadowType = parseShadowType(array.getInteger(3, 0));
        shadowEnable = array.getBoolean(2, true);
        strokeEnable = array.getBoolean(6, true);
        touchFeedbackEnable = array.getBoolean(1, false);
        array.recycle();
    }

    /**
     * Builds a new shader on every call from the current width and height, so it follows size
     * changes; when gradients are off it returns the stored shader instead. SWEEP and RADIAL
     * center on integer halves, RADIAL uses half the height as radius, and LINEAR runs top to
     * bottom. Example: a 200x80 view gets a radial gradient centered at (100, 40) with radius 40.
     */
    private Shader getShader() {
        if (!shadowEnable) return shader;

        switch (shadowType) {
            case SWEEP:
                shader = new SweepGradient(getWidth() >> 1, getHeight() >> 1, getSweepColorArray(), getSweepPositionArray());
                break;
            case RADIAL:
                shader = new RadialGradient(getWidth() >> 1, getHeight() >> 1, getHeight() >> 1, startColor, endColor, Shader.TileMode.CLAMP);
                break;
            case LINEAR:
            default:
                shader = new LinearGradient(0, 0, 0, getHeight(), startColor, endColor, Shader.TileMode.CLAMP);
        }
        return shader;
    }

    /**
     * Pairs each of the 360 positions with its folded blend, so the ring starts at startColor,
     * reaches the half blend at 180 degrees and comes back.
     */
    private int[] getSweepColorArray() {
        int[] colors = new int[360];
        for (int i = 0; i < 360; i++) colors[i] = interpolateColor(getSweepPositionArray()[i]);
        return colors;
    }

    /**
     * Positions are evenly spaced at 0, 1/360, ..., 359/360, so the last stop falls short of 1.
     */
    private float[] getSweepPositionArray() {
        float[] positions = new float[360];
        for (int i = 0; i < 360; i++) positions[i] = (float) (i / 360.0d);
        return positions;
    }

    public int getEndColor() {
        return endColor;
    }

    public ShadowType getShadowType() {
        return shadowType;
    }

    public int getStartColor() {
        return startColor;
    }

    public int getStrokeColor() {
        return strokeColor;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {

        // The colors are captured before the stroke pass changes them with setTextColor, so the
        // fill pass can restore them.
        ColorStateList textColorList = getTextColors();

        TextPaint paint = getPaint();

        // The outline pass strokes in strokeColor with round joins and no shader. It runs first so
        // the fill covers the inner half of the stroke.
        if (strokeEnable) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setStrokeWidth(strokeWidth);
            paint.setAntiAlias(true);
            paint.setShader(null);
            setTextColor(strokeColor);
            super.onDraw(canvas);
        }

        // With gradients on, the shader supplies the fill color; otherwise the captured colors are
        // put back.
        if (shadowEnable) {
            paint.setStyle(Paint.Style.FILL);
            paint.setShader(getShader());
        } else {
            paint.setStyle(Paint.Style.FILL);
            setTextColor(textColorList);
        }

        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Feedback runs only when the view is enabled and feedback is on; every event still goes
        // to TextView, so clicks work as usual.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isEnabled() && touchFeedbackEnable) ScaleAnimUtils.zoomIn(this);
                break;
            case MotionEvent.ACTION_DOWN:
                if (isEnabled() && touchFeedbackEnable) ScaleAnimUtils.zoomOut(this);
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setEndColor(int endColor) {
        this.endColor = endColor;
    }

    public void setShadowEnable(boolean shadowEnable) {
        this.shadowEnable = shadowEnable;
    }

    public void setShadowType(ShadowType shadowType) {
        this.shadowType = shadowType;
    }

    public void setStartColor(int startColor) {
        this.startColor = startColor;
    }

    public void setStrokeColor(int strokeColor) {
        this.strokeColor = strokeColor;
    }

    public void setStrokeEnable(boolean strokeEnable) {
        this.strokeEnable = strokeEnable;
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;
    }

    /**
     * Selects the gradient kind for getShader; XML values map to it through parseShadowType.
     */
    public enum ShadowType {
        LINEAR, SWEEP, RADIAL;
    }
}
