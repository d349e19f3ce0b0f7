/*
 * Unfinished game record in which only room is declared non-nullable.
 */
package com.drabenix.wawaji.network.response

import com.drabenix.wawaji.network.data.ArcadeGameBean

data class UnfinishGameBean(
    val _id: String?,
    val room: String,
    val code: String?,
    val game: ArcadeGameBean?
)
