/*
 * Pairs an active flag with a count; there are no setters, so both stay as constructed.
 */
package com.drabenix.wawaji.utils;

public class ActiveCount {
    private boolean active;
    private int count;

    public ActiveCount(boolean active, int count) {
        this.active = active;
        this.count = count;
    }

    public int getCount() {
        return this.count;
    }

    public boolean isActive() {
        return this.active;
    }
}
