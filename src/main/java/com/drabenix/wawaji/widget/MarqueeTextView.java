package com.drabenix.wawaji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.LinearInterpolator;
import android.widget.Scroller;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A one-line text that scrolls from right to left when it is wider than the view: the notices and
 * award rows above the rooms. The duration is for one pass of the whole text; the scroll mode says
 * whether a pass is repeated.
 */
public class MarqueeTextView extends AppCompatTextView {

    /** Scrolls the text once. */
    public static final int SCROLL_ONCE = 100;
    /** Scrolls the text again and again. */
    public static final int SCROLL_FOREVER = 101;

    private Scroller scroller;
    /**
     * Milliseconds for one full pass, in which the text travels the view's width plus its own
     * width.
     */
    private int rndDuration = 10000;
    private int scrollMode = SCROLL_FOREVER;
    /**
     * Starts paused: nothing moves until startScroll is called.
     */
    private boolean paused = true;

    public MarqueeTextView(Context context) {
        this(context, null);
    }

    public MarqueeTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public MarqueeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // One line with no ellipsis, so the whole text lies on a single line to scroll across.
        setSingleLine();
        setEllipsize(null);
    }

    public void setRndDuration(int duration) {
        rndDuration = duration;
    }

    public void setScrollMode(int mode) {
        scrollMode = mode;
    }

    private int textWidth() {
        return (int) getPaint().measureText(getText().toString());
    }

    /** True when the text is wider than the room the view gives it. */
    public boolean isScrollNeeded() {
        int room = getWidth() - getPaddingLeft() - getPaddingRight();
        // A view not yet laid out has no room and counts as needing the scroll.
        return room <= 0 || textWidth() > room;
    }

    public boolean shouldMarquee() {
        return isScrollNeeded();
    }

    public boolean isScrolling() {
        return !paused;
    }

    /** Starts a pass from the right edge. */
    public void startScroll() {
        // Forced to paused so that resumeScroll does not skip when a pass is already running.
        paused = true;
        // Starting at -width puts the text's left edge at the view's right edge.
        resumeScroll(-getWidth());
    }

    public void startMarquee() {
        startScroll();
    }

    public void resetScroll() {
        stopScroll();
        startScroll();
    }

    private void resumeScroll(int fromX) {
        if (!paused) {
            return;
        }
        setHorizontallyScrolling(true);
        if (scroller == null) {
            scroller = new Scroller(getContext(), new LinearInterpolator());
            setScroller(scroller);
        }
        // The distance runs from fromX until the text's right end leaves on the left; from -width
        // that is textWidth + width.
        int distance = textWidth() - fromX;
        // The duration scales with the distance so the speed stays the same. E.g. 10000 ms, text
        // 300 and view 200 make a 500 px pass in 10000 ms, so 250 px would take 5000 ms. The long
        // avoids overflow.
        int duration = (int) ((long) rndDuration * distance / Math.max(1, textWidth() + getWidth()));
        scroller.startScroll(fromX, 0, distance, 0, duration);
        paused = false;
        invalidate();
    }

    public void stopScroll() {
        if (scroller != null) {
            scroller.abortAnimation();
            // Puts the text back at its resting place.
            scrollTo(0, 0);
        }
        paused = true;
    }

    @Override
    public void computeScroll() {
        super.computeScroll();
        if (scroller == null || paused) {
            return;
        }
        // When a pass ends, SCROLL_FOREVER starts a new one from the right and SCROLL_ONCE stays
        // paused.
        if (scroller.isFinished()) {
            paused = true;
            if (scrollMode == SCROLL_FOREVER) {
                startScroll();
            }
        }
    }
}
