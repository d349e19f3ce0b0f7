/*
 * Models a seven-day sign-in award. SevenSignAwardBean holds a signdays count, a user string and a
 * list of RewardItemBean, each with coin and ticket counts. A separate RewardCouponItemBean pairs
 * a couponid with a name. All nested classes are static with plain getters and setters.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;

import java.util.List;

public class SevenSignAwardResp extends BaseResponse {
    private SevenSignAwardBean result;

    public SevenSignAwardBean getResult() {
        return result;
    }

    public void setResult(SevenSignAwardBean result) {
        this.result = result;
    }


    public static class RewardCouponItemBean {
        private String couponid;
        private String name;

        public String getCouponid() {
            return couponid;
        }

        public String getName() {
            return name;
        }

        public void setCouponid(String couponid) {
            this.couponid = couponid;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class RewardItemBean {
        /**
         * Starts at -1 rather than 0, so a count that was never assigned can be told apart from an
         * award of zero coins; tickets follows the same rule.
         */
        private int coins = -1;
        private int tickets = -1;

        public int getCoins() {
            return coins;
        }

        public int getTickets() {
            return tickets;
        }

        public void setCoins(int coins) {
            this.coins = coins;
        }

        public void setTickets(int tickets) {
            this.tickets = tickets;
        }
    }

    public static class SevenSignAwardBean {
        /**
         * Returned by reference and may be null; nothing here ties its size to signdays.
         */
        private List<RewardItemBean> rewards;
        private int signdays;
        private String user;

        public List<RewardItemBean> getRewards() {
            return rewards;
        }

        public int getSigndays() {
            return signdays;
        }

        public String getUser() {
            return user;
        }

        public void setRewards(List<RewardItemBean> rewards) {
            this.rewards = rewards;
        }

        public void setSigndays(int signdays) {
            this.signdays = signdays;
        }

        public void setUser(String user) {
            this.user = user;
        }
    }
}
