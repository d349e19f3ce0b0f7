package com.drabenix.wawaji.network.data;

import java.io.Serializable;

/**
 * A gacha machine as gacha/feed.list lists it (GachasResp); GachaDiscountInfoResp's bean adds the
 * pool and upgrade rules. discountPrice is text, empty when there is no discount.
 */
public class GachasBean implements Serializable {

    /**
     * Fields have only getters; they are filled from the response by field name, so renaming one
     * changes which key is read.
     */
    private String _id;
    private String name;
    private String title;
    private String desc;
    private String coverimg;
    private String tagContext;
    /**
     * price is a whole number; discountPrice stays text and is shown as given.
     */
    private int price;
    private String discountPrice;

    public String get_id() {
        return _id;
    }

    public String getName() {
        return name;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getCoverimg() {
        return coverimg;
    }

    public String getTagContext() {
        return tagContext;
    }

    public int getPrice() {
        return price;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }
}
