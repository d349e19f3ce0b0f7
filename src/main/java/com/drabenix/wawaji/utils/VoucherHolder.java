/*
 * Wraps one VoucherBean given at construction; there is no setter, so the reference never changes
 * after that.
 */
package com.drabenix.wawaji.utils;

import com.drabenix.wawaji.network.data.VoucherBean;

public class VoucherHolder {

    private VoucherBean voucher;

    public VoucherHolder(VoucherBean voucher) {
        this.voucher = voucher;
    }

    public VoucherBean getVoucher() {
        return voucher;
    }
}
