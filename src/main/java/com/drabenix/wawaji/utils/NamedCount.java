/*
 * Pairs a name with a count, both fixed at construction and exposed only through getters.
 */
package com.drabenix.wawaji.utils;

public class NamedCount {

    private String name;
    private int count;

    public NamedCount(String name, int count) {
        this.name = name;
        this.count = count;
    }

    public String getName() {
        return this.name;
    }

    public int getCount() {
        return this.count;
    }

}
