package com.drabenix.wawaji.utils;

/**
 * Turns the room view and its dialogs back upright.
 */
public class RotateBackEvent {

    private final boolean enabled;

    /**
     * The flag is stored as given and read by subscribers through isEnabled.
     */
    public RotateBackEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
