/*
 * Mutable holder whose public int index callers read and assign directly.
 */
package com.drabenix.wawaji.utils;

public class IndexHolder {

    public int index;

    public IndexHolder(int index) {
        this.index = index;
    }
}
