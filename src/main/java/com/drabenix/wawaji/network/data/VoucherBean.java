/*
 * Models one user voucher for a multi-type list. The status it reports marks an available voucher
 * as 0 once its expiry has passed, and that reported status also serves as the row's item type.
 * The coupon JSON is kept raw and is parsed into a CouponItem only when getCoupon is called.
 * CouponItem's helpers format its spend threshold and discount for display.
 */
package com.drabenix.wawaji.network.data;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.text.DecimalFormat;

public class VoucherBean implements MultiItemEntity {

    private int type;
    private int status;
    private String title;
    /**
     * getStatus compares this directly with System.currentTimeMillis(), so it is read on that
     * millisecond scale.
     */
    private long expire_time;
    /**
     * A local expand/collapse flag that starts false and changes only through setExpand.
     */
    private boolean isExpand = false;

    private String desc;
    private float coupon_value;
    private long uid;
    private String createdAt;
    private String _id;
    private JsonElement user;
    /**
     * Kept as raw JSON because it may arrive as an embedded object or as something else; getCoupon
     * decides how to read it.
     */
    private JsonElement coupon;

    public CouponItem getCoupon() {
        // A new Gson parses the object on every call, so each call returns a fresh CouponItem and
        // changes to it, such as setUid, are not kept. Anything that is not a JSON object,
        // including a null field, yields an empty CouponItem whose numbers are 0 and whose strings
        // are null.
        if (coupon instanceof JsonObject) {
            return new Gson().fromJson(coupon, CouponItem.class);
        } else {
            return new CouponItem();
        }
    }

    public float getCoupon_value() {
        return coupon_value;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getDesc() {
        return desc;
    }

    public long getExpire_time() {
        return expire_time;
    }

    @Override
    public int getItemType() {
        // Only 0, 1 and 2 pass through and any other value maps to 0. For example, a stored 5
        // gives item type 0, and a stored 1 whose expiry has passed also gives 0 through
        // getStatus.
        return (getStatus() == 1) || (getStatus() == 2) ||
                (getStatus() == 0) ? getStatus() : 0;
    }

    public int getStatus() {
        // an available voucher past its expiry time counts as status 0
        if (status == 1) {
            // The test is strict less-than, so an expiry equal to the current millisecond still
            // counts as available.
            if (getExpire_time() < System.currentTimeMillis()) {
                return 0;
            }
        }
        return status;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    public JsonElement getUser() {
        return user;
    }

    public String get_id() {
        return _id;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public static class CouponItem {
        private long uid;
        private String name;
        private String desc;
        private int type;
        private int trade_type;

        private float value;
        private float condition;
        private int count;
        private int taken;
        private long duration;
        private int status;

        public long getUid() {
            return uid;
        }

        public float getCondition() {
            return condition;
        }

        public int getCount() {
            return count;
        }

        public String getDesc() {
            return desc;
        }

        public long getDuration() {
            return duration;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public int getTaken() {
            return taken;
        }

        public int getTrade_type() {
            return trade_type;
        }

        public int getType() {
            return type;
        }

        public void setUid(long uid) {
            this.uid = uid;
        }

        public String getVoucherDescStr() {
            // Joins a fixed prefix, the formatted condition, a fixed separator and the formatted
            // value, so condition 100 and value 9.5 give prefix + "100" + separator + "9.5".
            return "\u6ee1" + getFormattedCondition() + "\u51cf" + getFormattedCoupon_value();
        }

        public String getFormattedCondition() {
            // The pattern "#.##" keeps at most two decimals and drops trailing zeros, so 100.0
            // formats as "100" and 9.5 as "9.5".
            DecimalFormat format = new DecimalFormat("#.##");
            return format.format(condition);
        }

        public String getFormattedCoupon_value() {
            DecimalFormat format = new DecimalFormat("#.##");
            return format.format(value);
        }

        public float getValue() {
            return value;
        }
    }

}
