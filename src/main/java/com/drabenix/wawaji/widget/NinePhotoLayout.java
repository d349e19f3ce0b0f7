/*
 * Fills a three-column GridLayout with one ImageView per photo path or URL, keeping at most the
 * first nine, and loads each through Glide. A single photo gets one column and a 180 dp square;
 * otherwise each photo gets a 96 dp square. Each image's click stores its position and, if a
 * delegate is set, passes it the view, the position, the item and the whole list. The layout hides
 * itself when the list is empty.
 */
package com.drabenix.wawaji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridLayout;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows up to nine photos of a post in a grid of three columns (one photo alone spans the row);
 * a tap is handed to the delegate with the photo and its position.
 */
public class NinePhotoLayout extends GridLayout {

    public interface OnNinePhotoItemClickListener {
        void onClickNinePhotoItem(NinePhotoLayout ninePhotoLayout, View view, int position, String model, List<String> models);
    }

    private static final int MAX_COUNT = 9;

    private final ArrayList<String> data = new ArrayList<>();
    private OnNinePhotoItemClickListener delegate;
    private int currentClickItemPosition;

    public NinePhotoLayout(Context context) {
        this(context, null);
    }

    public NinePhotoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setColumnCount(3);
    }

    public void setDelegate(OnNinePhotoItemClickListener delegate) {
        this.delegate = delegate;
    }

    public void setData(ArrayList<String> photos) {
        data.clear();
        for (String photo : photos) {
            // Items past the ninth are skipped, not refused: a list of twelve keeps indices 0 to
            // 8.
            if (data.size() < MAX_COUNT) {
                data.add(photo);
            }
        }
        // Views from an earlier call are dropped, so setData can be called again for another post.
        removeAllViews();
        setColumnCount(data.size() == 1 ? 1 : 3);
        int size = (int) (getResources().getDisplayMetrics().density * (data.size() == 1 ? 180 : 96));
        for (int i = 0; i < data.size(); i++) {
            // A final copy of the index, so each click listener keeps its own position.
            final int position = i;
            ImageView image = new ImageView(getContext());
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams();
            params.width = size;
            params.height = size;
            image.setLayoutParams(params);
            image.setOnClickListener(v -> {
                currentClickItemPosition = position;
                if (delegate != null) {
                    delegate.onClickNinePhotoItem(NinePhotoLayout.this, v, position, data.get(position), data);
                }
            });
            addView(image);
            Glide.with(getContext()).load(data.get(i)).into(image);
        }
        setVisibility(data.isEmpty() ? GONE : VISIBLE);
    }

    public ArrayList<String> getData() {
        // The same list the layout reads, cleared and refilled by the next setData.
        return data;
    }

    public int getItemCount() {
        return data.size();
    }

    public String getCurrentClickItem() {
        // The position stays 0 until a tap, so before any tap this reads the first photo.
        return data.get(currentClickItemPosition);
    }

    public int getCurrentClickItemPosition() {
        return currentClickItemPosition;
    }
}
