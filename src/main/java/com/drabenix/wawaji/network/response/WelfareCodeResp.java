/*
 * Models a reply whose WelfareResult carries a code String, createdAt and updatedAt as Strings, a
 * long coins, user and uid, and a doll described by this file's own DollBean. Every type here is
 * read-only and Serializable.
 */
package com.drabenix.wawaji.network.response;

import com.google.gson.annotations.SerializedName;

import com.drabenix.wawaji.network.BaseResponse;

import java.io.Serializable;

public class WelfareCodeResp extends BaseResponse {

    @SerializedName("result")
    private WelfareResult result;

    public WelfareResult getResult() {
        return result;
    }

    public static class WelfareResult implements Serializable {

        @SerializedName("code")
        private String code;
        @SerializedName("createdAt")
        private String createdAt;
        @SerializedName("coins")
        private long coins;
        /**
         * Qualified as WelfareCodeResp.DollBean to select this file's nested type, which has name,
         * type, level, coin and coverimg.
         */
        @SerializedName("doll")
        private WelfareCodeResp.DollBean doll;
        /**
         * The only renamed key in this file: JSON _id fills id, read with getId, while every other
         * annotation repeats its field name.
         */
        @SerializedName("_id")
        private String id;
        @SerializedName("uid")
        private int uid;
        @SerializedName("updatedAt")
        private String updatedAt;
        @SerializedName("user")
        private String user;

        public String getCode() {
            return code;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public long getCoins() {
            return coins;
        }

        public DollBean getDoll() {
            return doll;
        }

        public String getId() {
            return id;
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

    }

    /**
     * Declared here, separate from any DollBean elsewhere; coin is a long and level an int, and
     * both stay 0 when missing.
     */
    public static class DollBean implements Serializable {
        private String name;
        private int type;
        private int level;
        private long coin;
        private String coverimg;

        public long getCoin() {
            return coin;
        }

        public String getCoverimg() {
            return coverimg;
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
    }
}
