/*
 * Mutable holder for one int, which callers read and change directly through the public field.
 */
package com.drabenix.wawaji.utils;

public class Counter {

    public int count;

    public Counter(int count) {
        this.count = count;
    }
}
