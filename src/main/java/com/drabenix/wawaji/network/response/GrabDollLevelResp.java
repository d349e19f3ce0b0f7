/*
 * Lists doll grab results grouped by level: each ResultBean pairs a level with a count. Nothing
 * here sorts the levels or removes duplicate levels.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class GrabDollLevelResp extends BaseResponse {

    private List<ResultBean> result;

    public List<ResultBean> getResult() {
        return result;
    }

    public static class ResultBean implements Serializable {

        private int count;
        private int level;

        public int getCount() {
            return count;
        }

        public int getLevel() {
            return level;
        }
    }
}
