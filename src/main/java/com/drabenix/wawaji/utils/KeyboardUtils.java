/*
 * Hides the soft keyboard for the window holding a given view, doing nothing when the view is null
 * or detached.
 */
package com.drabenix.wawaji.utils;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class KeyboardUtils {

    public static void hideKeyboard(View fromView) {
        if (fromView == null) {
            return;
        }

        // A null window token means the view is not attached, so there is no window to hide input
        // from.
        if (fromView.getWindowToken() == null) {
            return;
        }
        Context context = fromView.getContext().getApplicationContext();
        InputMethodManager inputMethodManager =
                (InputMethodManager) context.getSystemService(
                        Context.INPUT_METHOD_SERVICE);
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(
                    fromView.getWindowToken(), 0);
        }
    }
}
