/*
 * Lists sections of rooms, where each RoomBeanNew holds display fields and a RoomBean list.
 * getSections guards against a missing list but the nested getChild does not, so callers still
 * need a null check one level down.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.RoomBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class RoomListRespNew extends BaseResponse {

    private List<RoomBeanNew> sections = null;

    public List<RoomBeanNew> getSections() {
        // Returns a new empty ArrayList on every call while sections is null, so items added to
        // that result are lost; use setSections to store a list.
        return sections == null ? new ArrayList<>() : sections;
    }

    public void setSections(List<RoomBeanNew> sections) {
        this.sections = sections;
    }

    /**
     * Static and Serializable; serializing it also serializes its RoomBean list, so those items
     * must be serializable too.
     */
    public static class RoomBeanNew implements Serializable {

        private String icon;
        private String img;
        private int limit;
        private int status;
        private String tag;
        private String title;
        private int uid;
        private String _id;
        /**
         * Read and written as child, through getChild and setChild, rather than through accessors
         * named after rooms.
         */
        private List<RoomBean> rooms;

        /**
         * Unlike getSections, this returns null unchanged when no list was set.
         */
        public List<RoomBean> getChild() {
            return rooms;
        }

        public String getIcon() {
            return icon;
        }

        public String getImg() {
            return img;
        }

        public int getLimit() {
            return limit;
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

        public int getUid() {
            return uid;
        }

        public String get_id() {
            return _id;
        }

        public void setChild(List<RoomBean> child) {
            this.rooms = child;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public void set_id(String _id) {
            this._id = _id;
        }
    }
}
