/*
 * Keeps doll and coupon as raw JSON and interprets them only when a getter is called. Each getter
 * checks the element's kind and returns null if the element is absent or is the other kind.
 */
package com.drabenix.wawaji.network.data

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/**
 * doll and coupon arrive either as a plain string or as a JSON object.
 */
data class TaskAwardBean(
    val doll   :JsonElement?,
    val coupon :JsonElement?,
    val coins  :Long?,
    val gems   :Long?,
    val link   :String?,
    val title  :String?
)
{
    fun getDollAsStr() :String? {
        return (doll as? JsonPrimitive)?.asString
    }

    /**
     * Creates a new Gson on each call, and maps only a JSON object to DollBean. A string doll
     * gives null here, and getDollAsStr reads that case.
     */
    fun getDollAsBean() :DollBean? {
        return (doll as? JsonObject)?.
            let { json -> Gson().fromJson(json,DollBean::class.java) }
    }

    fun getCouponAsStr() :String? {
        return (coupon as? JsonPrimitive)?.asString
    }

    fun getCouponAsBean() :VoucherBean? {
        return (coupon as? JsonObject)?.
            let { json -> Gson().fromJson(json,VoucherBean::class.java) }
    }
}
