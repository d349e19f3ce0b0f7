/*
 * Wraps one Serializable ResultBean with day, desc, a list of Integer, name, signed and
 * user_coins, all read-only through getters.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class SignInfoResp extends BaseResponse {
    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {
        private int day;
        private String desc;
        /**
         * Holds boxed Integer values, so an element may be null, and unboxing a null element to
         * int would throw.
         */
        private List<Integer> list;
        private String name;
        private int signed;
        /**
         * A long, so coin totals beyond the int range fit.
         */
        private long user_coins;

        public int getDay() {
            return day;
        }

        public String getDesc() {
            return desc;
        }

        public List<Integer> getList() {
            return list;
        }

        public String getName() {
            return name;
        }

        public int getSigned() {
            return signed;
        }

        public long getUser_coins() {
            return user_coins;
        }
    }
}
