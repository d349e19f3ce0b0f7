/*
 * Holds one rule entry as an int type and its text, both set only by the constructor and read back
 * through the getters.
 */
package com.drabenix.wawaji.mvp.adapter;

/**
 * 解释说明
 */
public final class RuleInfo {
    /**
     * 类型
     */
    private int type;

    /**
     * 说明文字
     */
    private String ruleText;

    public RuleInfo(int type, String rule) {
        this.type = type;
        this.ruleText = rule;
    }

    public final int getType() {
        return type;
    }

    public final String getRuleText() {
        return ruleText;
    }

}
