/*
 * Resolves the primary and accent colour resources against the application context and returns
 * them as a new two-element array, primary first.
 */
package com.drabenix.wawaji.utils;

import androidx.core.content.ContextCompat;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;

public class ThemeColors {
    public static int[] getThemeColors() {
        int[] themeColors = new int[]{
            ContextCompat.getColor(WaApplication.getInstance(), R.color.colorPrimary),
            ContextCompat.getColor(WaApplication.getInstance(), R.color.colorAccent)
        };

        return themeColors;
    }
}
