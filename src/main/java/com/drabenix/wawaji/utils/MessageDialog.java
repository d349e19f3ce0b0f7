package com.drabenix.wawaji.utils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.widget.TextView;
import android.widget.Toast;

/**
 * The app's toast: a short message in a rounded, tinted box (or on a picture), shown for a toast's
 * time. The tint and text colour of every such message are set once at start through
 * {@link Builder}.
 */
public class MessageDialog {

    /**
     * Shared by every message; Builder.apply replaces them, and only messages made afterwards use
     * the new values.
     */
    private static int tintColor = 0xFFFF7E3C;
    private static int textColor = 0xFFFFFFFF;

    private final Toast toast;

    private MessageDialog(Toast toast) {
        this.toast = toast;
    }

    /**
     * @param duration Toast.LENGTH_SHORT or Toast.LENGTH_LONG
     * @param center   true shows the message in the middle of the screen, false at the bottom
     */
    public static MessageDialog makeText(Context context, String message, int duration, boolean center) {
        TextView text = textView(context, message);
        text.setBackgroundResource(android.R.drawable.toast_frame);
        // Keeps the platform toast frame's shape but tints it in the app's colour.
        text.setBackgroundTintList(ColorStateList.valueOf(tintColor));
        return make(context, text, duration, center ? Gravity.CENTER : Gravity.BOTTOM);
    }

    /** A message on a picture (backgroundRes), placed by gravity. */
    public static MessageDialog create(Context context, String message, int backgroundRes, int duration, int gravity) {
        TextView text = textView(context, message);
        text.setBackgroundResource(backgroundRes);
        return make(context, text, duration, gravity);
    }

    private static TextView textView(Context context, String message) {
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(textColor);
        text.setGravity(Gravity.CENTER);
        int padding = DensityUtils.dpToPx(context, 16);
        // 16dp left and right, 8dp top and bottom.
        text.setPadding(padding, padding / 2, padding, padding / 2);
        return text;
    }

    @SuppressWarnings("deprecation")
    private static MessageDialog make(Context context, TextView view, int duration, int gravity) {
        // The application context keeps the toast from holding on to the screen; the given context
        // is used when there is none.
        Toast toast = new Toast(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        toast.setView(view);
        toast.setDuration(duration);
        // Only bottom-placed messages are lifted by 64dp; every other gravity gets no offset.
        toast.setGravity(gravity, 0, gravity == Gravity.BOTTOM ? DensityUtils.dpToPx(context, 64) : 0);
        return new MessageDialog(toast);
    }

    public void show() {
        toast.show();
    }

    public static class Builder {
        /**
         * Starts from the current colours, so setting only one colour keeps the other as it is.
         */
        private int tint = tintColor;
        private int text = textColor;

        public static Builder create() {
            return new Builder();
        }

        public Builder setTintColor(int color) {
            tint = color;
            return this;
        }

        public Builder setTextColor(int color) {
            text = color;
            return this;
        }

        /** Makes these colours the ones of every message shown from now on. */
        public void apply() {
            tintColor = tint;
            textColor = text;
        }
    }
}
