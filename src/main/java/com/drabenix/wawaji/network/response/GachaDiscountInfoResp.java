/*
 * Describes one gacha card pool in detail. The reply's gacha object is a GachaDiscountBean, which
 * adds the pool's class list, its entries and its upgrade rules to the base GachasBean fields.
 * Each pool entry pairs an id and a selfRadio string with a GachaPoolDollBean that gives the
 * doll's image, price, level and name. Every bean has setters as well as getters, so instances can
 * be filled or adjusted in code after parsing.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.GachasBean;

import java.util.List;

/**
 * 卡池详情
 */
public class GachaDiscountInfoResp extends BaseResponse{

    private GachaDiscountBean gacha;

    public GachaDiscountBean getGacha() {
        return gacha;
    }

    public void setGacha(GachaDiscountBean gacha) {
        this.gacha = gacha;
    }
    /**
     * This is an inner class, not a static one, so code outside must create it through a response
     * instance, for example resp.new GachaDiscountBean(); the other beans here follow the same
     * rule.
     */
    public class GachaDiscountBean extends GachasBean {

        /**
         * Elements are typed only as Object, so the caller has to check each element's runtime
         * type before using it.
         */
        private List<Object> gachaClass;
        /**
         * Holds the pool's entries, each holding one doll.
         */
        private List<GachaPoolBean> gachaPool;
        private List<UpgradeRuleBean> upgradeRule;

        public List<Object> getGachaClass() {
            return gachaClass;
        }

        public List<GachaPoolBean> getGachaPool() {
            return gachaPool;
        }

        public List<UpgradeRuleBean> getUpgradeRule() {
            return upgradeRule;
        }

        public void setGachaClass(List<Object> gachaClass) {
            this.gachaClass = gachaClass;
        }

        public void setGachaPool(List<GachaPoolBean> gachaPool) {
            this.gachaPool = gachaPool;
        }

        public void setUpgradeRule(List<UpgradeRuleBean> upgradeRule) {
            this.upgradeRule = upgradeRule;
        }
    }

    public class GachaPoolBean {

        private String _id;
        private GachaPoolDollBean doll;
        /**
         * Kept as a String, so any numeric use requires the caller to parse it and handle text
         * that is not a number.
         */
        private String selfRadio;


        public void set_id(String _id) {
            this._id = _id;
        }

        public void setDoll(GachaPoolDollBean doll) {
            this.doll = doll;
        }

        public void setSelfRadio(String selfRadio) {
            this.selfRadio = selfRadio;
        }

        public String get_id() {
            return _id;
        }

        public GachaPoolDollBean getDoll() {
            return doll;
        }

        public String getSelfRadio() {
            return selfRadio;
        }
    }

    public class GachaPoolDollBean {
        private String _id;
        private String coverimg;
        /**
         * The price is a whole int, so this model cannot carry a fractional amount.
         */
        private int front_price;
        private int level;
        private String name;


        public void set_id(String _id) {
            this._id = _id;
        }

        public void setCoverimg(String coverimg) {
            this.coverimg = coverimg;
        }

        public void setFront_price(int front_price) {
            this.front_price = front_price;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String get_id() {
            return _id;
        }

        public String getCoverimg() {
            return coverimg;
        }

        public int getFront_price() {
            return front_price;
        }

        public int getLevel() {
            return level;
        }

        public String getName() {
            return name;
        }
    }

    /**
     * Describes one upgrade rule: reqCount and upgradeCount are plain ints and targetClass is a
     * string. Nothing here checks that the counts are positive or that targetClass names an
     * existing class.
     */
    public class UpgradeRuleBean {

        private String _id;
        private int reqCount;
        private String targetClass;
        private int upgradeCount;

        public void set_id(String _id) {
            this._id = _id;
        }

        public void setReqCount(int reqCount) {
            this.reqCount = reqCount;
        }

        public void setTargetClass(String targetClass) {
            this.targetClass = targetClass;
        }

        public void setUpgradeCount(int upgradeCount) {
            this.upgradeCount = upgradeCount;
        }

        public String get_id() {
            return _id;
        }

        public int getReqCount() {
            return reqCount;
        }

        public String getTargetClass() {
            return targetClass;
        }

        public int getUpgradeCount() {
            return upgradeCount;
        }
    }
}
