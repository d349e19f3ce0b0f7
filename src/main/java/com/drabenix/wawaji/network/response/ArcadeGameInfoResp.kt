/*
 * Response wrapping one arcade game record, extending BaseResponse.
 */
package com.drabenix.wawaji.network.response

import com.drabenix.wawaji.network.BaseResponse
import com.drabenix.wawaji.network.data.ArcadeGameBean

data class ArcadeGameInfoResp(val arcgame:ArcadeGameBean):BaseResponse()
