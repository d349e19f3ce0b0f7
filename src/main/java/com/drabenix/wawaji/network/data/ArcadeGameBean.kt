package com.drabenix.wawaji.network.data

import OooO0Oo.OooO0Oo.OooO0O0.OooO0o_2
import OooO0Oo.OooO0Oo.OooO0O0.OooOO0o_2
import OooO0Oo.OooO0Oo.OooO0O0.OooOOOO

data class ArcadeGameBean(
    val _id: String,
    val code: String,
    val name: String,
    val desc: String,
    val price: Int,
    val minute: Int,
    val vip: Int,
    val coverimg: String?,
    val banner: String?,
    val thumbnail: String?,
    val seatCount: Int,
    var roomCount: Int,
    var userCount: Int,
    var count: Int,
    var option: OooOO0o_2?,
    val status: Int
) {
    // Converts the raw option tree into an ArcGameOption when it is an object node
    fun getGameOption(): ArcGameOption? {
        // Only an object node is converted; any other node type, or null, yields null.
        if (option is OooOOOO) {
            val bs = OooO0o_2()
            return bs.OooO00o(option, ArcGameOption::class.java)
        }
        return null
    }

    fun getSeatCountCompat(): Int {
        // Zero seatCount is treated as unset, so count is used instead.
        return if (seatCount == 0) {
            count
        } else {
            seatCount
        }
    }
}
