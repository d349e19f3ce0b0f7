/*
 * Holds one nested ResultBean with an id, a long coin amount, a cover image, a description, a type
 * and a status. Every field has only a getter, so values are set from outside, for example by a
 * JSON mapper.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;

import java.io.Serializable;

public class SignV2Resp extends BaseResponse {

    private ResultBean result;

    public ResultBean getResult() {
        return result;
    }

    /**
     * Serializable, so the whole result can be passed on as one object; type and status are plain
     * ints whose codes are not interpreted here.
     */
    public static class ResultBean implements Serializable {
        private String _id;
        private long coins;
        private String coverimg;
        private String desc;
        private int type;
        private int status;

        public long getCoins() {
            return coins;
        }

        public String getCoverimg() {
            return coverimg;
        }

        public String getDesc() {
            return desc;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public String get_id() {
            return _id;
        }
    }

}
