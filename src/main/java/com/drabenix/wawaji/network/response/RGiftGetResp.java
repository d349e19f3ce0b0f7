/*
 * Wraps one result holding three int counts: coins, nu_gift and tickets. Every field has a plain
 * getter and setter, and an unset count reads as 0.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;

public class RGiftGetResp extends BaseResponse {

    private RGiftGetResult result;

    public RGiftGetResult getResult() {
        return result;
    }

    public void setResult(RGiftGetResult result) {
        this.result = result;
    }

    /**
     * Static nested, so callers can build a result directly and pass it to setResult.
     */
    public static class RGiftGetResult {

        private int coins;
        private int nu_gift;
        private int tickets;

        public int getCoins() {
            return coins;
        }

        public int getNu_gift() {
            return nu_gift;
        }

        public int getTickets() {
            return tickets;
        }

        public void setCoins(int coins) {
            this.coins = coins;
        }

        public void setNu_gift(int nu_gift) {
            this.nu_gift = nu_gift;
        }

        public void setTickets(int tickets) {
            this.tickets = tickets;
        }
    }
}
