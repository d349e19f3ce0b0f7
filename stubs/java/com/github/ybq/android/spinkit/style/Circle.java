// Stand-in for com.github.ybq.android.spinkit.style.Circle from Android-SpinKit (not served here):
// twelve dots in a ring, the brightest one going round.
package com.github.ybq.android.spinkit.style;

import android.graphics.Canvas;
import android.graphics.Rect;

import com.github.ybq.android.spinkit.sprite.Sprite;

public class Circle extends Sprite {
    private static final int DOTS = 12;

    @Override
    protected void drawFrame(Canvas canvas, Rect bounds, float fraction) {
        if (bounds.isEmpty()) {
            return;
        }
        float radius = Math.min(bounds.width(), bounds.height()) / 2f;
        float dot = radius / 6f;
        int alpha = paint.getAlpha();
        int lead = (int) (fraction * DOTS) % DOTS;
        for (int i = 0; i < DOTS; i++) {
            double angle = 2 * Math.PI * i / DOTS;
            float x = bounds.exactCenterX() + (float) Math.sin(angle) * (radius - dot);
            float y = bounds.exactCenterY() - (float) Math.cos(angle) * (radius - dot);
            // Dots here only fade, a twelfth per step behind the lead; SpinKit's Circle scales its
            // dots up and down instead.
            int behind = (lead - i + DOTS) % DOTS;
            paint.setAlpha(alpha * (DOTS - behind) / DOTS);
            canvas.drawCircle(x, y, dot, paint);
        }
        paint.setAlpha(alpha);
    }
}
