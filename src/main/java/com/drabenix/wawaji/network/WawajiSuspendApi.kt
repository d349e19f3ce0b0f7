package com.drabenix.wawaji.network

import com.drabenix.wawaji.network.response.CardListResp
import com.drabenix.wawaji.network.response.MonsterRecordResp
import com.drabenix.wawaji.network.response.MonsterTaskListResp
import com.drabenix.wawaji.network.response.RoomInfoResp
import com.drabenix.wawaji.network.response.UserMonsterListResp
import com.drabenix.wawaji.network.response.UserMonsterTaskListResp
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * The suspend endpoints of WawajiApiService (Kotlin sees suspend functions only in a Kotlin
 * declaration); WawajiApiService extends this interface and Retrofit serves both.
 */
interface WawajiSuspendApi {
    /**
     * Paths resolve against Retrofit's base URL. A non-2xx reply or a parse failure is thrown from
     * the suspend call as an exception, not returned.
     */
    @POST("monster/feed.user.monster")
    suspend fun getUserMonsterFeed(@Body body: RequestBody): UserMonsterListResp

    /**
     * A separate "v2" path that delivers the same UserMonsterListResp type as getUserMonsterFeed.
     * Both must stay parseable by that one class.
     */
    @POST("monster/feed.user.monster.v2")
    suspend fun getUserMonsterFeedV2(@Body body: RequestBody): UserMonsterListResp

    /**
     * The reply must fit MonsterTaskListResp; unknown fields are ignored.
     */
    @POST("monster.task/feed")
    suspend fun getMonsterTaskFeed(@Body body: RequestBody): MonsterTaskListResp

    /**
     * Suspend form of monster.task/feed.room. observeMonsterTaskFeedRoom (WawajiApiService) hits the
     * same path and returns an Observable instead. Both deliver RoomInfoResp.
     */
    @POST("monster.task/feed.room")
    suspend fun getMonsterTaskFeedRoom(@Body body: RequestBody): RoomInfoResp

    /**
     * Same request style: the whole body is passed as built by the caller; Retrofit adds nothing
     * to it.
     */
    @POST("monster.task/feed.user.task")
    suspend fun getMonsterTaskUserTask(@Body body: RequestBody): UserMonsterTaskListResp

    /**
     * Despite the "get" prefix, this targets "monster.task/finish". The result is read only as
     * BaseResponse.
     */
    @POST("monster.task/finish")
    suspend fun getMonsterTaskFinish(@Body body: RequestBody): BaseResponse

    /**
     * Read as MonsterRecordResp; a field renamed on either side comes back empty, not as an error.
     */
    @POST("monster/feed.room.record")
    suspend fun monsterFeedRoomRecord(@Body body: RequestBody): MonsterRecordResp

    @POST("rebatecard/feed.card")
    suspend fun rebateCardfeedCard(@Body body: RequestBody): CardListResp

    /**
     * As with getMonsterTaskFinish, the reply is read only as BaseResponse.
     */
    @POST("rebatecard/receive.user.card")
    suspend fun rebateCardReceiveUserCard(@Body body: RequestBody): BaseResponse
}
