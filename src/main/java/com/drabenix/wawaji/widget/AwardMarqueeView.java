/*
 * Shows a rotating list of award entries, each an optional icon plus styled text, in two stacked
 * slots inside an inflated layout. setDataAndStartScroll copies the list and hands a fresh step
 * task to ThreadPool.schedule. Each run of that task's doInBackground advances frameCounter and
 * posts the view changes to the UI thread. There the slot's text and icon are filled, a vertical
 * slide is animated, and the text starts its marquee when it needs one. scrollStyle picks the
 * task, frameCounter and translationOffset carry over between runs, and detaching from the window
 * cancels the task.
 */
package com.drabenix.wawaji.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.glide.GlideRequests;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class AwardMarqueeView extends FrameLayout {
    /**
     * Current step task; stopScroll cancels and clears the previous one before startScroll stores
     * a new one.
     */
    private ThreadPool.SimpleTask scrollTask;
    @BindView(R.id.root)
    View root;
    @BindView(R.id.layout1)
    View layout1;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tv1)
    MarqueeTextView tv1;
    @BindView(R.id.layout2)
    View layout2;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.tv2)
    MarqueeTextView tv2;
    /**
     * Step count shared by both tasks; AutoScrollTask increments it on a background thread and its
     * posted runnable reads it on the UI thread, hence volatile. Whether the value is even or odd
     * picks the slot or the phase.
     */
    private volatile int frameCounter = 0;
    private ArrayList<AwardItem> items = new ArrayList<>();
    /**
     * Slide distance in pixels, computed once as 80dp on the first step that has data; zero means
     * not yet computed.
     */
    private int translationOffset;
    /**
     * 1 selects AutoScrollTask, where the two slots swap; any other value selects
     * AutoScrollNormalTask. It is read only when startScroll runs.
     */
    private int scrollStyle = 1;

    public AwardMarqueeView(Context context) {
        this(context, null);
    }

    public AwardMarqueeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AwardMarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = inflate(context, R.layout.view_award_marquee, this);
        ButterKnife.bind(view);
        setRandomDurations();
    }

    private void setRandomDurations() {
        tv2.setRndDuration(2000);
        tv1.setRndDuration(2000);
    }

    private void startScroll() {
        // Cancels any running task first, so repeated calls do not leave two tasks posting
        // animations into the same slots.
        stopScroll();
        scrollTask = scrollStyle == 1 ? new AutoScrollTask() : new AutoScrollNormalTask();
        // Step timing is left to ThreadPool.schedule, which is given 10 and five seconds; each
        // doInBackground call advances the marquee by one step.
        ThreadPool.schedule(10, scrollTask, 5L, TimeUnit.SECONDS);
    }

    private void stopScroll() {
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
    }

    public int getDataSize() {
        return items.size();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops further steps once the view leaves the window; runnables already posted still
        // check isAttachedToWindow before touching views.
        stopScroll();
        super.onDetachedFromWindow();
    }

    @Override
    public void setBackground(Drawable background) {
        // Once bound, only the inner root gets the drawable; before binding it goes to this FrameLayout.
        if (root == null) {
            super.setBackground(background);
            return;
        }
        root.setBackgroundDrawable(background);
    }

    public void setBaseTextColor(int s) {
        tv1.setTextColor(s);
        tv2.setTextColor(s);
    }

    /**
     * Replaces the contents of the view's own list instead of keeping the caller's, so later
     * changes to data are not seen. The running task is not restarted, and its next step reads the
     * new list. A null list makes addAll throw.
     */
    public void setData(List<AwardItem> data) {
        items.clear();
        items.addAll(data);
    }

    public void setDataAndStartScroll(List<AwardItem> data) {
        setData(data);
        startScroll();
    }

    /**
     * Takes effect only on the next setDataAndStartScroll, because startScroll is the only place
     * the style is read.
     */
    public void setScrollStyle(int style) {
        scrollStyle = style;
    }

    /**
     * One entry: icon is any source passed to Glide's load, or null to hide the slot's image.
     */
    public static class AwardItem {
        private Object icon;
        private Spannable text;

        public AwardItem(Object icon, Spannable text) {
            this.icon = icon;
            this.text = text;
        }

        public Object getIcon() {
            return icon;
        }

        public Spannable getText() {
            return text;
        }
    }

    /**
     * Shows every item in layout2 only and spends two steps on each item: an even step slides the
     * item in and an odd step slides it out.
     */
    public class AutoScrollNormalTask extends ThreadPool.SimpleTask {

        @Override
        public Object doInBackground() {
            // An empty list skips the step without touching frameCounter.
            if (items.size() == 0) {
                return null;
            }
            if (translationOffset == 0) {
                translationOffset = DensityUtils.dp2px(getContext(), 80.0F);
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (!isAttachedToWindow() || items.isEmpty()) return;
                    ViewPropertyAnimator animation;
                    AnimatorListenerAdapter adapter;
                    // Here the counter is advanced on the UI thread. The item index is (counter
                    // after increment − 1) / 2 modulo size. With three items, counters 0, 2, 4, 6
                    // show items 0, 1, 2, 0, and odd counters run the slide-out phase.
                    if (frameCounter++ % 2 == 0) {
                        AwardItem item = items.get(((frameCounter - 1) / 2) % items.size());
                        tv2.setText(item.getText());
                        if (item.getIcon() != null) {
                            GlideRequests.with(iv2).load(item.getIcon()).into(iv2);
                            iv2.setVisibility(VISIBLE);
                        } else {
                            iv2.setVisibility(GONE);
                        }
                        // Slides layout2 up from where the last slide-out left it to its rest
                        // position over one second, then starts the marquee if tv2.shouldMarquee
                        // asks for one.
                        animation = layout2.animate().setStartDelay(0).translationY(0).setDuration(1000);
                        adapter = new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                if (!isAttachedToWindow()) return;
                                if (tv2.shouldMarquee()) {
                                    tv2.startMarquee();
                                }
                            }
                        };
                    } else {
                        // Waits two seconds and slides the item up by the offset over one second.
                        // It then jumps layout2 to one offset below, so the next even step slides
                        // in from underneath.
                        animation = layout2.animate().setStartDelay(2000).translationY(-translationOffset).setDuration(1000);
                        adapter = new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                layout2.setTranslationY(translationOffset);
                            }
                        };
                    }
                    animation.setListener(adapter).start();
                }
            });
            return null;
        }
    }

    /**
     * Alternates two slots: each step slides the visible slot up out of view while the other slot,
     * loaded with the next item, slides up from below into place.
     */
    public class AutoScrollTask extends ThreadPool.SimpleTask {
        @Override
        public Object doInBackground() {
            if (items.size() == 0) {
                return null;
            }

            final View slideOut;
            final View slideIn;
            final MarqueeTextView textIn;
            final ImageView iconIn;

            // Here the counter is advanced on the background thread; an even value moves layout1
            // out and layout2 in, and an odd value does the reverse.
            if (frameCounter++ % 2 == 0) {
                slideOut = layout1;
                slideIn = layout2;
                textIn = tv2;
                iconIn = iv2;
            } else {
                slideOut = layout2;
                slideIn = layout1;
                textIn = tv1;
                iconIn = iv1;
            }

            if (translationOffset == 0) {
                translationOffset = DensityUtils.dp2px(getContext(), 80.0F);
            }
            post(new Runnable() {
                @Override
                public void run() {
                    if (!isAttachedToWindow() || items.isEmpty()) return;
                    // Reads the counter after this step's increment, so with three items
                    // successive steps show items 1, 2, 0, 1 and so on.
                    AwardItem item = items.get(frameCounter % items.size());
                    // The incoming slot is first placed one offset below so it animates upward
                    // into position; the outgoing slot ends one offset above.
                    slideIn.setTranslationY(translationOffset);
                    textIn.setText(item.getText());
                    if (item.getIcon() != null) {
                        GlideRequests.with(iconIn).load(item.getIcon()).into(iconIn);
                        iconIn.setVisibility(VISIBLE);
                    } else {
                        iconIn.setVisibility(GONE);
                    }
                    // Clears the listener so a marquee callback left over from the last time this
                    // slot slid in does not fire when the slide-out ends; ViewPropertyAnimator
                    // keeps a listener across animations.
                    slideOut.animate().translationY(-translationOffset).setListener(null).start();
                    slideIn.animate().translationY(0).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            if (!isAttachedToWindow()) return;
                            if (textIn.shouldMarquee()) {
                                textIn.startMarquee();
                            }
                        }
                    }).start();
                }
            });
            return null;
        }
    }
}
