package com.drabenix.wawaji.utils;

/**
 * Shows (true) or hides (false) the loading dialog of the screen in front.
 */
public class ToggleProgressEvent {

    /**
     * True shows the loading dialog; false hides it.
     */
    private final boolean flag;

    public ToggleProgressEvent(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
