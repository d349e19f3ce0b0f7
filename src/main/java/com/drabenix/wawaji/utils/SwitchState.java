/*
 * Holds one enabled flag set at construction, with no setter to change it.
 */
package com.drabenix.wawaji.utils;

public class SwitchState {

    private boolean enabled;

    public SwitchState(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

}
