package com.drabenix.wawaji.utils;

/**
 * The enabled value is fixed at construction. Chaining withFlag never changes it.
 */
public class ChainableFlag {
    private boolean enabled;

    public ChainableFlag(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * 返回当前实例；参数不会被使用。
     *
     * @return 当前 ChainableFlag 实例，链式调用
     */
    public ChainableFlag withFlag(boolean flag) {
        return this;
    }

    /**
     * 获取当前标志的状态。
     *
     * @return true 如果标志已设置，false 否则
     */
    public boolean isEnabled() {
        return this.enabled;
    }
}
