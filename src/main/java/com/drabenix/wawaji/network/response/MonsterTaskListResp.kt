package com.drabenix.wawaji.network.response

import com.drabenix.wawaji.network.BaseResponse
import com.drabenix.wawaji.network.data.DollBean
import com.drabenix.wawaji.network.data.MonsterBean
import com.drabenix.wawaji.network.data.MonsterTaskBean
import com.drabenix.wawaji.network.data.UserMonsterBean

/**
 * 获取任务列表
 */
data class MonsterTaskListResp(
    val tasks: List<MonsterTaskBean>?,
    val user_monsters: List<UserMonsterBean>?,
    val monsters: List<MonsterBean>?,
    val dolls: List<DollBean>?
) : BaseResponse()
