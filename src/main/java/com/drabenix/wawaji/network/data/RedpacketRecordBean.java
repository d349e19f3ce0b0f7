package com.drabenix.wawaji.network.data;

import java.io.Serializable;

/**
 * One wallet record of money/feed.notice (RedpacketRecordResp): type 1 received, 3 exchanged for
 * coins, others withdrawn; amount in yuan.
 */
public class RedpacketRecordBean implements Serializable {

    private String _id;
    private int type;
    /**
     * Amount in yuan as a float, for example 0.5 for half a yuan; round it when showing.
     */
    private float amount;
    private UserBean user;

    public String get_id() {
        return _id;
    }

    public int getType() {
        return type;
    }

    public float getAmount() {
        return amount;
    }

    public UserBean getUser() {
        return user;
    }
}
