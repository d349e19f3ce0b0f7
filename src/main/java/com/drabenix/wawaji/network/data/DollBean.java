/*
 * Serializable doll record with prices in coins and gems, image URLs, type, level, extra display
 * texts and product styles. set_id returns the bean itself, so GrabBean.getDoll can build a
 * placeholder that holds only an id. In that placeholder every other field stays null or 0, so
 * callers may see empty names and images.
 */
package com.drabenix.wawaji.network.data;

import java.io.Serializable;
import java.util.List;

public class DollBean implements Serializable {
    private String name;
    private int idnumber;
    private long coins;
    private String displayimg;
    private String coverimg;
    private int oos;
    private int type;
    private int level;
    private long exchangeGems;
    private long exchangeCoins;
    private String link;
    private String _id;
    private List<String> descimgs;
    private ExtraBean extra;
    private ProductBean product;

    public long getCoins() {
        return coins;
    }

    public String getCoverimg() {
        return coverimg;
    }

    public List<String> getDescimgs() {
        return descimgs;
    }

    public String getDisplayimg() {
        return displayimg;
    }

    public long getExchangeCoins() {
        return exchangeCoins;
    }

    public long getExchangeGems() {
        return exchangeGems;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public int getIdnumber() {
        return idnumber;
    }

    public int getLevel() {
        return level;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public int getOos() {
        return oos;
    }

    public ProductBean getProduct() {
        return product;
    }

    public int getType() {
        return type;
    }

    public String get_id() {
        return _id;
    }

    /**
     * Returns this for chaining, as used in GrabBean.getDoll with a bare id primitive.
     */
    public DollBean set_id(final String _id) {
        this._id = _id;
        return this;
    }

    /**
     * Wraps a styles array. getStyles returns the stored array itself, so changes a caller makes
     * to it show up in this bean.
     */
    public static class ProductBean implements Serializable {
        private String[] styles;

        public String[] getStyles() {
            return styles;
        }
    }
}
