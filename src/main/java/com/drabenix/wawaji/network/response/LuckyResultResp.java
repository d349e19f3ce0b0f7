/*
 * Models a reply carrying a list of jackpot records, each of which nests a Doll, a GachaClassBean
 * and a UserBean. All three nested classes are inner (non-static) classes, so building one in code
 * needs an enclosing LuckyResultResp instance, as in resp.new Doll(). Every field has a getter and
 * a setter, but the jackpot's gachaClass is written through setClassBean rather than a setter
 * named after the field.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.UserBean;

import java.util.List;

public class LuckyResultResp extends BaseResponse {
    /**
     * Returned and replaced by reference, so getGacha_jackpots returns null when no list was
     * assigned.
     */
    private List<GachaJackpotsBean> gacha_jackpots;

    public List<GachaJackpotsBean> getGacha_jackpots() {
        return gacha_jackpots;
    }

    public void setGacha_jackpots(List<GachaJackpotsBean> gacha_jackpots) {
        this.gacha_jackpots = gacha_jackpots;
    }


    /**
     * Pairs a name with an _id; a jackpot whose doll was never set returns null from getDoll.
     */
    public class Doll {
        private String name;
        private String _id;

        public String getName() {
            return name;
        }

        public String get_id() {
            return _id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void set_id(String _id) {
            this._id = _id;
        }
    }

    public class GachaClassBean {

        private String _id;
        private String desc;
        private String name;


        public String getDesc() {
            return desc;
        }

        public String getName() {
            return name;
        }

        public String get_id() {
            return _id;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void set_id(String _id) {
            this._id = _id;
        }
    }

    /**
     * One jackpot entry. Its doll, gachaClass and user are separate objects and each may be null
     * if unset, so callers that read nested names should check them first.
     */
    public class GachaJackpotsBean {
        private String createdAtS;
        private Doll doll;
        private String gacha;
        private String status;
        private String uid;
        private String updatedAt;
        private UserBean user;
        private String _id;
        /**
         * Written by setClassBean and read by getGachaClass, so neither accessor name matches the
         * field.
         */
        private GachaClassBean gachaClass;



        public String getCreatedAtS() {
            return createdAtS;
        }

        public Doll getDoll() {
            return doll;
        }

        public String getGacha() {
            return gacha;
        }

        public GachaClassBean getGachaClass() {
            return gachaClass;
        }

        public String getStatus() {
            return status;
        }

        public String getUid() {
            return uid;
        }

        public String getUpdatedAt() {
            return updatedAt;
        }

        public UserBean getUser() {
            return user;
        }

        public String get_id() {
            return _id;
        }

        /**
         * Pairs with getGachaClass despite the different name, so a search for setGachaClass will
         * not find it.
         */
        public void setClassBean(GachaClassBean gachaClass) {
            this.gachaClass = gachaClass;
        }

        public void setCreatedAtS(String createdAtS) {
            this.createdAtS = createdAtS;
        }

        public void setDoll(Doll doll) {
            this.doll = doll;
        }

        public void setGacha(String gacha) {
            this.gacha = gacha;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public void setUpdatedAt(String updatedAt) {
            this.updatedAt = updatedAt;
        }

        public void setUser(UserBean user) {
            this.user = user;
        }

        public void set_id(String _id) {
            this._id = _id;
        }
    }
}
