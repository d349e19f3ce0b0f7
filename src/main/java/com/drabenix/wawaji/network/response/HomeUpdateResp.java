/*
 * Bundles the three home page sections, banners, grabs and room occupancy, each paired with its
 * own md5 string. RoomOccupyBean gives, for each doll, the counts of idle, occupied and total
 * rooms.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.GrabBean;

import java.io.Serializable;
import java.util.List;

public class HomeUpdateResp extends BaseResponse {

    private List<BannerRsp.BannersBean> banners;
    private List<GrabBean>      grabs;
    private List<RoomOccupyBean>       rooms;
    private String                     banners_md5;
    private String                     grabs_md5;
    private String                     rooms_md5;

    public List<BannerRsp.BannersBean> getBannersBeans() {
        return banners;
    }

    public String getBanners_md5() {
        return banners_md5;
    }

    public List<GrabBean> getGrabBeans() {
        return grabs;
    }

    public String getGrabs_md5() {
        return grabs_md5;
    }

    public List<RoomOccupyBean> getRoomBeans() {
        return rooms;
    }

    public String getRooms_md5() {
        return rooms_md5;
    }

    /**
     * Setters exist for doll, idle and total but not for occupied, so an instance built by hand
     * keeps occupied at 0. Nothing here checks that idle plus occupied equals total.
     */
    public static class RoomOccupyBean implements Serializable {

        /**
         * Holds the doll as a plain string, not a DollBean.
         */
        private String doll;
        private int    idle;
        private int    occupied;
        private int    total;

        public String getDoll() {
            return doll;
        }

        public int getIdle() {
            return idle;
        }

        public int getOccupied() {
            return occupied;
        }

        public int getTotal() {
            return total;
        }

        public void setDoll(String doll) {
            this.doll = doll;
        }

        public void setIdle(int idle) {
            this.idle = idle;
        }

        public void setTotal(int total) {
            this.total = total;
        }
    }




}
