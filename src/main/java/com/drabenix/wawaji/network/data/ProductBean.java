/*
 * Holds one purchasable product: coins, tickets, bonus, fee, name, description, label, two icon
 * fields and a status, plus a selection flag. Unlike most beans here it does not implement
 * Serializable.
 */
package com.drabenix.wawaji.network.data;

public class ProductBean {
    private String _id;
    private int uid;
    private long coins;
    private long tickets;
    private int bonus;
    private String name;
    private String desc;
    private String label;
    private float fee;
    private String icon;

    private String iconimg;

    public String getIconimg() {
        return iconimg;
    }

    private int status;

    public int getBonus() {
        return bonus;
    }

    public long getCoins() {
        return coins;
    }

    public String getDesc() {
        return desc;
    }

    public float getFee() {
        return fee;
    }

    public String getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public long getTickets() {
        return tickets;
    }

    public int getUid() {
        return uid;
    }

    public String get_id() {
        return _id;
    }

    /**
     * Defaults to false, and setSelected returns this so marking a product can be chained into
     * another call.
     */
    private boolean isSelected = false;

    public boolean isSelected() {
        return isSelected;
    }

    public ProductBean setSelected(boolean selected) {
        isSelected = selected;
        return this;
    }
}
