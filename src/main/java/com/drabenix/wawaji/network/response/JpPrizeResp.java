/*
 * Carries a JP prize result both as a single jp_plus and as a list, each built from JpPlusBean.
 * The doll inside a prize is kept as raw JSON and turned into a DollBean only when it is read. The
 * room is handed back as raw JSON for the caller to interpret. Cover and result images can be
 * overwritten with chainable setters.
 */
package com.drabenix.wawaji.network.response;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.drabenix.wawaji.network.BaseResponse;

import java.io.Serializable;
import java.util.ArrayList;

public class JpPrizeResp extends BaseResponse {

    private JpPlusBean jp_plus;
    private ArrayList<JpPlusBean>     jp_plus_list;

    public JpPlusBean getJp_plus() {
        return jp_plus;
    }

    public ArrayList<JpPlusBean> getJp_plus_list() {
        return jp_plus_list;
    }

    public static class JpPlusBean implements Serializable {

        private int coins;
        private String coverimg;
        /**
         * count is a string, unlike the numeric coins, gems and tickets.
         */
        private String count;
        private JsonElement doll;
        private int gems;
        private String name;
        private String resultimg;
        private JsonElement room;
        private int status;
        private int tickets;
        private int type;
        private String _id;

        public int getCoins() {
            return coins;
        }

        public String getCoverimg() {
            return coverimg;
        }

        /**
         * Parses a new DollBean on each call when doll is an object; a string id, JSON null or a
         * missing doll all give null.
         */
        public com.drabenix.wawaji.network.data.DollBean getDoll() {
            if (doll instanceof JsonObject) {
                return new Gson().fromJson(doll, com.drabenix.wawaji.network.data.DollBean.class);
            }
            return null;
        }

        public int getGems() {
            return gems;
        }

        public String getName() {
            return name;
        }

        public String getResultimg() {
            return resultimg;
        }

        public JsonElement getRoom() {
            return room;
        }

        public int getStatus() {
            return status;
        }

        public int getTickets() {
            return tickets;
        }

        public int getType() {
            return type;
        }

        public String get_id() {
            return _id;
        }

        /**
         * Returns this so calls can chain, for example bean.setCoverimg(a).setResultimg(b).
         */
        public JpPlusBean setCoverimg(String coverimg) {
            this.coverimg = coverimg;
            return this;
        }

        public JpPlusBean setResultimg(String resultimg) {
            this.resultimg = resultimg;
            return this;
        }

    }
}
