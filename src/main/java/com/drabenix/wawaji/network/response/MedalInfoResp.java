/*
 * Models a medal reply as an int point total plus two lists, unlockMedal and lockMedal, which
 * share the element type LockMedalBean so one item class describes medals in either state. Getters
 * and setters pass values through unchanged.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;

import java.util.List;

public class MedalInfoResp extends BaseResponse {

    private int point;
    /**
     * The item class has no locked or unlocked flag; the list an item sits in is what carries that
     * state.
     */
    private List<LockMedalBean> unlockMedal;
    private List<LockMedalBean> lockMedal;

    public List<LockMedalBean> getLockMedal() {
        return lockMedal;
    }

    public int getPoint() {
        return point;
    }

    public List<LockMedalBean> getUnlockMedal() {
        return unlockMedal;
    }

    public void setLockMedal(List<LockMedalBean> lockMedal) {
        this.lockMedal = lockMedal;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public void setUnlockMedal(List<LockMedalBean> unlockMedal) {
        this.unlockMedal = unlockMedal;
    }

    /**
     * Static nested, so it can be created without an outer MedalInfoResp.
     */
    public static class LockMedalBean {

        private String coverimg;
        private String disableimg;
        private String name;

        public String getCoverimg() {
            return coverimg;
        }

        public String getDisableimg() {
            return disableimg;
        }


        public String getName() {
            return name;
        }

        public void setCoverimg(String coverimg) {
            this.coverimg = coverimg;
        }


        public void setDisableimg(String disableimg) {
            this.disableimg = disableimg;
        }


        public void setName(String name) {
            this.name = name;
        }
    }
}
