package com.drabenix.wawaji.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * Whites out the region between the top edge and a shallow curve over the children.
 */
public class ArcScrollView extends NestedScrollView {

    private Path arcPath;
    private int viewHeight;
    private int viewWidth;


    public ArcScrollView(Context context) {
        super(context);
    }

    public ArcScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ArcScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void updateArcPath() {
        // 使用自身尺寸
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();

        // 确保尺寸有效
        if (viewWidth > 0 && viewHeight > 0) {
            arcPath = createArcPath();
        }
    }

    private Path createArcPath() {
        Path path = new Path();
        path.moveTo(0, 0);

        // The control point below the top edge bends the curve down into the view; its lowest point
        // lies a twentieth of the width below the top.
        int cp = viewWidth / 10;
        // 顶部二次贝塞尔弧线
        path.quadTo(viewWidth / 2, cp, viewWidth, 0);
        path.close();
        return path;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        // Drawing into an offscreen layer keeps the white confined to this view's own bounds. The
        // canvas is in scrolled content coordinates, so the layer sits at the scroll position.
        int saveCount = canvas.saveLayer(getScrollX(), getScrollY(), getScrollX() + getWidth(),
                getScrollY() + getHeight(), null, Canvas.ALL_SAVE_FLAG);
        super.dispatchDraw(canvas);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
        // arcPath is set only after a layout with a positive size; a draw before that passes null.
        canvas.drawPath(arcPath, paint);
        canvas.restoreToCount(saveCount);
        paint.setXfermode(null);
    }


    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // The path is rebuilt only when layout bounds change, so it follows the view's size.
        if (changed) {
            updateArcPath();
        }
    }

}
