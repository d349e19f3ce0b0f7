package com.drabenix.wawaji.entity;

/**
 * One option of the area pickers: k is the area code, v the name shown (the pickers show
 * toString()).
 */
public class KVEntity {
    private String k;
    private String v;

    public KVEntity(String k, String v) {
        this.k = k;
        this.v = v;
    }

    public String getK() {
        return k;
    }

    public String getV() {
        return v;
    }

    @Override
    public String toString() {
        // Only v is shown; k stays out of the picker text.
        return v;
    }
}
