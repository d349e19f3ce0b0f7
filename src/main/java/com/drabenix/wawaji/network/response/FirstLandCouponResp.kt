/*
 * Response carrying an optional coupon list, so callers must handle a null coupons value.
 */
package com.drabenix.wawaji.network.response

import com.drabenix.wawaji.network.BaseResponse
import com.drabenix.wawaji.network.data.VoucherBean

data class FirstLandCouponResp(val coupons: List<VoucherBean.CouponItem>?) : BaseResponse()
