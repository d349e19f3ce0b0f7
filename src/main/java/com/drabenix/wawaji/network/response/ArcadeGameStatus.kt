/*
 * Status entry keyed by a nullable code, with a user count and a room count that can change after
 * construction.
 */
package com.drabenix.wawaji.network.response

data class ArcadeGameStatus (
        val code: String?,
        val userCount: Int,
        var roomCount: Int)
