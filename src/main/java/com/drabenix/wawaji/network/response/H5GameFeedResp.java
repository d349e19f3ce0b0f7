/*
 * Lists H5 games, each a GamesItem with its link, cover image, coin costs to start and to
 * continue, online count and status. GamesItem is static and Serializable, and H5GameInfoResp
 * reuses it for a single game. The SerializedName annotations bind each field to the JSON key of
 * the same name, except that _id maps to id.
 */
package com.drabenix.wawaji.network.response;

import com.google.gson.annotations.SerializedName;

import com.drabenix.wawaji.network.BaseResponse;

import java.io.Serializable;
import java.util.List;

public class H5GameFeedResp extends BaseResponse {

    @SerializedName("games")
    private List<GamesItem> games;

    public List<GamesItem> getGames() {
        return games;
    }

    public static class GamesItem implements Serializable {
        @SerializedName("coverimg") private String coverimg;
        @SerializedName("link") private String link;
        /**
         * Start and continue prices are separate ints, so the two costs can differ.
         */
        @SerializedName("startCoins") private int startCoins;
        @SerializedName("continueCoins") private int continueCoins;
        @SerializedName("uid") private int uid;
        @SerializedName("name") private String name;
        @SerializedName("status") private int status;
        /**
         * This is a long, unlike the other counters, which are ints.
         */
        @SerializedName("onlines") private long onlines;
        @SerializedName("type") private int type;
        @SerializedName("_id") private String id;

        public int getContinueCoins() {
            return continueCoins;
        }

        public String getCoverimg() {
            return coverimg;
        }

        public String getId() {
            return id;
        }

        public String getLink() {
            return link;
        }

        public String getName() {
            return name;
        }

        public long getOnlines() {
            return onlines;
        }

        public int getStartCoins() {
            return startCoins;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public int getUid() {
            return uid;
        }
    }
}
