/*
 * Response carrying the monster records as a nullable list of UserMonsterBean entries.
 */
package com.drabenix.wawaji.network.response

import com.drabenix.wawaji.network.BaseResponse
import com.drabenix.wawaji.network.data.UserMonsterBean

data class MonsterRecordResp(val monster_records: List<UserMonsterBean>?) : BaseResponse()
