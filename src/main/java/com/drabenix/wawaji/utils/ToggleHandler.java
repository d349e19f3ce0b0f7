/*
 * onToggle ignores its flag and does nothing, so calling it has no effect.
 */
package com.drabenix.wawaji.utils;

public class ToggleHandler {

    public void onToggle(boolean flag) {

    }
}
