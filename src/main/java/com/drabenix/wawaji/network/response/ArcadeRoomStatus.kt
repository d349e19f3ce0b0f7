/*
 * Room status identified by _id, whose game and user list are both nullable and need null checks.
 */
package com.drabenix.wawaji.network.response

import com.drabenix.wawaji.network.data.ArcadeGameBean
import com.drabenix.wawaji.network.data.UserBean

data class ArcadeRoomStatus (
        val _id: String,
        val arcgame:ArcadeGameBean?,
        val users:List<UserBean>?)
