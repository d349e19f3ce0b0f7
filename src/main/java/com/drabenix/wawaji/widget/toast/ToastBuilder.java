package com.drabenix.wawaji.widget.toast;

import android.app.Activity;

/**
 * Makes an {@link AppToast}, the message that is drawn in the activity's own window (it shows
 * even where the system's toasts are switched off along with the notifications).
 */
public final class ToastBuilder {

    /**
     * Holds only the static factory, so it is never instantiated.
     */
    private ToastBuilder() {
    }

    /**
     * @param duration how long the message stays, in milliseconds
     */
    public static AppToast make(Activity activity, String message, int duration) {
        return new AppToast(activity, message, duration);
    }
}
