package com.drabenix.wawaji.widget;

import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;

import java.lang.ref.WeakReference;

/**
 * Static helpers that show a Snackbar styled with explicit text and background colours; keeps a
 * weak reference to the Snackbar shown last.
 */
public class SnackbarHelper {

    private static WeakReference<Snackbar> snackbarRef;

    /**
     * 显示默认样式的 Snackbar
     * @param view
     * @param msg
     */
    public static void showSnackbar(View view, CharSequence msg) {
        // Colours are resolved from the application context, so this works even when the view's
        // own context is not themed.
        int backgroundColor = ContextCompat.getColor(WaApplication.getInstance(), R.color.colorPrimary);
        int textColor = ContextCompat.getColor(WaApplication.getInstance(), R.color.white);
        // Duration -1 is Snackbar.LENGTH_SHORT; with a null action text and listener no action
        // button is added.
        SnackbarHelper.showSnackbarWithAction(view, msg, -1, textColor, backgroundColor, null, -1, null);

    }

    /**
     * 显示带操作按钮的 Snackbar
     * @param view Activity 的 View
     * @param text 内容
     * @param duration 时长 (Snackbar.LENGTH_SHORT, Snackbar.LENGTH_LONG, Snackbar.LENGTH_INDEFINITE)
     * @param textColor 字体颜色
     * @param backgroundColor 背景颜色
     * @param actionText 按钮文字
     * @param actionTextColor 按钮文字颜色
     * @param listener click 事件侦听器
     */
    public static void showSnackbarWithAction(View view, CharSequence text, int duration, int textColor,
                                    int backgroundColor, CharSequence actionText, int actionTextColor,
                                    View.OnClickListener listener) {
        Snackbar snackbar;
        // The weak reference holds the new Snackbar, which is also read back into a local right
        // away.
        snackbarRef = new WeakReference<>(Snackbar.make(view, text, duration));
        // The local strong reference keeps the Snackbar alive for the rest of this method.
        snackbar = snackbarRef.get();
        View snackbarView = snackbar.getView();
        snackbar.setTextColor(textColor);
        snackbarView.setBackgroundColor(backgroundColor);
        // The action button is added only when there is non-empty action text and a listener;
        // otherwise actionTextColor is ignored.
        if (actionText != null && actionText.length() > 0 && listener != null) {
            snackbar.setTextColor(actionTextColor);
            snackbar.setAction(actionText, listener);
        }
        // Show is called last so the colours and action are already in place when it appears.
        snackbar.show();
    }

}
