/*
 * Declares a single int getCount query and holds no fields.
 */
package com.drabenix.wawaji.utils;

public class CountProvider {
    
    public int getCount() {
        throw null;
    }
}
