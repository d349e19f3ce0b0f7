/*
 * Response with a nullable list of ArcadeRoomStatus entries, extending BaseResponse.
 */
package com.drabenix.wawaji.network.response

import com.drabenix.wawaji.network.BaseResponse

data class ArcadeRoomStatusResp(val results:List<ArcadeRoomStatus>?):BaseResponse()
