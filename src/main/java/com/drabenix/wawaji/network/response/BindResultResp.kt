/*
 * Response carrying one integer bind result, extending BaseResponse.
 */
package com.drabenix.wawaji.network.response

import com.drabenix.wawaji.network.BaseResponse

data class BindResultResp(val result:Int):BaseResponse()
