/*
 * Models VIP data: the current vip int, a float progress and a VipBean holding ten long values,
 * one per level. Everything is read-only, so values come only from deserialization.
 */
package com.drabenix.wawaji.network.response;

import com.google.gson.annotations.SerializedName;

import com.drabenix.wawaji.network.BaseResponse;

import java.io.Serializable;

public class VipInfoResp extends BaseResponse {

    /**
     * progress is a float, and no range is enforced on it here.
     */
    private float progress;
    private int vip;
    private VipBean vips;

    public float getProgress() {
        return progress;
    }

    public int getVip() {
        return vip;
    }

    public VipBean getVips() {
        return vips;
    }

    /**
     * The SerializedName annotations are needed because Java field names cannot be bare digits.
     * Each key maps to the lv field with the same digit, so key 3 fills lv3, and a missing key
     * leaves 0.
     */
    public static class VipBean implements Serializable {
        // one value per VIP level, keyed "0" to "9"
        @SerializedName("0")
        private long lv0;
        @SerializedName("1")
        private long lv1;
        @SerializedName("2")
        private long lv2;
        @SerializedName("3")
        private long lv3;
        @SerializedName("4")
        private long lv4;
        @SerializedName("5")
        private long lv5;
        @SerializedName("6")
        private long lv6;
        @SerializedName("7")
        private long lv7;
        @SerializedName("8")
        private long lv8;
        @SerializedName("9")
        private long lv9;

        /**
         * No getter takes a level as a parameter, so picking the value for a level held in an int
         * means choosing among the ten getLv methods; for example, level 4 uses getLv4.
         */
        public long getLv0() {
            return lv0;
        }

        public long getLv1() {
            return lv1;
        }

        public long getLv2() {
            return lv2;
        }

        public long getLv3() {
            return lv3;
        }

        public long getLv4() {
            return lv4;
        }

        public long getLv5() {
            return lv5;
        }

        public long getLv6() {
            return lv6;
        }

        public long getLv7() {
            return lv7;
        }

        public long getLv8() {
            return lv8;
        }

        public long getLv9() {
            return lv9;
        }


    }
}
