/*
 * Holds a reward's integer type together with either a month card or a voucher, depending on which
 * constructor is used.
 */
package com.drabenix.wawaji.utils;

import com.drabenix.wawaji.network.data.MonthCardBean;
import com.drabenix.wawaji.network.data.VoucherBean;

public class RewardItem {

    private int type;
    private MonthCardBean monthCard;
    private VoucherBean voucher;

    /**
     * Only monthCard is set here, so getVoucher returns null for an item built this way.
     */
    public RewardItem(int v, MonthCardBean monthCard) {
        this.type = v;
        this.monthCard = monthCard;
    }

    /**
     * Only voucher is set here, so getMonthCard returns null for an item built this way.
     */
    public RewardItem(int v, VoucherBean voucher) {
        this.type = v;
        this.voucher = voucher;
    }

    public MonthCardBean getMonthCard() {
        return monthCard;
    }

    public int getType() {
        return type;
    }

    public VoucherBean getVoucher() {
        return voucher;
    }


}
