/*
 * Wraps a single public int count inside a Result object that is reached through getResult.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;

public class ModifyCountResp extends BaseResponse {
    private Result result;

    public Result getResult() {
        return result;
    }

    public static class Result {
        public int count;

    }
}
