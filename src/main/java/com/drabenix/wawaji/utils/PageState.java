/*
 * Mutable holder for a label and two integers, current and total, all set through setters; there
 * is no explicit constructor, so label starts null and both numbers start at 0.
 */
package com.drabenix.wawaji.utils;

public class PageState {
    private String label;
    private int current;
    private int total;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCurrent(int current) {
        this.current = current;
    }

    public int getCurrent() {
        return this.current;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getTotal() {
        return this.total;
    }

}
