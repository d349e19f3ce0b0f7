/*
 * Renders the app's widgets inside one plain activity, with native graphics, and checks their
 * pixels or sizes. Gradient text is drawn, recoloured and drawn again, and then its shader is read
 * on its own. The arc scroll view is drawn before and after a scroll. The two aspect-ratio views
 * are laid out at their starting ratio and then given a new one. Every view gets its size through
 * exactly or laidOut before anything is read.
 */
package com.drabenix.wawaji.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's own widgets drawn and laid out as their screens do: gradient text whose colours are
 * set again, the arc at the top of ArcScrollView, and the aspect-ratio views given a new ratio.
 * Drawn with native graphics to read pixels; that takes a sandbox of its own, where the app's
 * application would load the app's native library a second time in the JVM, and these views need
 * none of it, so a plain application runs them.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WidgetFindsTest {

    private final Activity activity = Robolectric.setupActivity(Activity.class);

    @Test
    public void gradientColoursSetAfterADrawShowAtTheNextDraw() {
        GradientTextView text = new GradientTextView(activity);
        text.setText("得分");
        text.measure(exactly(200), exactly(50));
        text.layout(0, 0, 200, 50);
        Canvas canvas = new Canvas(Bitmap.createBitmap(200, 50, Bitmap.Config.ARGB_8888));
        // This first draw comes before the colour change, so the check below covers colours set
        // after a draw has already happened.
        text.draw(canvas);

        text.setStartColor(Color.RED).setEndColor(Color.RED);
        assertTrue("new colours ask for a redraw", text.isDirty());
        text.draw(canvas);
        // Painting the shader alone on a 1x50 bitmap reads the gradient without the glyph edges;
        // with both ends red, the middle row 25 must be pure red.
        Bitmap shaded = Bitmap.createBitmap(1, 50, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setShader(text.getPaint().getShader());
        new Canvas(shaded).drawPaint(paint);
        assertEquals(Color.RED, shaded.getPixel(0, 25));
    }

    @Test
    public void arcScrollViewWhitesTheTopUnderItsCurveAndShowsItsScrolledContent() {
        FrameLayout frame = new FrameLayout(activity);
        ArcScrollView scroll = new ArcScrollView(activity);
        View content = new View(activity);
        content.setBackgroundColor(Color.RED);
        content.setMinimumHeight(400);
        scroll.addView(content);
        frame.addView(scroll);
        Bitmap bitmap = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
        frame.measure(exactly(200), exactly(100));
        frame.layout(0, 0, 200, 100);
        frame.draw(new Canvas(bitmap));
        // Row 1 lies under the curve at the top, and row 50 lies below it in the 400 px red
        // content.
        assertEquals(Color.WHITE, bitmap.getPixel(100, 1));
        assertEquals(Color.RED, bitmap.getPixel(100, 50));
        scroll.scrollTo(0, 150);
        // Clearing first keeps the red left by the earlier draw from passing this check.
        bitmap.eraseColor(Color.TRANSPARENT);
        frame.draw(new Canvas(bitmap));
        assertEquals(Color.RED, bitmap.getPixel(100, 50));
    }

    @Test
    public void aNewRatioOnALaidOutImageGivesItsHeight() {
        AspectRatioImageView image = new AspectRatioImageView(activity);
        laidOut(image);
        image.setRatio(0.5f);
        // Idling runs the pending layout pass before the height is read; with ratio 0.5, a width
        // of 400 gives a height of 200.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(image.getWidth() / 2, image.getHeight());
    }

    @Test
    public void aNewRatioOnALaidOutBannerGivesItsHeight() {
        AspectRatioBanner banner = new AspectRatioBanner(activity);
        laidOut(banner);
        banner.setRatio(0.5f);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(banner.getWidth() / 2, banner.getHeight());
    }


    private void laidOut(View view) {
        FrameLayout frame = new FrameLayout(activity);
        frame.addView(view, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        activity.setContentView(frame);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(view.getWidth() > 0);
        // The starting height is 0.4 of the width, truncated to an int, so a width of 1080 gives
        // 432.
        assertEquals((int) (view.getWidth() * 0.4f), view.getHeight());
    }

    /**
     * An EXACTLY spec forces this size, whatever the content would ask for.
     */
    private static int exactly(int size) {
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }
}
