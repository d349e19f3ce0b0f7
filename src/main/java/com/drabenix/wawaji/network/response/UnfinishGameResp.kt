/*
 * Extends BaseResponse with one nullable result holding an UnfinishGameBean.
 */
package com.drabenix.wawaji.network.response

import com.drabenix.wawaji.network.BaseResponse

data class UnfinishGameResp(
    val result: UnfinishGameBean?
) : BaseResponse()
