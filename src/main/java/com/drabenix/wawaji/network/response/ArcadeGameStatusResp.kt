/*
 * Response with a nullable list of ArcadeGameStatus entries, so callers must handle null.
 */
package com.drabenix.wawaji.network.response

import com.drabenix.wawaji.network.BaseResponse

data class ArcadeGameStatusResp(val results: List<ArcadeGameStatus>?):BaseResponse()
