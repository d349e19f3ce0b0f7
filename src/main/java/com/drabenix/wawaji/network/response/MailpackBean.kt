/*
 * One mail pack record with its code, coin and gem amounts, expiry, status and attached coupon and
 * doll lists.
 */
package com.drabenix.wawaji.network.response

data class MailpackBean(
    val _id: String,
    val updatedAt: String,
    val createdAt: String,
    val uid: Int,
    val code: String,
    val coins: Int, // 金币
    val gems: Int, // 钻石
    val user: String,
    val type: Int,
    val expire: Long,
    val status: Int,
    val coupon: List<CouponInfoBean>,
    val doll: List<DollInfoBean>
)
