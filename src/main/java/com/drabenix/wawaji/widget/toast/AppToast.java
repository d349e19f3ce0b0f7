/*
 * Builds a white, centred TextView with padding when created, then on show gives it a background
 * in the current colour and style, adds it at the bottom centre of the activity's content view 64
 * dp above the edge, and removes it after the duration in milliseconds. Colour and style are read
 * only in show, so they must be set before it is called.
 */
package com.drabenix.wawaji.widget.toast;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.drabenix.wawaji.utils.DensityUtils;

/**
 * A message laid over the bottom of an activity's content for a given time, then removed.
 * Styles: {@link #STYLE_SQUARE} a plain box, {@link #STYLE_ROUND} a box with rounded corners.
 */
public class AppToast {

    public static final int STYLE_SQUARE = 1;
    public static final int STYLE_ROUND = 2;

    private final Activity activity;
    private final TextView view;
    private final int duration;
    private int backgroundColor = Color.DKGRAY;
    private int style = STYLE_SQUARE;

    AppToast(Activity activity, String message, int duration) {
        this.activity = activity;
        this.duration = duration;
        view = new TextView(activity);
        view.setText(message);
        view.setTextColor(Color.WHITE);
        view.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dpToPx(activity, 12);
        // The sides get twice the vertical padding: 24 dp left and right, 12 dp above and below.
        view.setPadding(padding * 2, padding, padding * 2, padding);
    }

    public void setBackgroundColor(int color) {
        backgroundColor = color;
    }

    public void setStyle(int style) {
        this.style = style;
    }

    public void show() {
        GradientDrawable background = new GradientDrawable();
        background.setColor(backgroundColor);
        if (style == STYLE_ROUND) {
            background.setCornerRadius(DensityUtils.dpToPx(activity, 20));
        }
        view.setBackground(background);
        // android.R.id.content is the frame holding the activity's layout, so the message is drawn
        // inside the activity's own window over its views.
        final ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        params.bottomMargin = DensityUtils.dpToPx(activity, 64);
        content.addView(view, params);
        // Removal is posted on the message view itself, delay in milliseconds.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                content.removeView(view);
            }
        }, duration);
    }
}
