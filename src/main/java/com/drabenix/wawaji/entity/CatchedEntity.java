package com.drabenix.wawaji.entity;

import java.io.Serializable;

/**
 * One kind of monster or weapon caught during a monster-room game: its name and icon, how many
 * were caught (count) and how many souls were gathered (soul). The game room keeps these in maps
 * by name and hands them to WithdrawResultDialog in its arguments, hence Serializable.
 */
public class CatchedEntity implements Serializable {
    /**
     * Default Java serialization writes these four fields; adding or renaming one changes the
     * computed serialVersionUID.
     */
    private String name;
    private String icon;
    private int count;
    private int soul;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public int getCount() {
        return count;
    }

    /**
     * count and soul are separate tallies for the same name.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public int getSoul() {
        return soul;
    }

    public void setSoul(int soul) {
        this.soul = soul;
    }
}
