package com.drabenix.wawaji.network.data

import OooO0Oo.OooO0Oo.OooO0O0.OooO0o_2
import OooO0Oo.OooO0Oo.OooO0O0.OooOO0o_2
import OooO0Oo.OooO0Oo.OooO0O0.OooOOOO
import OooO0Oo.OooO0Oo.OooO0O0.OooOOo

/**
 * doll and coupon arrive either as a plain string or as a JSON object.
 */
data class TaskAwardBean(
    val doll   :OooOO0o_2?,
    val coupon :OooOO0o_2?,
    val coins  :Long?,
    val gems   :Long?,
    val link   :String?,
    val title  :String?
)
{
    /**
     * Returns null when doll arrived as an object rather than a string.
     */
    fun getDollAsStr() :String? {
        return (doll as? OooOOo)?.OooO0Oo()
    }

    /**
     * Returns null for the string form; the object form is mapped into a DollBean.
     */
    fun getDollAsBean() :DollBean? {
        return (doll as? OooOOOO)?.
            let { json -> OooO0o_2().OooO00o(json,DollBean::class.java) }
    }

    fun getCouponAsStr() :String? {
        return (coupon as? OooOOo)?.OooO0Oo()
    }

    /**
     * Same split as doll: null unless coupon arrived as an object.
     */
    fun getCouponAsBean() :VoucherBean? {
        return (coupon as? OooOOOO)?.
            let { json -> OooO0o_2().OooO00o(json,VoucherBean::class.java) }
    }
}
