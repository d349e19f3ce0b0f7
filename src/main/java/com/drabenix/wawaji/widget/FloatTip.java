/*
 * Builds a non-touchable popup holding an optional icon and a coloured text, shows it over an
 * anchor view, then slides its content upward while fading it out and dismisses it when the
 * animation ends. The setters only store values; build() turns them into views and showAt() calls
 * it only while no popup exists, so text or icon set after the first showing do not reach the
 * existing popup. The nested subclasses fix the icon edge and rise distance in dp: 16 and 30 for
 * Small, 28 and 60 for Big.
 */
package com.drabenix.wawaji.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * A floating "+N" tip (icon and coloured text) that rises over an anchor view and fades out, as
 * the pusher room shows won coins and gems. Small sits over a player's avatar, Big over the
 * drop area.
 */
public class FloatTip {
    private final Context context;
    private final int iconDp;
    private final int riseDp;
    private String text;
    private int color;
    private int textSize;
    private int icon;
    private LinearLayout content;
    private PopupWindow popup;

    /**
     * Package-private, so outside this package a tip is made through Small or Big.
     */
    FloatTip(Context context, int iconDp, int riseDp) {
        this.context = context;
        this.iconDp = iconDp;
        this.riseDp = riseDp;
    }

    public void setText(String text, int color, int textSize) {
        this.text = text;
        this.color = color;
        this.textSize = textSize;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void build() {
        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        // An icon of 0 means no icon resource, so the row holds only the text.
        if (icon != 0) {
            ImageView iconView = new ImageView(context);
            iconView.setImageResource(icon);
            int size = dp(iconDp);
            content.addView(iconView, new LinearLayout.LayoutParams(size, size));
        }
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(color);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        content.addView(textView);
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Not touchable, so taps reach the views underneath; the transparent background gives the
        // popup no visible box around the row.
        popup.setTouchable(false);
        popup.setBackgroundDrawable(new ColorDrawable(0));
    }

    /** Shows the tip over the anchor; nothing happens while the anchor is not attached. */
    public void showAt(View anchor) {
        if (popup == null) {
            build();
        }
        if (anchor == null || anchor.getWindowToken() == null) {
            return;
        }
        // A drop-down sits below the anchor; a y offset of minus the anchor's height moves its top
        // up to the anchor's top.
        popup.showAsDropDown(anchor, 0, -anchor.getHeight());
        content.animate().translationY(-dp(riseDp)).alpha(0f).setDuration(1200L)
                .withEndAction(() -> {
                    if (popup.isShowing()) {
                        popup.dismiss();
                    }
                }).start();
    }

    private int dp(int value) {
        // Rounds to the nearest pixel: 16 dp at density 2.75 is 44.0, plus 0.5 is 44.5, cast down
        // to 44.
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static class Small extends FloatTip {
        public Small(Context context) {
            super(context, 16, 30);
        }
    }

    public static class Big extends FloatTip {
        public Big(Context context) {
            super(context, 28, 60);
        }
    }
}
