/*
 * Empty class with only a no-argument constructor; it holds no state.
 */
package com.drabenix.wawaji.utils;

public class Marker17 {

    public Marker17() {

    }
}
