/*
 * Holds one int set at construction; there is no setter, so the value never changes.
 */
package com.drabenix.wawaji.utils;

public class IntHolder {
    /**
     * 一个存储整型值的数据类型持有类
     */
    private int value;

    public IntHolder(int i) {
        this.value = i;
    }

    public int getValue() {
        return this.value;
    }
}
