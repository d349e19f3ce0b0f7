/*
 * Response carrying the mail pack list, declared non-nullable unlike the coupon and monster lists.
 */
package com.drabenix.wawaji.network.response

import com.drabenix.wawaji.network.BaseResponse

data class MailpackResp(val mailpack: List<MailpackBean>) : BaseResponse()
