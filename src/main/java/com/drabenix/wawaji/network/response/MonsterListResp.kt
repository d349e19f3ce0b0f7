/*
 * Response carrying the user's monster list, which may be null.
 */
package com.drabenix.wawaji.network.response

import com.drabenix.wawaji.network.BaseResponse
import com.drabenix.wawaji.network.data.MonsterBean

data class MonsterListResp(val user_monsters: List<MonsterBean>?) : BaseResponse()
