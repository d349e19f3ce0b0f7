package com.drabenix.wawaji.network.data

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

/**
 * require and award may arrive as a plain value or as an object, so they are kept as raw
 * JsonElement.
 */
data class MonsterTaskBean(
    val _id: String,
    val uid: Int,
    val createdAt: String?,
    val type: Int,
    val name: String,
    val count: Int,
    val icon: String,
    val start_time: Long,
    val end_time: Long,
    val require: JsonElement?,
    val award: JsonElement?,
    val level: Int,
    val title: String?,
    val status: Int
) {
    /**
     * Any other shape, including arrays and JSON null, gives "" from the Str getters and null from
     * the Bean getters.
     */
    fun getRequireAsStr(): String {
        return if (require is JsonPrimitive) {
            require.asString
        } else ""
    }

    fun getRequireAsBean(): TaskRequireBean? {
        return if (require is JsonObject) {
            Gson().fromJson(require, TaskRequireBean::class.java)
        } else null
    }

    fun getAwardAsStr(): String {
        return if (award is JsonPrimitive) {
            award.asString
        } else ""
    }

    fun getAwardAsBean(): TaskAwardBean? {
        return if (award is JsonObject) {
            Gson().fromJson(award, TaskAwardBean::class.java)
        } else null
    }
}
