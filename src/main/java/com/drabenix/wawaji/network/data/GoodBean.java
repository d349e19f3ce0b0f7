/*
 * Pairs a DollBean with a count, a chosen style string and its own id; serializable and read-only.
 */
package com.drabenix.wawaji.network.data;

import java.io.Serializable;

public class GoodBean implements Serializable {
    private int count;
    private DollBean doll;
    private String style;
    private String _id;

    public int getCount() {
        return count;
    }

    public DollBean getDoll() {
        return doll;
    }

    public String getStyle() {
        return style;
    }

    public String get_id() {
        return _id;
    }
}
