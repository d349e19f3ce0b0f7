package com.drabenix.wawaji.entity;

import java.io.Serializable;

/**
 * One award kind won in a coin pusher session: type is the award mode (1 to 6, as the award dialog
 * shows it), count how often it was won. Passed to TuibiAwardDialog inside a Serializable map.
 */
public class TuibiAwardEntity implements Serializable {
    /**
     * Default serialization writes both fields; changing them changes the computed
     * serialVersionUID.
     */
    private int type;
    private int count;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
