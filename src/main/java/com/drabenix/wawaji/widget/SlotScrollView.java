/*
 * Vertical, endless slot-machine reel of images. The adapter reports Integer.MAX_VALUE rows and
 * maps each row to an image URL by taking its position modulo the list size. User touches are
 * consumed, so the reel moves only through setItemsAndScroll, spin and stopSpin, at a speed set on
 * SmoothScrollLayoutManager. A snap helper centres a row after scrolling, and the scroll listener
 * keeps scrollPosition on that row's adapter position.
 */
package com.drabenix.wawaji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabenix.magicbox.R;

import com.drabenix.wawaji.utils.glide.GlideRequests;

import java.util.ArrayList;
import java.util.List;

public class SlotScrollView extends RecyclerView {


    private SlotAdapter adapter;
    private SmoothScrollLayoutManager layoutManager;
    /**
     * Raw adapter position, not an index into items; take it modulo getDataSize to find the image
     * shown.
     */
    private int scrollPosition = 0;

    public SlotScrollView(Context context) {
        super(context);
        initView();
    }

    public SlotScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public SlotScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        layoutManager = new SmoothScrollLayoutManager(getContext(), RecyclerView.VERTICAL, false);
        setLayoutManager(layoutManager);
        setHasFixedSize(true);
        adapter = new SlotAdapter();
        // Keeps one row centred after scrolling, and the scroll listener below reads the centred
        // row through it.
        final LinearSnapHelper snapHelper = new LinearSnapHelper();
        snapHelper.attachToRecyclerView(this);
        setAdapter(adapter);
        // The touch listener and the always-intercepting item listener together consume every
        // touch, so the user cannot drag or fling the reel.
        setOnTouchListener((view, motionEvent) -> true);
        addOnItemTouchListener(new SimpleOnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
                return true;
            }
        });
        this.addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Both callbacks record the row the snap helper would centre, which keeps
                // scrollPosition current both during and after a spin.
                View centerView = snapHelper.findSnapView(layoutManager);
                int pos = layoutManager.getPosition(centerView);
                scrollPosition = pos;
            }

            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                View centerView = snapHelper.findSnapView(layoutManager);
                int pos = layoutManager.getPosition(centerView);
                scrollPosition = pos;
            }
        });
    }

    /**
     * Jumps without animation. If items is null or empty, the adapter keeps its previous list, but
     * the jump still happens.
     */
    public void setItemsAndScroll(List<String> items, int position) {
        this.adapter.setItems(items);
        scrollToPosition(position);
    }

    /**
     * Counts the real images, not the reported item count of Integer.MAX_VALUE.
     */
    public int getDataSize() {
        return this.adapter.items.size();
    }

    public int getPos() {
        return this.scrollPosition;
    }

    /**
     * Larger values slow the spin, because the layout manager turns this value into milliseconds
     * per pixel.
     */
    public void setSpeed(float speed) {
        layoutManager.setScrollSpeed(speed);
    }

    /** Scrolls the reel toward the given position at the set speed. */
    public void spin(int position) {
        smoothScrollToPosition(position);
    }

    public void stopSpin() {
        stopScroll();
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.image)
        ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    class SlotAdapter extends Adapter<SlotScrollView.ViewHolder> {
        List<String> items = new ArrayList<>();

        @Override
        public void onBindViewHolder(SlotScrollView.ViewHolder holder, int position) {
            // With no images yet, binding is skipped and the row keeps whatever image it already
            // held.
            if (items.isEmpty()) {
                return;
            }
            // Positions wrap around the list, so with 3 images position 7 shows items.get(1).
            GlideRequests.with(holder.image).load(items.get(position % items.size())).placeholder(com.drabenix.magicbox.R.drawable.jp_prize00).into(holder.image);
        }

        public void setItems(List<String> items) {
            if (items == null || items.isEmpty()) {
                return;
            }
            this.items.clear();
            this.items.addAll(items);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            return Integer.MAX_VALUE;
        }

        @Override
        public SlotScrollView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(getContext()).inflate(com.drabenix.magicbox.R.layout.item_slot, parent, false);
            return new SlotScrollView.ViewHolder(view);
        }
    }
}
