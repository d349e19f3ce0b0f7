/*
 * Holds one room's data: machine and network details, stream endpoints, images, pricing, counters
 * and the users present. Besides plain getters and setters it derives a few answers:
 * getResolutionValue parses the resolution text, getRatioType maps that to one of the two
 * ROOM_TYPE constants, monsterEnable and isSupportJp test flags for exactly 1, and isSupportOnline
 * checks the rtmpOn endpoint. Nested static types carry the stream URLs, icon slots, game settings
 * and a centre point. Only setArcgame, setUsers and set_id return this; the other setters return
 * nothing.
 */
package com.drabenix.wawaji.network.data;

import android.text.TextUtils;

import com.drabenix.wawaji.widget.UrlValidator;

import java.io.Serializable;
import java.util.List;

public class RoomBean implements Serializable {

    /**
     * Values returned by getRatioType: RATIO_916 when width to height works out to 720 per 1280,
     * RATIO_34 in every other case.
     */
    public static final int ROOM_TYPE_RATIO_34 = 0;
    public static final int ROOM_TYPE_RATIO_916 = 1;

    public static final int PROXY_TYPE_DAIZHUA = 1;//代抓机
    public static final int PROXY_TPYE_COMMON = 0;

    private String _id;
    private int uid, usercount, vip, type, subtype, status, occupyable;
    private DollBean doll;
    private int grabcount, goalcoins, grabtime;
    private String domain, mac, name, title, desc, frpport, hostname, websocket, tag, tagContext, remark;
    private ArcadeGameBean arcgame;
    private List<String> thumburls;
    private long livetime, shadowtime;
    /**
     * coverimg and converimg are separate fields with their own accessors; neither falls back to
     * the other.
     */
    private String coverimg, shadowimg, converimg, discountPrice;
    /**
     * Read as width and height joined by a lowercase x, such as "720x1280".
     */
    private String resolution;
    private RtmpBean rtmp;
    private String ip;
    private String routerip;
    private RtmpTopBean rtmpTop;
    private RtmpOnBean rtmpOn;
    private int jp;

    //控制猴子的开启和关闭，1为开启
    private int monster;

    /**
     * Strict equality with 1, so any other stored number, such as 2 or -1, reads as disabled.
     */
    public boolean monsterEnable() {
        return monster == 1;
    }

    /**
     * Pair of stream URLs, also the base of RtmpTopBean, which inherits the UrlValidator call in
     * getPullurl.
     */
    public static class RtmpBean implements Serializable {
        private String pullurl, pushurl;

        public String getPullurl() {
            // Called on every read; its return value is ignored, so unless it throws, the field is
            // returned as stored.
            UrlValidator.validate(pullurl);
            return pullurl;
        }

        /**
         * Unlike the pull URL, the push URL is returned without the UrlValidator call.
         */
        public String getPushurl() {
            return pushurl;
        }
    }

    /**
     * Adds a rotation flag to the two inherited URLs; getRtmpTop returns it as stored, possibly
     * null.
     */
    public static class RtmpTopBean extends RtmpBean {
        private boolean rotation;

        public boolean isRotation() {
            return rotation;
        }
    }

    /**
     * A separate type, not a subclass of RtmpBean, so its getPullurl skips UrlValidator;
     * isSupportOnline reads its name and ip fields directly.
     */
    public static class RtmpOnBean implements Serializable {

        private int id;
        private String name, ip, pushurl, pullurl;

        public int getId() {
            return id;
        }

        public String getIp() {
            return ip;
        }

        public String getName() {
            return name;
        }

        public String getPullurl() {
            return pullurl;
        }

        public String getPushurl() {
            return pushurl;
        }
    }

    /**
     * Six string slots, a price, the four corners and fg, each returned unchanged.
     */
    public static class IconsBean implements Serializable {

        private String price, lt, //left-top
                rt, //right-top
                lb, //left-bottom
                rb, //right-bottom
                fg;

        public String getFg() {
            return fg;
        }

        public String getLb() {
            return lb;
        }

        public String getLt() {
            return lt;
        }

        public String getPrice() {
            return price;
        }

        public String getRb() {
            return rb;
        }

        public String getRt() {
            return rt;
        }
    }

    /**
     * getCoords hands back the array itself, so a caller that changes its elements changes this
     * bean.
     */
    public static class GameBean implements Serializable {
        private int count, rate, players;
        private float[] coords;

        public float[] getCoords() {
            return coords;
        }

        public int getCount() {
            return count;
        }

        public int getRate() {
            return rate;
        }
    }

    /**
     * Single x and y point stored as floats, exchanged through getCenter and setCenter.
     */
    public static class CenterBean implements Serializable {

        private float x, y;

        public float getX() {
            return x;
        }

        public float getY() {
            return y;
        }
    }

    private int machtype;
    private CenterBean center;
    private double gems;
    private NewBajiRoomBean occupied;
    private int price;
    private int proxy;
    private int maintained;

    private IconsBean icons;
    private int dollcount, group_total, group_idle;

    private GameBean game;
    private List<UserBean> users;

    public ArcadeGameBean getArcgame() {
        return arcgame;
    }

    public CenterBean getCenter() {
        return center;
    }

    public String getConverimg() {
        return converimg;
    }

    public String getCoverimg() {
        return coverimg;
    }

    public String getDesc() {
        return desc;
    }

    public String getDiscountPrice() {
        return discountPrice;
    }

    public DollBean getDoll() {
        return doll;
    }

    public int getDollcount() {
        return dollcount;
    }

    public String getDomain() {
        return domain;
    }

    public String getFrpport() {
        return frpport;
    }

    public GameBean getGame() {
        return game;
    }

    public double getGems() {
        return gems;
    }

    public int getGoalcoins() {
        return goalcoins;
    }

    public int getGrabcount() {
        return grabcount;
    }

    public int getGrabtime() {
        return grabtime;
    }

    public int getGroup_idle() {
        return group_idle;
    }

    public int getGroup_total() {
        return group_total;
    }

    public String getHostname() {
        return hostname;
    }

    public IconsBean getIcons() {
        return icons;
    }

    public String getIp() {
        return ip;
    }

    public int getJp() {
        return jp;
    }

    public long getLivetime() {
        return livetime;
    }

    public String getMac() {
        return mac;
    }

    public int getMachtype() {
        return machtype;
    }

    public int getMaintained() {
        return maintained;
    }

    public int getMonster() {
        return monster;
    }

    public String getName() {
        return name;
    }

    public NewBajiRoomBean getOccupied() {
        return occupied;
    }

    public int getOccupyable() {
        return occupyable;
    }

    public int getPrice() {
        return price;
    }

    public int getProxy() {
        return proxy;
    }

    public String getRemark() {
        return remark;
    }

    public String getResolution() {
        return resolution;
    }

    /**
     * Splits on "x" and parses the first two parts: "720x1280" gives {720, 1280}. Null or empty
     * text gives null, as does any parse failure, such as "720" with no second part or "abcx720";
     * parts after the second are ignored, so "1x2x3" gives {1, 2}.
     */
    public int[] getResolutionValue() {
        if (TextUtils.isEmpty(resolution)) {
            return null;
        } else {
            try {
                String[] tmp = resolution.split("x");
                return new int[]{Integer.valueOf(tmp[0]), Integer.valueOf(tmp[1])};
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Integer arithmetic decides the ratio: "720x1280" gives 720*1280/1280 = 720 and "1080x1920"
     * gives 1382400/1920 = 720, both RATIO_916; "1280x720" gives 2275 and unreadable text gives
     * null, both RATIO_34. Truncating division lets near shapes such as "722x1283" (720) count as
     * RATIO_916 too.
     */
    public int getRatioType() {
        int[] resolutionValue = getResolutionValue();
        if (resolutionValue != null && resolutionValue.length == 2) {
            if (resolutionValue[0] * 1280 / resolutionValue[1] == 720) {
                return ROOM_TYPE_RATIO_916;
            }
        }
        return ROOM_TYPE_RATIO_34;
    }

    public String getRouterip() {
        return routerip;
    }

    /**
     * Returned as stored and may be null, unlike getRtmpOn, which substitutes an empty bean.
     */
    public RtmpBean getRtmp() {
        return rtmp;
    }

    public RtmpOnBean getRtmpOn() {
        // Never returns null: with no rtmpOn set, a new empty bean is made on every call and not
        // kept, so its name and ip are null.
        return rtmpOn == null ? new RtmpOnBean() : rtmpOn;
    }

    public RtmpTopBean getRtmpTop() {
        return rtmpTop;
    }

    public String getShadowimg() {
        return shadowimg;
    }

    public long getShadowtime() {
        return shadowtime;
    }

    public int getStatus() {
        return status;
    }

    public int getSubtype() {
        return subtype;
    }

    public String getTag() {
        return tag;
    }

    public String getTagContext() {
        return tagContext;
    }

    public List<String> getThumburls() {
        return thumburls;
    }

    public String getTitle() {
        return title;
    }

    public int getType() {
        return type;
    }

    public int getUid() {
        return uid;
    }

    public int getUsercount() {
        return usercount;
    }

    /**
     * Returns the list itself, so changes made by a caller show in this bean.
     */
    public List<UserBean> getUsers() {
        return users;
    }

    public int getVip() {
        return vip;
    }

    public String getWebsocket() {
        return websocket;
    }

    public String get_id() {
        return _id;
    }

    /**
     * Only jp equal to 1 counts as supported.
     */
    public boolean isSupportJp() {
        return jp == 1;
    }

    /**
     * Going through getRtmpOn makes a missing endpoint count as empty, so the result is true only
     * when both name and ip are non-empty; reading the private fields is allowed because the
     * nested class shares this top-level class.
     */
    public boolean isSupportOnline() {
        RtmpOnBean rtmpOn = getRtmpOn();
        return !(TextUtils.isEmpty(rtmpOn.name) || TextUtils.isEmpty(rtmpOn.ip));

    }

    public RoomBean setArcgame(ArcadeGameBean arcgame) {
        this.arcgame = arcgame;
        return this;
    }

    public void setCenter(CenterBean center) {
        this.center = center;
    }

    public void setConverimg(String converimg) {
        this.converimg = converimg;
    }

    public void setCoverimg(String coverimg) {
        this.coverimg = coverimg;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public void setDoll(DollBean doll) {
        this.doll = doll;
    }

    public void setDollcount(int dollcount) {
        this.dollcount = dollcount;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }

    public void setFrpport(String frpport) {
        this.frpport = frpport;
    }

    public void setGame(GameBean game) {
        this.game = game;
    }

    public void setGems(double gems) {
        this.gems = gems;
    }

    public void setGoalcoins(int goalcoins) {
        this.goalcoins = goalcoins;
    }

    public void setGrabcount(int grabcount) {
        this.grabcount = grabcount;
    }

    public void setGrabtime(int grabtime) {
        this.grabtime = grabtime;
    }

    public void setGroup_idle(int group_idle) {
        this.group_idle = group_idle;
    }

    public void setGroup_total(int group_total) {
        this.group_total = group_total;
    }

    public void setHostname(String hostname) {
        this.hostname = hostname;
    }

    public void setIcons(IconsBean icons) {
        this.icons = icons;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setJp(int jp) {
        this.jp = jp;
    }

    public void setLivetime(long livetime) {
        this.livetime = livetime;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public void setMachtype(int machtype) {
        this.machtype = machtype;
    }

    public void setMaintained(int maintained) {
        this.maintained = maintained;
    }

    public void setMonster(int monster) {
        this.monster = monster;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOccupied(NewBajiRoomBean occupied) {
        this.occupied = occupied;
    }

    public void setOccupyable(int occupyable) {
        this.occupyable = occupyable;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setProxy(int proxy) {
        this.proxy = proxy;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Nothing derived is cached, so getResolutionValue and getRatioType see the new text on their
     * next call.
     */
    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setRouterip(String routerip) {
        this.routerip = routerip;
    }

    public void setRtmp(RtmpBean rtmp) {
        this.rtmp = rtmp;
    }

    /**
     * Passing null makes getRtmpOn fall back to an empty bean and isSupportOnline return false.
     */
    public void setRtmpOn(RtmpOnBean rtmpOn) {
        this.rtmpOn = rtmpOn;
    }

    public void setRtmpTop(RtmpTopBean rtmpTop) {
        this.rtmpTop = rtmpTop;
    }

    public void setShadowimg(String shadowimg) {
        this.shadowimg = shadowimg;
    }

    public void setShadowtime(long shadowtime) {
        this.shadowtime = shadowtime;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setSubtype(int subtype) {
        this.subtype = subtype;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTagContext(String tagContext) {
        this.tagContext = tagContext;
    }

    /**
     * Stores the caller's list reference, not a copy.
     */
    public void setThumburls(List<String> thumburls) {
        this.thumburls = thumburls;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUsercount(int usercount) {
        this.usercount = usercount;
    }

    public RoomBean setUsers(List<UserBean> users) {
        this.users = users;
        return this;
    }

    public void setVip(int vip) {
        this.vip = vip;
    }

    public void setWebsocket(String websocket) {
        this.websocket = websocket;
    }

    public RoomBean set_id(String _id) {
        this._id = _id;
        return this;
    }
}
