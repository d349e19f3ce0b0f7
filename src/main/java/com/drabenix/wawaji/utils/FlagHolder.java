/*
 * Wraps one public enabled flag; the constructor overwrites the false initializer.
 */
package com.drabenix.wawaji.utils;

public class FlagHolder {

    public boolean enabled = false;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }

}
