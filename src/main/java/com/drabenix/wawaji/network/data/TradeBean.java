/*
 * Holds one payment trade: product, trade number, transaction id, coin amount, platform and status
 * codes, total fee as a float, the user and creation time. Every field is read-only apart from
 * _id, whose setter returns nothing.
 */
package com.drabenix.wawaji.network.data;

import java.io.Serializable;

public class TradeBean implements Serializable {

    private String product, trade_no, transaction_id, _id;
    private long coins;
    private int uid, platform, status;
    private float total_fee;
    private UserBean user;
    private String createdAt;

    public long getCoins() {
        return coins;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public int getPlatform() {
        return platform;
    }

    public String getProduct() {
        return product;
    }

    public int getStatus() {
        return status;
    }

    public float getTotal_fee() {
        return total_fee;
    }

    public String getTrade_no() {
        return trade_no;
    }

    public String getTransaction_id() {
        return transaction_id;
    }

    public int getUid() {
        return uid;
    }

    public UserBean getUser() {
        return user;
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }
}
