/*
 * Holds one visible flag set at construction, with no setter to change it.
 */
package com.drabenix.wawaji.utils;

public class VisibilityState {

    private boolean visible;

    public VisibilityState(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

}
