/*
 * Holds one boolean that is fixed at construction and can only be read through getFlag.
 */
package com.drabenix.wawaji.utils;

/**
 * 提供一个简单的 flag 持有类
 */
public class FlagHolder2 {

    private boolean flag;

    public FlagHolder2(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}
