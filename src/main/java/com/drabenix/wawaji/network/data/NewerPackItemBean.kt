/*
 * Mutable holder of two flags and an optional coupon item.
 */
package com.drabenix.wawaji.network.data

data class NewerPackItemBean(
    var gotIt     :Boolean,
    var isVoucher :Boolean,
    var voucher   :VoucherBean.CouponItem?
)
