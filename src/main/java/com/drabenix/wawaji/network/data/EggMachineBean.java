/*
 * Serializable machine record holding media URLs, icons, price and a list of balls. Each ball
 * gives a seek and duration that getTimeByType turns into a segment of the machine's video.
 * EggType is shared with BallResultBean, and each class converts numeric codes into it with its
 * own switch. BallBean's switch knows fewer codes than BallResultBean's, so only the plain colours
 * can match a ball.
 */
package com.drabenix.wawaji.network.data;

import java.io.Serializable;
import java.util.List;

public class EggMachineBean implements Serializable {
    private String desc;
    private String coverimg;
    private String name;
    private int status;
    private int price;
    private int uid;
    private String link;
    private String _id;
    private String frontimg;
    private String shadowimg;
    private String videomd5;
    private int vip;
    private String videourl;
    private IconBean icons;
    private List<BallBean> balls;
    private String[] descimgs;

    public List<BallBean> getBalls() {
        return balls;
    }

    public String getCoverimg() {
        return coverimg;
    }

    public String getDesc() {
        return desc;
    }

    public String[] getDescimgs() {
        return descimgs;
    }

    public String getFrontimg() {
        return frontimg;
    }

    public IconBean getIcons() {
        return icons;
    }

    public String getLink() {
        return link;
    }

    public String getName() {
        return name;
    }

    public int getPrice() {
        return price;
    }

    public String getShadowImg() {
        return shadowimg;
    }

    public int getStatus() {
        return status;
    }

    /**
     * Returns the start and end of the video segment for the given ball type,
     * or null if no ball of that type exists.
     */
    public int[] getTimeByType(EggType type) {
        // Returns the first ball whose mapped type matches. For example, seek 1200 and duration
        // 300 give {1200, 1500}. BallBean.getType never yields AWARD or SYNTHETIZE, so asking for
        // those finds no ball. Two balls with unknown codes both map to WHITE, and the earlier one
        // wins.
        for (final BallBean ball : balls) {
            if (ball.getType() == type) {
                return new int[]{ball.getSeek(), ball.getSeek() + ball.getDuration()};
            }
        }
        return null;
    }

    public int getUid() {
        return uid;
    }

    public String getVideomd5() {
        return videomd5;
    }

    public String getVideourl() {
        return videourl;
    }

    public int getVip() {
        return vip;
    }

    public String get_id() {
        return _id;
    }

    /**
     * Numeric codes are mapped onto these constants by explicit switches in BallResultBean and
     * BallBean, not by declaration order.
     */
    public enum EggType implements Serializable {
        WHITE, RED, GRAY, BLACK, GOLD, AWARD, SYNTHETIZE
    }

    /**
     * Plain string holder reached through getIcons; every field, price included, is a String.
     */
    public static class IconBean implements Serializable {
        private String fg;
        private String rt;
        private String rb;
        private String lt;
        private String lb;
        private String price;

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
     * One ball entry. seek is where its segment starts, and seek plus duration is where it ends,
     * as computed in getTimeByType.
     */
    public static class BallBean implements Serializable {
        private int type;
        private String name;
        private String[] dolls;
        private int duration;
        private int seek;
        private int count;

        public int getCount() {
            return count;
        }

        public String[] getDolls() {
            return dolls;
        }

        public int getDuration() {
            return duration;
        }

        public String getName() {
            return name;
        }

        public int getSeek() {
            return seek;
        }

        /**
         * Codes 1 to 5 map as in BallResultBean, with 4 as GOLD and 5 as BLACK. Every other code,
         * -1 and -2 included, falls back to WHITE.
         */
        public EggType getType() {
            switch (type) {
                case 1:
                default:
                    return EggType.WHITE;
                case 2:
                    return EggType.RED;
                case 3:
                    return EggType.GRAY;
                case 4:
                    return EggType.GOLD;
                case 5:
                    return EggType.BLACK;
            }
        }
    }
}
