/*
 * Describes a purchasable gift and which payment channels may be used to buy it. getGift and
 * GiftBean.getDoll never return null: when the field is absent they return a new empty bean with
 * null strings and zero numbers. Payment support comes from the trade type strings, and a channel
 * counts as supported when its string is neither null nor empty.
 */
package com.drabenix.wawaji.network.response;

import com.google.gson.annotations.SerializedName;

import android.text.TextUtils;

import com.drabenix.wawaji.network.BaseResponse;

import java.io.Serializable;

public class GiftInfoResp extends BaseResponse {

    private GiftBean   gift;
    private String wx_trade_type;
    private String wx_trade_title;
    /**
     * This field has no getter; only isSupportAlipay reads it.
     */
    private String ali_trade_type;

    /**
     * The fallback bean is not stored, so each call on a response without a gift yields a
     * different instance, and edits to it are lost.
     */
    public GiftBean getGift() {
        if (gift == null) {
            return new GiftBean();
        }
        return gift;
    }

    public String getWx_trade_title() {
        return wx_trade_title;
    }

    public String getWx_trade_type() {
        return wx_trade_type;
    }

    /**
     * TextUtils.isEmpty treats null and "" alike, so a missing field and an empty one both give
     * false.
     */
    public boolean isSupportWechat() {
        return !TextUtils.isEmpty(wx_trade_type);
    }

    public boolean isSupportAlipay() {
        return !TextUtils.isEmpty(ali_trade_type);
    }

    public class Doll implements Serializable {

        @SerializedName("coverimg") public String coverimg;
        /**
         * Maps the JSON key _id to the field id; GiftBean does the same.
         */
        @SerializedName("_id") public String id;
        @SerializedName("level") public int    level;
        @SerializedName("name") public String name;
        @SerializedName("type")
        public int type;
        @SerializedName("uid")
        public int uid;

        public String getCoverimg() {
            return coverimg;
        }

        public String getId() {
            return id;
        }

        public int getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public int getUid() {
            return uid;
        }
    }

    public class GiftBean implements Serializable {

        @SerializedName("bonus") public int    bonus;
        @SerializedName("coins") public int    coins;
        @SerializedName("desc") public String desc;
        @SerializedName("doll") public Doll   doll;
        @SerializedName("fee") public float  fee;
        @SerializedName("icon") public String icon;
        @SerializedName("iconimg") public String iconimg;
        @SerializedName("_id")
        public String id;
        @SerializedName("label") public String label;
        @SerializedName("name") public String name;
        @SerializedName("status") public int    status;
        @SerializedName("type") public int    type;
        @SerializedName("uid") public int    uid;

        public int getBonus() {
            return bonus;
        }

        public int getCoins() {
            return coins;
        }

        public String getDesc() {
            return desc;
        }

        /**
         * Uses the same empty-object fallback as getGift, so a chain like
         * getGift().getDoll().getName() cannot throw on a missing doll, though it may return null.
         */
        public Doll getDoll() {
            return doll == null ? new Doll() : doll;
        }

        public float getFee() {
            return fee;
        }

        public String getIcon() {
            return icon;
        }

        public String getIconimg() {
            return iconimg;
        }

        public String getId() {
            return id;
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

        public int getType() {
            return type;
        }

        public int getUid() {
            return uid;
        }
    }
}
