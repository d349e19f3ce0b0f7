/*
 * Lucky-draw board of eight cells around an action button, with a highlight that runs around the
 * ring and stops on a chosen cell. startSpin launches a worker thread that sleeps, advances
 * currentIndex and posts the focus change to the UI thread. After setStopTarget, getInterruptTime
 * slows the steps until the highlight lands on the target, and the stop listener runs 2 seconds
 * later. While the view is attached, a second thread swaps two background images every 250 ms, and
 * stopAll on detach ends both loops.
 */
package com.drabenix.wawaji.widget.luckytable;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.drabenix.magicbox.R;

import java.util.ArrayList;

public class LuckyTableView extends FrameLayout {

    public interface StopListener {

        void onStop();
    }

    public interface ActionClickListener {

        void onActionClick();
    }

    public static class LuckyItem {

        private String imageUrl;

        private String text;

        public LuckyItem(String imageUrl, String text) {
            this.imageUrl = imageUrl;
            this.text = text;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public String getText() {
            return text;
        }
    }

    public LuckyTableView(Context context) {
        this(context, null);
    }

    public LuckyTableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LuckyTableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.view_lucky_table, this);

        initViews();
    }

    private ImageView background1;
    private ImageView background2;

    private LuckyTableItemView item1;
    private LuckyTableItemView item2;
    private LuckyTableItemView item3;
    private LuckyTableItemView item4;
    private LuckyTableItemView item6;
    private LuckyTableItemView item7;
    private LuckyTableItemView item8;
    private LuckyTableItemView item9;
    private View actionButton;

    private StopListener stopListener;
    private ActionClickListener actionClickListener;

    /**
     * Ring order of the cells, filled in initViews. The highlight moves from items[0] through
     * items[7] and wraps to 0, and setData and setStopTarget use the same indices.
     */
    private LuckyTableItem[] items = new LuckyTableItem[8];

    private int currentIndex = 0;
    private int stepCount = 0;
    private int targetIndex = 0;
    private boolean blinking = false;
    /**
     * Volatile because the spin worker reads it in its loop condition while both the UI thread and
     * the worker write it.
     */
    private volatile boolean spinning = false;
    private boolean hasTarget = false;
    /**
     * Milliseconds the spin worker sleeps before each step.
     */
    private int spinDelay = 150;

    private void initViews() {
        background1 = findViewById(R.id.bg_1);
        background2 = findViewById(R.id.bg_2);

        item1 = findViewById(R.id.item1);
        item2 = findViewById(R.id.item2);
        item3 = findViewById(R.id.item3);
        item4 = findViewById(R.id.item4);

        item6 = findViewById(R.id.item6);
        item7 = findViewById(R.id.item7);
        item8 = findViewById(R.id.item8);
        item9 = findViewById(R.id.item9);

        actionButton = findViewById(R.id.btn_action);
        actionButton.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View view) {
                if (actionClickListener != null) { actionClickListener.onActionClick(); }
            }
        });

        items[0] = item4;
        items[1] = item1;
        items[2] = item2;
        items[3] = item3;
        items[4] = item6;
        items[5] = item9;
        items[6] = item8;
        items[7] = item7;
    }

    private void stopAll() {
        // Clearing blinking and spinning ends both worker loops after their current sleep.
        blinking = false;
        spinning = false;
        hasTarget = false;
    }

    private void startBlink() {
        blinking = true;

        new Thread(new Runnable() {
            @Override public void run() {

                while (blinking) {

                    try {
                        Thread.sleep(250);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // View changes are posted to the UI thread; the worker thread only sleeps and
                    // loops.
                    post(new Runnable() {
                        @Override public void run() {
                            if (background1 == null || background2 == null) {
                                return;
                            }
                            if (background1.getVisibility() == View.VISIBLE) {
                                background1.setVisibility(View.GONE);
                                background2.setVisibility(View.VISIBLE);
                            } else {
                                background1.setVisibility(View.VISIBLE);
                                background2.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        }).start();
    }

    /**
     * Worked example: the delay starts at 150. With no target it holds at 150 for stepCount 1 to
     * 7, drops by 30 from stepCount 8 (120, then 90) and stays at the 90 floor. Once a target is
     * set it grows by 150 per step, 90 to 240 to 390 and then capped at 400, and the spin can stop
     * only at 400.
     */
    private long getInterruptTime() {

        stepCount += 1;

        if (hasTarget) {

            spinDelay += 150;

            if (spinDelay > 400) {
                spinDelay = 400;
            }

        } else {
            if (stepCount / items.length > 0) {
                spinDelay -= 30;
            }

            if (spinDelay < 90) {
                spinDelay = 90;
            }
        }

        return spinDelay;
    }

    public void disableAction() {
        actionButton.setEnabled(false);
    }

    /**
     * position is an index into items, 0 to 7. The spin ends only when the highlight reaches that
     * index after the delay has climbed to 400, so any other value keeps it spinning.
     */
    public void setStopTarget(int position, StopListener listener) {
        stopListener = listener;

        targetIndex = position;
        hasTarget = true;
    }

    public boolean isSpinning() {
        return spinning;
    }

    public void startSpin() {

        // Calls are ignored while spinning is true.
        if (spinning) {
            return;
        }

        actionButton.setBackgroundResource(R.drawable.bt_lottery01);
        actionButton.setEnabled(false);

        spinning = true;
        // A new spin starts without a target and at the base delay, so any setStopTarget call made
        // before it is discarded.
        hasTarget = false;
        spinDelay = 150;

        new Thread(new Runnable() {
            @Override public void run() {

                while (spinning) {

                    try {
                        Thread.sleep(getInterruptTime());
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                    // prevIndex is captured for the posted runnable, while currentIndex is read
                    // when that runnable runs.
                    final int prevIndex = currentIndex;

                    if (++currentIndex >= items.length) {
                        currentIndex = 0;
                    }

                    post(new Runnable() {
                        @Override public void run() {

                            items[prevIndex].setFocus(false);

                            if (currentIndex < items.length) {
                                items[currentIndex].setFocus(true);
                            }
                        }
                    });

                    // This is checked after each step: the spin ends on the step where the delay
                    // is at its 400 cap and the new index equals targetIndex. Clearing spinning
                    // here makes the loop exit.
                    if (hasTarget && spinDelay == 400 && targetIndex == currentIndex) {
                        spinning = false;
                        if (stopListener != null) {
                            postDelayed(new Runnable() {
                                @Override public void run() {
                                    stopListener.onStop();
                                }
                            }, 2000);
                        }
                    }
                }
            }
        }).start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Blinking runs for as long as the view is attached.
        startBlink();
    }

    @Override
    protected void onDetachedFromWindow() {

        stopAll();

        super.onDetachedFromWindow();
    }

    public void setActionClickListener(ActionClickListener listener) {
        actionClickListener = listener;
    }

    public void setData(ArrayList<LuckyItem> data) {
        // At most eight entries are used, matched by index to the ring order; with fewer, the
        // remaining cells keep their content.
        for (int i = 0; i < Math.min(data.size(), 8); i++) {
            LuckyItem item = data.get(i);
            items[i].setContent(item.getImageUrl(), item.getText());
        }
    }
}
