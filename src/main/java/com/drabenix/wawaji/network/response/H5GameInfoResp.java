/*
 * Returns one H5 game using the same GamesItem model as the feed.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;

public class H5GameInfoResp extends BaseResponse {
    private H5GameFeedResp.GamesItem game;

    public H5GameFeedResp.GamesItem getGame() {
        return game;
    }
}
