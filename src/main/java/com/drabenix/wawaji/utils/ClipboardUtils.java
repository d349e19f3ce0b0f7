/*
 * Copies plain text to the system clipboard through a caller's Context, and clears it through the
 * application instance's clipboard service, so clearing needs no Context argument.
 */
package com.drabenix.wawaji.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.drabenix.wawaji.WaApplication;

public class ClipboardUtils {

    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The text is used both as the clip's label and as its content.
        ClipData clip = ClipData.newPlainText(text, text);
        clipboard.setPrimaryClip(clip);
    }

    public static void clearClipboard() {
        ClipboardManager clipboard = (ClipboardManager) WaApplication.getInstance().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboard != null) {
            try {
                // re-set the current clip, then replace it with an empty one
                clipboard.setPrimaryClip(clipboard.getPrimaryClip());
                clipboard.setPrimaryClip(ClipData.newPlainText("", ""));
            } catch (Exception e) {
                // Any failure while replacing the clip is printed and swallowed, so callers never
                // see it.
                e.printStackTrace();
            }
        }
    }


}
