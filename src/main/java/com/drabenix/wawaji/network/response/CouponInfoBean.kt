package com.drabenix.wawaji.network.response

/**
 * Pairs a full CouponBean object, held in the field named _id rather than a string id, with a
 * count.
 */
data class CouponInfoBean(val _id:CouponBean,val count:Int)
