/*
 * Holds one order's data: ids, buyer, address, fee, grab and goods lists, a logistics record, a
 * receiver, a remind count, status and two timestamp strings. Only the address and _id can be
 * changed after creation, and set_id returns this so the call can be chained.
 */
package com.drabenix.wawaji.network.data;

import java.io.Serializable;
import java.util.List;

public class OrderBean implements Serializable {

    private String _id;
    private int uid;
    private String user;
    private String orderNo;
    private AddressBean address;
    private float fee;
    private List<String> grabs;
    private List<GoodBean> goods;

    private int remindCount;
    /**
     * Starts as null on purpose of the field declaration; getLogistics hides that case from
     * callers.
     */
    private LogisticBean logistics = null;

    private int status;
    private String createdAt, updatedAt;

    private ReceiverBean receiver;

    public AddressBean getAddress() {
        return address;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public float getFee() {
        return fee;
    }

    public List<GoodBean> getGoods() {
        return goods;
    }

    public List<String> getGrabs() {
        return grabs;
    }

    public LogisticBean getLogistics() {
        // Never returns null: with no logistics record set, a new empty LogisticBean is made on
        // each call and not stored, so changes made to it are lost.
        return logistics == null ? new LogisticBean() : logistics;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public ReceiverBean getReceiver() {
        return receiver;
    }

    public int getRemindCount() {
        return remindCount;
    }

    public int getStatus() {
        return status;
    }

    public int getUid() {
        return uid;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUser() {
        return user;
    }

    public String get_id() {
        return _id;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public OrderBean set_id(String _id) {
        this._id = _id;
        return this;
    }
}
