/*
 * Declares a single boolean isAvailable query and holds no fields.
 */
package com.drabenix.wawaji.utils;

public class Availability {
    public boolean isAvailable() {
        throw null;
    }
}
