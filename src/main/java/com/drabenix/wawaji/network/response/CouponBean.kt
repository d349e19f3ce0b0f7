/*
 * Coupon record with string id, name and description plus integer value and condition.
 */
package com.drabenix.wawaji.network.response

data class CouponBean(val _id:String,val value:Int,val desc:String,val name:String,val condition:Int)
