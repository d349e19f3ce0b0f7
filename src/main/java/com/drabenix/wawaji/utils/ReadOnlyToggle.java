/*
 * Holds one final enabled flag that is set at construction and can never change.
 */
package com.drabenix.wawaji.utils;

public class ReadOnlyToggle {
    private final boolean enabled;

    public ReadOnlyToggle(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
