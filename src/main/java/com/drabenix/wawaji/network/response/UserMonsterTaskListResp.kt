/*
 * Extends BaseResponse with a nullable user_tasks list whose entries reuse MonsterTaskBean.
 */
package com.drabenix.wawaji.network.response

import com.drabenix.wawaji.network.BaseResponse
import com.drabenix.wawaji.network.data.MonsterTaskBean

data class UserMonsterTaskListResp(
    val user_tasks: List<MonsterTaskBean>?
) : BaseResponse()
