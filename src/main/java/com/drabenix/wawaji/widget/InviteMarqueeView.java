/*
 * Shows one item at a time from a list of icon-and-text entries and cycles through them with a
 * vertical slide. setDataAndStartScroll copies the data and starts a periodic ThreadPool task;
 * each run checks for data and posts one animation step to the UI thread. Steps alternate on
 * scrollCount: even steps fill the views from the next item and slide layout1 to its resting
 * position, and odd steps wait two seconds, slide it up out of view and then park it below.
 * Detaching from the window stops the task.
 */
package com.drabenix.wawaji.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.glide.GlideRequests;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 邀请界面的消息滚动
 */

public class InviteMarqueeView extends FrameLayout {


    @BindView(R.id.root)
    View root;
    @BindView(R.id.layout1)
    View layout1;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.tv1)
    TextView tv1;
    @BindView(R.id.tv2)
    TextView tv2;
    @BindView(R.id.tv3)
    TextView tv3;

    /**
     * Holds the current periodic task, or null; startScroll stops any previous task before
     * scheduling a new one.
     */
    private ThreadPool.SimpleTask scrollTask;

    /** 已执行的滚动步数，偶数步切换内容并移入，奇数步上移 */
    private volatile int scrollCount = 0;
    /**
     * Slide distance in px, computed once as 80 dp on the first run that has data; 0 means it has
     * not been computed yet.
     */
    private int scrollOffset;

    private ArrayList<MarqueeItem> items = new ArrayList<>();

    public InviteMarqueeView(Context context) {
        this(context, null);
    }

    public InviteMarqueeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public InviteMarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        View view = inflate(context, R.layout.view_invite_marquee, this);
        // inflate with this view as root returns this view, so ButterKnife fills the @BindView
        // fields through InviteMarqueeView_ViewBinding.
        ButterKnife.bind(view);
        init();
    }

    /**
     * 初始化
     */
    private void init() {}

    /**
     * Fields are set once in the constructor; icon is any model Glide can load, or null to hide
     * the icon.
     */
    public static class MarqueeItem {

        private Object icon;
        private String title;
        private String subtitle;
        private String detail;

        public MarqueeItem(Object icon, String title, String subtitle, String detail) {
            this.icon = icon;
            this.title = title;
            this.subtitle = subtitle;
            this.detail = detail;
        }

        public Object getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getDetail() {
            return detail;
        }

    }

    /**
     * 开始滚动
     */
    private void startScroll() {
        // Stops any previous task first, so repeated calls replace the schedule instead of adding
        // a second one.
        stopScroll();
        scrollTask = new AutoScrollNormalTask();
        ThreadPool.executeAtFixedRate(10, scrollTask, 5, TimeUnit.SECONDS);
    }

    /**
     * 停止滚动
     */
    private void stopScroll() {
        if (scrollTask != null) {
            scrollTask.cancel();
            scrollTask = null;
        }
    }

    /**
     * 自动滚动任务
     */
    public class AutoScrollNormalTask extends ThreadPool.SimpleTask {

        @Override
        public Object doInBackground() {
            // Returns without posting anything while the list is empty.
            if (items.size() == 0)
                return null;

            if (scrollOffset == 0) {
                scrollOffset = DensityUtils.dpToPx(getContext(), 80.0F);
            }

            post(new Runnable() {
                @Override
                public void run() {
                    // Checked again on the UI thread, because the view may have detached or the
                    // data been cleared since the background check.
                    if (!isAttachedToWindow() || items.isEmpty())
                        return;
                    ViewPropertyAnimator animator;
                    AnimatorListenerAdapter listener;
                    // scrollCount is incremented inside this test, so the index uses scrollCount -
                    // 1 halved: with three items, counts 0, 2, 4 and 6 show items 0, 1, 2 and then
                    // 0 again.
                    if ((scrollCount++) % 2 == 0) {
                        MarqueeItem item = items.get(((scrollCount - 1) / 2) % items.size());
                        tv1.setText(item.getTitle());
                        tv2.setText(item.getSubtitle());
                        tv3.setText(item.getDetail());
                        if (item.getIcon() != null) {
                            GlideRequests.with(iv1).load(item.getIcon()).into(iv1);
                            iv1.setVisibility(VISIBLE);
                        } else {
                            iv1.setVisibility(GONE);
                        }

                        // startDelay and listener are reset explicitly because View.animate()
                        // reuses one ViewPropertyAnimator whose settings persist; otherwise the
                        // odd step's 2000 ms delay and end listener would carry over.
                        animator = layout1.animate().setStartDelay(0).translationY(0).setDuration(1000);
                        listener = null;

                    } else {
                        animator = layout1.animate()
                                .setStartDelay(2000)
                                .translationY(-scrollOffset)
                                .setDuration(1000);
                        listener = new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                super.onAnimationEnd(animation);
                                // After sliding up by scrollOffset, the layout jumps to the same
                                // distance below, so the next even step slides it up into place.
                                layout1.setTranslationY(scrollOffset);
                            }
                        };
                    }
                    animator.setListener(listener).start();
                }
            });
            return null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Reattaching does not restart the scroll until setDataAndStartScroll is called again.
        stopScroll();
        super.onDetachedFromWindow();
    }

    /**
     * 设置滚动的基础字体颜色
     */
    public void setBaseTextColor(int baseTextColor) {
        // Only the title line, tv1, changes colour.
        tv1.setTextColor(baseTextColor);
    }

    /**
     * 设置滚动的样式
     */
    public void setScrollStyle(int scrollStyle) {
    }

    /**
     * 设置滚动的数据
     */
    public void setData(List<MarqueeItem> data) {
        // Replaces the contents without resetting scrollCount, so a running scroll continues at an
        // index taken modulo the new size; a null list throws.
        items.clear();
        items.addAll(data);
    }

    /**
     * 设置滚动的数据并且开始滚动
     */
    public void setDataAndStartScroll(List<MarqueeItem> data) {
        setData(data);
        startScroll();
    }

    /**
     * 获取滚动数据的量
     */
    public int getDataSize() {
        return items.size();
    }

    @Override
    public void setBackground(Drawable background) {
        // The View constructor can apply an XML background before ButterKnife has bound root; in
        // that case the call falls back to this frame itself.
        if (root == null) {
            super.setBackground(background);
            return;
        }
        root.setBackgroundDrawable(background);
    }
}
