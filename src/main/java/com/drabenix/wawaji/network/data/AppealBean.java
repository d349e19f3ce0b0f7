/*
 * Serializable holder for an appeal's type and status codes and its reason and result texts; there
 * are no setters.
 */
package com.drabenix.wawaji.network.data;

import java.io.Serializable;

public class AppealBean implements Serializable {
    private int type;
    private String reason;
    private String result;
    private int status;

    public String getReason() {
        return reason;
    }

    public String getResult() {
        return result;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }
}
