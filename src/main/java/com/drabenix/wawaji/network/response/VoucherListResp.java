/*
 * Holds the user's VoucherBean list and can filter it against a cost.
 */
package com.drabenix.wawaji.network.response;

import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.data.VoucherBean;

import java.util.ArrayList;

public class VoucherListResp extends BaseResponse {

    private ArrayList<VoucherBean> user_coupons;

    /**
     * A cost of 0 returns the stored list itself, not a copy. Otherwise a new list keeps each
     * voucher whose coupon condition is at most cost, so conditions 10 and 50 with cost 30 keep
     * only the voucher with condition 10.
     */
    public ArrayList<VoucherBean> getAvaiableCoupons(float cost) {
        if (cost == 0) {
            return user_coupons;
        }
        ArrayList<VoucherBean> voucherBeens = new ArrayList<>();
        for (VoucherBean voucher : user_coupons) {
            if (voucher.getCoupon().getCondition() <= cost) {
                voucherBeens.add(voucher);
            }
        }
        return voucherBeens;
    }

    public ArrayList<VoucherBean> getCoupons() {
        return user_coupons;
    }
}
