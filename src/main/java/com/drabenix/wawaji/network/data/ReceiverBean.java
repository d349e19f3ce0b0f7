/*
 * Read-only receiver record: a type code, account, content, remark and a dealtime kept as a long;
 * it has no setters.
 */
package com.drabenix.wawaji.network.data;

import java.io.Serializable;

public class ReceiverBean implements Serializable {

    private int type;
    private String account;
    private String content;
    private String remark;
    private long dealtime;

    public String getAccount() {
        return account;
    }

    public String getContent() {
        return content;
    }

    public long getDealtime() {
        return dealtime;
    }

    public String getRemark() {
        return remark;
    }

    public int getType() {
        return type;
    }
}
