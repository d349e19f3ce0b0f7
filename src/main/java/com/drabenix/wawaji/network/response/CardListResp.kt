package com.drabenix.wawaji.network.response

import com.drabenix.wawaji.network.BaseResponse
import com.drabenix.wawaji.network.data.MonthCardBean

/**
 * 月卡列表
 */
data class CardListResp(val cards:List<MonthCardBean>?):BaseResponse()
