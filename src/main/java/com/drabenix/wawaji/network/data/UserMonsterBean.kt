/*
 * Holds a user's monster record whose user and monster fields stay as raw JSON, and converts them
 * on request with Gson into a typed bean or a plain string.
 */
package com.drabenix.wawaji.network.data

import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive

data class UserMonsterBean(
    val _id: String,
    val createdAt: String,
    val user: JsonElement?,
    // either an embedded monster object or a plain string value
    val monster: JsonElement?,
    val uid: Int,
    val name: String,
    val icon: String?,
    val type: MonsterEnum?,
    val thumbnail: String?,
    val soul: Int,
    val radix: Int,
    val status: Int,
    val cur_soul: Int,
    val tol_soul: Int,
    val cur_count: Int,
    val tol_count: Int
) {

    /**
     * Returns null when user is absent, a JSON null, a primitive or an array; each call parses
     * again with a new Gson instance.
     */
    fun getUserAsBean(): UserBean? {
        return if (user is JsonObject) {
            Gson().fromJson(user, UserBean::class.java)
        } else null
    }

    fun getMonsterAsBean(): MonsterBean? {
        return if (monster is JsonObject) {
            Gson().fromJson(monster, MonsterBean::class.java)
        } else null
    }

    /**
     * Yields an empty string whenever monster is an object, null or absent.
     */
    fun getMonsterAsStr(): String {
        return if (monster is JsonPrimitive) {
            monster.asString
        } else ""
    }

}
