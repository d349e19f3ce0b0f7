package com.drabenix.wawaji.utils;

/**
 * Turns the room view and its dialogs upside down.
 */
public class RotateEvent {

    private final boolean enabled;

    /**
     * The flag is stored as given and read by subscribers through isEnabled.
     */
    public RotateEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
