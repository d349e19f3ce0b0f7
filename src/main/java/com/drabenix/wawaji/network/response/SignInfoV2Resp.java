/*
 * Holds a list of Serializable ResultBean entries, each with a long coin amount, a cover image
 * string, desc, status, type and _id, all exposed through getters only.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class SignInfoV2Resp extends BaseResponse {
    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    /**
     * Static and Serializable with no setters. Unset ints read as 0, coins as 0L and strings as
     * null.
     */
    public static class ResultBean implements Serializable {
        private long coins;
        private String coverimg;
        private String desc;
        private int status;
        private int type;
        private String _id;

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
