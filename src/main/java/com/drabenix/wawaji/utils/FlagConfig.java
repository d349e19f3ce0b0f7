/*
 * The constructor ignores both of its arguments, so instances hold no state.
 */
package com.drabenix.wawaji.utils;

public class FlagConfig {

    public FlagConfig(boolean isOpen, int count) {
    }
}
