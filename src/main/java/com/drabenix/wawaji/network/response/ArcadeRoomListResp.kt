package com.drabenix.wawaji.network.response

import com.drabenix.wawaji.network.BaseResponse
import com.drabenix.wawaji.network.data.RoomBean

/**
 * 请求房间列表
 */
data class ArcadeRoomListResp(val rooms: List<RoomBean>?):BaseResponse()
