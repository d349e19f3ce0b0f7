/*
 * Models the reply to a gacha egg synthesis request: the resulting egg in ball, plus the dolls
 * list that comes with it. BallResultBean keeps bill, user, order and machine as raw JsonElement
 * because each may arrive either as a nested object or as a bare id string. Its id getters work
 * this out on each read and fall back to an empty string. CombineBean records the source level and
 * the string lists involved in the combine. Nothing is cached, so every id getter runs a fresh
 * Gson parse on each call.
 */
package com.drabenix.wawaji.network.response;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.BillBean;
import com.drabenix.wawaji.network.data.EggMachineBean;
import com.drabenix.wawaji.network.data.OrderBean;
import com.drabenix.wawaji.network.data.UserBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 扭蛋合成
 */
public class EggSynthetiseResp extends BaseResponse {
    private BallResultBean ball;
    private ArrayList<com.drabenix.wawaji.network.data.DollBean> dolls;

    public BallResultBean getBall() {
        return ball;
    }

    public ArrayList<com.drabenix.wawaji.network.data.DollBean> getDolls() {
        return dolls;
    }

    /**
     * Static nested, so it can be built without an outer response; from and dolls hold plain
     * strings, not beans, and resolving what they refer to is left to the caller.
     */
    public static class CombineBean implements Serializable {
        private int     fromLevel;
        private List<String> from;
        private List<String> dolls;

        public List<String> getDolls() {
            return dolls;
        }

        public List<String> getFrom() {
            return from;
        }

        public int getFromLevel() {
            return fromLevel;
        }
    }

    public class BallResultBean implements Serializable {
        private String             createdAt;
        private long               coins;
        private CombineBean        combine;
        private com.drabenix.wawaji.network.data.DollBean doll;
        /**
         * Kept as a JsonElement rather than a BillBean so that either an object or a plain id can
         * be held; read it through getBillId.
         */
        private JsonElement 			bill;
        private int                status;
        private int                uid;
        private JsonElement           user;
        private JsonElement order;//:object/string
        private int        dollType;
        private int        dollStatus;
        private int        dollLevel;
        private int        type;//扭蛋类型:1白色蛋，2红色蛋，3灰色蛋，4金色蛋，5黑蛋
        private long       exchangeCoins;
        private long       exchangeGems;
        private long       expiredAt;
        private  JsonElement machine;//扭蛋机数据：id
        private String _id;

        /**
         * Returns the _id of a nested bill object, or the primitive's string form when the bill
         * was sent as an id (a numeric 42 becomes "42"). A missing field, JSON null or an array
         * all give "" rather than null, so callers can test with isEmpty.
         */
        public String getBillId() {
            if (bill instanceof JsonObject) {
                // Builds a new Gson and a full BillBean only to read its id, so this cost is paid
                // on every call.
                return new Gson().fromJson(bill, BillBean.class).get_id();
            } else if (bill instanceof JsonPrimitive) {
                return bill.getAsString();
            }

            return "";

        }

        public long getCoins() {
            return coins;
        }

        public CombineBean getCombine() {
            return combine;
        }

        public String getCreatedAt() {
            return createdAt;
        }

        public com.drabenix.wawaji.network.data.DollBean getDoll() {
            return doll;
        }

        public int getDollLevel() {
            return dollLevel;
        }

        public int getDollStatus() {
            return dollStatus;
        }

        public int getDollType() {
            return dollType;
        }

        public long getExchangeCoins() {
            return exchangeCoins;
        }

        public long getExchangeGems() {
            return exchangeGems;
        }

        public long getExpiredAt() {
            return expiredAt;
        }

        /**
         * Follows the same object-or-id rule as getBillId, parsing through EggMachineBean when the
         * machine is an object.
         */
        public String getMachineId() {
            if (machine instanceof JsonObject) {
                return new Gson().fromJson(machine, EggMachineBean.class).get_id();
            } else if (machine instanceof JsonPrimitive) {
                return machine.getAsString();
            }

            return "";

        }

        /**
         *order:object/string
         */
        public String getOrderId() {
            // Uses the same three-way split; an OrderBean is parsed only to take its _id.
            if (order instanceof JsonObject) {
                return new Gson().fromJson(order, OrderBean.class).get_id();
            } else if (order instanceof JsonPrimitive) {
                return order.getAsString();
            }
            return "";
        }

        public int getStatus() {
            return status;
        }

        /**
         * Maps the raw code to an enum: 1 to 5 give the five colours listed on the field, -1 gives
         * AWARD and -2 gives SYNTHETIZE. Any other value, such as 0 or 6, falls back to WHITE, so
         * an unknown code reads the same as a white egg.
         */
        public EggMachineBean.EggType getType() {
            switch (type) {
                case 1:
                    return EggMachineBean.EggType.WHITE;
                case 2:
                    return EggMachineBean.EggType.RED;
                case 3:
                    return EggMachineBean.EggType.GRAY;
                case 4:
                    return EggMachineBean.EggType.GOLD;
                case 5:
                    return EggMachineBean.EggType.BLACK;
                case -1:
                    return EggMachineBean.EggType.AWARD;
                case -2:
                    return EggMachineBean.EggType.SYNTHETIZE;
                default:
                    return EggMachineBean.EggType.WHITE;

            }
        }

        public int getUid() {
            return uid;
        }

        /**
         * "user":object/string
         */
        public UserBean getUser() {
            // Unlike getUserId, this returns null when the user arrived only as an id string,
            // since no UserBean can be built from that. Each call returns a newly parsed object,
            // so changes made to it are not kept.
            if (user instanceof JsonObject) {
                return new Gson().fromJson(user, UserBean.class);
            }
            return null;
        }

        /**
         * user(object:string)
         */
        public String getUserId() {
            // Prefers the nested object's _id, then the bare id, and otherwise returns "".
            if (user instanceof JsonObject) {
                return new Gson().fromJson(user, UserBean.class).get_id();
            } else if (user instanceof JsonPrimitive) {
                return user.getAsString();
            }

            return "";
        }

        public String get_id() {
            return _id;
        }
    }
}
