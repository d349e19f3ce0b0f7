/*
 * Each constant stores an explicit int code, 0 to 5, so getType does not depend on the order of
 * the constants.
 */
package com.drabenix.wawaji.network.data;


/**
 * 怪兽类型枚举
 */
public enum MonsterEnum {
    TYPE_DEATH(0),
    TYPE_PUMPKIN(1),
    TYPE_DRAGON(2),
    TYPE_TROLL(3),
    TYPE_SKELETON(4),
    TYPE_BALROG(5);
    public final int getType() {
        return this.type;
    }
    private final int type;
    MonsterEnum(int type) {
        this.type = type;
    }
}
