/*
 * getValue never returns a value, because throwing null raises a NullPointerException on every
 * call.
 */
package com.drabenix.wawaji.utils;

public class EmptyValueProvider {
    public int getValue() {
        throw null;
    }
}
