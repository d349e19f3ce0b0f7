/*
 * Draws a circular progress indicator: a full ring in circleColor with an arc or pie on top in
 * circleProgressColor, whose sweep is progress as a share of max. Colours, ring width, max and
 * style come from the RoundProgressBar styleable, with defaults. setProgress is synchronized and
 * redraws through postInvalidate, so it can be called from any thread. The circle is sized and
 * centred from the view's width alone, for both coordinates.
 */
package com.drabenix.wawaji.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.utils.DensityUtils;

public class RoundProgressBar extends View {

    /**
     * 画笔
     */
    private Paint circlePaint ;
    /**
     * 画笔
     */

    private Paint highlightPaint ;

    private int circleColor;
    private int circleProgressColor;
    private float roundWidth;
    private int max;
    private float progress = 33.33f;

    /**
     * Last centre used to build progressRect; a change forces the rectangle to be rebuilt.
     */
    float center = 0;

    RectF progressRect;

    private int progressStyle;


    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        BlurMaskFilter blurMaskFilter = new BlurMaskFilter(6, BlurMaskFilter.Blur.SOLID);
        center = 0;

        setLayerType(View.LAYER_TYPE_SOFTWARE, null);


        circlePaint = new Paint();
        highlightPaint = new Paint();
        Paint blurPaint = new Paint();
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundProgressBar);

        //获取自定义属性和默认值
        circleColor = mTypedArray.getColor(1, Color.RED);
        // Indices are positions inside the RoundProgressBar styleable: 1 ring colour (default
        // red), 2 progress colour (default green), 3 ring width (default 5 px), 0 max (default
        // 100), 4 style (default 0, stroke).
        circleProgressColor = mTypedArray.getColor(2, Color.GREEN);
        roundWidth = mTypedArray.getDimension(3, 5);
        max = mTypedArray.getInteger(0, 100);
        progressStyle = mTypedArray.getInt(4, 0);
        mTypedArray.recycle();
    }

    public int getCricleColor() {
        return circleColor;
    }

    public int getCricleProgressColor() {
        return circleProgressColor;
    }

    public synchronized int getMax() {
        return max;
    }

    public synchronized float getProgress() {
        return progress;
    }

    public float getRoundWidth() {
        return roundWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float cr = getWidth() / 2; //获取圆心的x坐标

        // The ring stroke is centred on the radius, so half its width plus a 6 px margin is
        // subtracted; width 200 and ring width 10 give cr 100 and radius 89.
        float radius = cr - roundWidth / 2 - 6; //圆环的半径

        circlePaint.setColor(circleColor); //设置圆环的颜色
        circlePaint.setStyle(Paint.Style.STROKE); //设置空心
        circlePaint.setStrokeWidth(roundWidth); //设置圆环的宽度
        circlePaint.setAntiAlias(true);  //消除锯齿
        canvas.drawCircle(cr, cr, radius, circlePaint); //绘制圆环

        float hightWidth = DensityUtils.dp2px(getContext(), 12.0f) - roundWidth; //设置圆环的宽度
        highlightPaint.setColor(Color.parseColor("#66daeb")); //设置圆环的颜色
        highlightPaint.setStyle(Paint.Style.STROKE); //设置空心
        highlightPaint.setStrokeWidth(hightWidth); //设置圆环的宽度
        highlightPaint.setAntiAlias(true);  //消除锯齿

        // circlePaint is reused: after drawing the background ring it is recoloured for the
        // progress arc.
        circlePaint.setStrokeWidth(roundWidth); //设置圆环的宽度
        circlePaint.setColor(circleProgressColor); //设置进度的颜色
        if (progressRect == null || center != cr) {
            progressRect = new RectF(cr - radius, cr - radius, cr + radius, cr + radius); //用于定义的圆弧的形状和大小的界限
        }
        center = cr;

        //设置进度是实心还是空心
        switch (progressStyle) {
            case 0: {
                circlePaint.setStyle(Paint.Style.STROKE);
                // Start angle 90 is the bottom of the circle and the sweep runs clockwise;
                // progress 33.33 of 100 sweeps about 120 degrees.
                canvas.drawArc(progressRect, 90, 360 * progress / max, false, circlePaint);
                break;
            }
            case 1: {
                // Style 1 draws a filled pie wedge through the centre, and zero progress draws
                // nothing.
                circlePaint.setStyle(Paint.Style.FILL_AND_STROKE);
                if (progress != 0)
                    canvas.drawArc(progressRect, 90, 360 * progress / max, true, circlePaint);
                break;
            }
        }
    }

    /**
     * The colour and width setters only store the value, and no invalidate is requested, so the
     * change shows on the next draw.
     */
    public void setCricleColor(int cricleColor)
    {
        this.circleColor = cricleColor;
    }

    public void setCricleProgressColor(int cricleProgressColor)
    {
        this.circleProgressColor = cricleProgressColor;
    }


    /**
     * 设置进度的最大值
     * @param max
     */
    public synchronized void setMax(int max)
    {
        // Zero is accepted; only negative maxima are rejected.
        if(max < 0)
        {
            throw new IllegalArgumentException("max not less than 0");
        }
        this.max = max;
    }

    /**
     * 设置进度，此为线程安全控件，由于考虑多线的问题，需要同步 刷新界面调用postInvalidate()能在非UI线程刷新
     */
    public synchronized void setProgress(float progress)
    {
        if(progress < 0)
        {
            throw new IllegalArgumentException("progress not less than 0");
        }
        // Values above max are clamped to max, so the following check always passes and every
        // accepted value is stored and redrawn.
        if(progress > max)
        {
            progress = max;
        }
        if(progress <= max)
        {
            this.progress = progress;
            postInvalidate();
        }

    }

    public void setRoundWidth(float roundWidth)
    {
        this.roundWidth = roundWidth;
    }

}
