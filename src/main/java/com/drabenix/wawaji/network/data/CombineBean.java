/*
 * Combine data where the dolls are only id strings, plus a source level. GrabBean exposes this
 * form, while CombineDetailBean holds full DollBean entries.
 */
package com.drabenix.wawaji.network.data;

import java.io.Serializable;
import java.util.List;

public class CombineBean implements Serializable {
    private String to;
    private int fromLevel;
    private List<String> from;
    private List<String> dolls;

    public List<String> getDolls() {
        return dolls;
    }

    public List<String> getFrom() {
        return from;
    }

    public int getFromLevel() {
        return fromLevel;
    }

    public String getTo() {
        return to;
    }
}
