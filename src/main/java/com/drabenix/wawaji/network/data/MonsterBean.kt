/*
 * Data holder for one monster record, with nullable images and a nullable MonsterEnum type.
 */
package com.drabenix.wawaji.network.data

data class MonsterBean(
    val _id: String,
    val createdAt: String,
    val uid: Int,
    val name: String,
    val icon: String?,
    val type: MonsterEnum?,
    val thumb: String?,
    val headimg: String?,
    val soul: Int,
    val status: Int
)
