/*
 * Holds one arcade game's listing data. Its option tree stays raw JSON until getGameOption maps it
 * to ArcGameOption through Gson.
 */
package com.drabenix.wawaji.network.data

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject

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
    var option: JsonElement?,
    val status: Int
) {
    // Converts the raw option tree into an ArcGameOption when it is an object node
    fun getGameOption(): ArcGameOption? {
        // Arrays, primitives, JSON null and a null field all fall through to the null return.
        if (option is JsonObject) {
            val bs = Gson()
            return bs.fromJson(option, ArcGameOption::class.java)
        }
        return null
    }

    fun getSeatCountCompat(): Int {
        // A seatCount of zero falls back to count, so seatCount 0 with count 4 gives 4.
        return if (seatCount == 0) {
            count
        } else {
            seatCount
        }
    }
}
