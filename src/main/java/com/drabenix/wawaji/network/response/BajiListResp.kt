/*
 * Room list response whose rooms default to null when not supplied at construction.
 */
package com.drabenix.wawaji.network.response

import com.drabenix.wawaji.network.BaseResponse
import com.drabenix.wawaji.network.data.RoomBean

data class BajiListResp(val rooms: List<RoomBean>? = null):BaseResponse()
