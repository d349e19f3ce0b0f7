/*
 * Models a room listing split into one GachaBean and a list of SectionsBean, each holding its own
 * list of RoomBean. Both nested classes are static. GachaBean has setters and can be built in
 * code, but SectionsBean has getters only, so nothing here assigns its fields.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.RoomBean;

import java.util.List;

public class RoomCategoryResp extends BaseResponse {
    private GachaBean gacha;
    private List<SectionsBean> sections;

    public GachaBean getGacha() {
        return gacha;
    }

    public List<SectionsBean> getSections() {
        return sections;
    }

    public static class GachaBean {

        private String key;
        private String title;
        private String _id;
        /**
         * Stored as games but exposed as rooms through getRooms and setRooms, so a search by the
         * field name misses its accessors.
         */
        private List<RoomBean> games;

        public String getKey() {
            return key;
        }

        public List<RoomBean> getRooms() {
            return games;
        }

        public String getTitle() {
            return title;
        }

        public String get_id() {
            return _id;
        }

        public void setKey(String key) {
            this.key = key;
        }

        /**
         * Stores the given list by reference in games, so later changes to that list show through
         * getRooms.
         */
        public void setRooms(List<RoomBean> rooms) {
            this.games = rooms;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void set_id(String _id) {
            this._id = _id;
        }
    }

    /**
     * Read-only section record. When unset, limit and type read as 0, uid as 0L, and rooms may be
     * null.
     */
    public static class SectionsBean {


        private String createdAt;
        private String icon;
        private String img;
        private String key;
        private int limit;
        private String tag;
        private int status;
        private String title;
        private int type;
        /**
         * A long here, whereas RoomListRespNew.RoomBeanNew keeps uid as an int.
         */
        private long uid;
        private String updatedAt;
        private String _id;
        private List<RoomBean> rooms;

        public String getCreatedAt() {
            return createdAt;
        }

        public String getIcon() {
            return icon;
        }

        public String getImg() {
            return img;
        }

        public String getKey() {
            return key;
        }

        public int getLimit() {
            return limit;
        }

        public List<RoomBean> getRooms() {
            return rooms;
        }

        public int getStatus() {
            return status;
        }

        public String getTag() {
            return tag;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public long getUid() {
            return uid;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public String get_id() {
            return _id;
        }
    }
}
