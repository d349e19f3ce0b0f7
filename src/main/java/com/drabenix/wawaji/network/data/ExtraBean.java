/*
 * Holds five display strings for a doll, reached through DollBean.getExtra: title, hint,
 * description, and a confirm title and hint.
 */
package com.drabenix.wawaji.network.data;

import java.io.Serializable;

public class ExtraBean implements Serializable {
    private String title;
    private String hint;
    private String desc;
    private String confirmHint;
    private String confirmTitle;

    public String getConfirmHint() {
        return confirmHint;
    }

    public String getConfirmTitle() {
        return confirmTitle;
    }

    public String getDesc() {
        return desc;
    }

    public String getHint() {
        return hint;
    }

    public String getTitle() {
        return title;
    }
}
