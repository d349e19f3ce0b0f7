/*
 * Minimal room record: an identifier plus its creation timestamp text.
 */
package com.drabenix.wawaji.network.data

data class ArcadeRoomBean(
    val _id: String,
    val createdAt: String
)
