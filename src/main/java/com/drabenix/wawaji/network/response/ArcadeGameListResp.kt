/*
 * Response holding a non-null list of arcade game records, extending BaseResponse.
 */
package com.drabenix.wawaji.network.response

import com.drabenix.wawaji.network.BaseResponse
import com.drabenix.wawaji.network.data.ArcadeGameBean

data class ArcadeGameListResp(val arcgames:List<ArcadeGameBean>):BaseResponse()
