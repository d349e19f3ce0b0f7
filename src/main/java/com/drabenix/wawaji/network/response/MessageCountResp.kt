/*
 * Response carrying the message counts as one non-nullable MsgCountBean.
 */
package com.drabenix.wawaji.network.response

import com.drabenix.wawaji.network.BaseResponse
import com.drabenix.wawaji.network.data.MsgCountBean

data class MessageCountResp(val messages: MsgCountBean) : BaseResponse()
