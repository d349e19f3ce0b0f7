/*
 * Pairs a SevenSignInfoBean, which holds appid, name, status and _id, with a separate userSigndays
 * count on the outer response. All fields have plain getters and setters. Unset ints read as 0,
 * and unset strings and the result read as null.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;

public class SevenSignInfoResp extends BaseResponse{

    private SevenSignInfoBean result;

    /**
     * Kept on the outer response rather than inside result, so it can still be read when getResult
     * returns null.
     */
    private int userSigndays;

    public SevenSignInfoBean getResult() {
        return result;
    }

    public int getUserSigndays() {
        return userSigndays;
    }

    public void setResult(SevenSignInfoBean result) {
        this.result = result;
    }

    public void setUserSigndays(int userSigndays) {
        this.userSigndays = userSigndays;
    }

    public static class SevenSignInfoBean {

        private String appid;
        private String name;
        private int status;
        private String _id;

        public String getAppid() {
            return appid;
        }

        public String getName() {
            return name;
        }

        public int getStatus() {
            return status;
        }

        public String get_id() {
            return _id;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void set_id(String _id) {
            this._id = _id;
        }
    }
}
