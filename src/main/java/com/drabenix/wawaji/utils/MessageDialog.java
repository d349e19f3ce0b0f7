package com.drabenix.wawaji.utils;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drabenix.magicbox.R;

/**
 * A short message on a picture background, closed by its button. The look shared by every such
 * message (the button's tint and the text colour) is set once at start through {@link Builder}.
 */
public class MessageDialog extends Dialog {

    private static int tintColor = 0xFFFF7E3C;
    private static int textColor = 0xFFFFFFFF;

    /**
     * @param buttons 1 shows a button that closes the message; 0 shows the text alone, closed by a
     *                tap outside or Back
     */
    public static MessageDialog create(Context context, String message, int backgroundRes, int buttons, int gravity) {
        MessageDialog dialog = new MessageDialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundResource(backgroundRes);
        int padding = DensityUtils.dpToPx(context, 24);
        root.setPadding(padding, padding, padding, padding);
        TextView text = new TextView(context);
        text.setText(message);
        text.setTextColor(textColor);
        text.setGravity(gravity);
        root.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (buttons > 0) {
            TextView button = new TextView(context);
            button.setText(R.string.ok);
            button.setTextColor(textColor);
            button.setBackgroundColor(tintColor);
            button.setGravity(android.view.Gravity.CENTER);
            button.setPadding(padding / 2, padding / 3, padding / 2, padding / 3);
            button.setOnClickListener(v -> dialog.dismiss());
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.gravity = android.view.Gravity.CENTER_HORIZONTAL;
            params.topMargin = padding / 2;
            root.addView(button, params);
        }
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(0));
        }
        return dialog;
    }

    private MessageDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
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
