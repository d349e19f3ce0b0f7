/*
 * Declares the app's server endpoints as Retrofit methods, each a POST to a path resolved against
 * the Retrofit instance's base URL. Parameters travel in one of two ways: as @Query values
 * appended to the URL (most carry a session token), or as a prebuilt okhttp RequestBody sent
 * unchanged. Every method returns an RxJava 2 Observable, so nothing is sent until a caller
 * subscribes. The reply is then decoded into the declared response type by the Retrofit converter.
 * Path strings go to the server verbatim, so renaming a method is harmless, but editing a string
 * changes which endpoint is hit.
 */
package com.drabenix.wawaji.network;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Query;

import com.drabenix.wawaji.network.response.AddressListResp;
import com.drabenix.wawaji.network.response.AppConfigResp;
import com.drabenix.wawaji.network.response.AppInfoResp;
import com.drabenix.wawaji.network.response.ArcadeGameInfoResp;
import com.drabenix.wawaji.network.response.ArcadeGameStatusResp;
import com.drabenix.wawaji.network.response.ArcadeRoomListResp;
import com.drabenix.wawaji.network.response.ArcadeRoomStatusResp;
import com.drabenix.wawaji.network.response.BajiListResp;
import com.drabenix.wawaji.network.response.BajiRoomInfoResp;
import com.drabenix.wawaji.network.response.BannerRsp;
import com.drabenix.wawaji.network.response.BillResp;
import com.drabenix.wawaji.network.response.BindResultResp;
import com.drabenix.wawaji.network.response.CardListResp;
import com.drabenix.wawaji.network.response.CatchListResp;
import com.drabenix.wawaji.network.response.CheckInviteCodeResp;
import com.drabenix.wawaji.network.response.CommonPayResp;
import com.drabenix.wawaji.network.response.ConvertResp;
import com.drabenix.wawaji.network.response.CreateAddressResp;
import com.drabenix.wawaji.network.response.CreateOrderResp;
import com.drabenix.wawaji.network.response.DeleteAddressResp;
import com.drabenix.wawaji.network.response.DollInfoResp;
import com.drabenix.wawaji.network.response.EggInfoResp;
import com.drabenix.wawaji.network.response.EggListResp;
import com.drabenix.wawaji.network.response.EggMachineListResp;
import com.drabenix.wawaji.network.response.EggMachineResp;
import com.drabenix.wawaji.network.response.EggResultResp;
import com.drabenix.wawaji.network.response.EggSynthetiseResp;
import com.drabenix.wawaji.network.response.ExchangeRedpacketResp;
import com.drabenix.wawaji.network.response.FirstLandCouponResp;
import com.drabenix.wawaji.network.response.GachaDiscountInfoResp;
import com.drabenix.wawaji.network.response.GachasResp;
import com.drabenix.wawaji.network.response.GiftInfoResp;
import com.drabenix.wawaji.network.response.GrabDollLevelResp;
import com.drabenix.wawaji.network.response.GrabInfoResp;
import com.drabenix.wawaji.network.response.H5GameFeedResp;
import com.drabenix.wawaji.network.response.H5GameInfoResp;
import com.drabenix.wawaji.network.response.HomeFloatBtnResp;
import com.drabenix.wawaji.network.response.HomeUpdateResp;
import com.drabenix.wawaji.network.response.InviteBillResp;
import com.drabenix.wawaji.network.response.InviteFeedResp;
import com.drabenix.wawaji.network.response.JpListResp;
import com.drabenix.wawaji.network.response.JpPrizeResp;
import com.drabenix.wawaji.network.response.LinkPhoneResp;
import com.drabenix.wawaji.network.response.LipstickFeedRecordResp;
import com.drabenix.wawaji.network.response.LipstickListResp;
import com.drabenix.wawaji.network.response.LuckyResultResp;
import com.drabenix.wawaji.network.response.MailpackResp;
import com.drabenix.wawaji.network.response.MedalInfoResp;
import com.drabenix.wawaji.network.response.MessageCountResp;
import com.drabenix.wawaji.network.response.ModifyCountResp;
import com.drabenix.wawaji.network.response.MonsterRecordResp;
import com.drabenix.wawaji.network.response.MonsterTaskListResp;
import com.drabenix.wawaji.network.response.MsgListResp;
import com.drabenix.wawaji.network.response.MyGrabsResp;
import com.drabenix.wawaji.network.response.NextRoomResp;
import com.drabenix.wawaji.network.response.OrderListResp;
import com.drabenix.wawaji.network.response.ProductBonusResp;
import com.drabenix.wawaji.network.response.ProductResp;
import com.drabenix.wawaji.network.response.RGiftGetResp;
import com.drabenix.wawaji.network.response.RealNameCertResp;
import com.drabenix.wawaji.network.response.RedpacketRecordResp;
import com.drabenix.wawaji.network.response.RegisterGiftResp;
import com.drabenix.wawaji.network.response.RoomCategoryResp;
import com.drabenix.wawaji.network.response.RoomInfoResp;
import com.drabenix.wawaji.network.response.RoomJpResp;
import com.drabenix.wawaji.network.response.RoomListResp;
import com.drabenix.wawaji.network.response.RoomListRespNew;
import com.drabenix.wawaji.network.response.SevenSignAwardResp;
import com.drabenix.wawaji.network.response.SevenSignInfoResp;
import com.drabenix.wawaji.network.response.SignFeedV2Resp;
import com.drabenix.wawaji.network.response.SignInfoV2Resp;
import com.drabenix.wawaji.network.response.SignV2Resp;
import com.drabenix.wawaji.network.response.SynthetiseResp;
import com.drabenix.wawaji.network.response.TagFeedResp;
import com.drabenix.wawaji.network.response.TimelineCreateResp;
import com.drabenix.wawaji.network.response.TimelineFeedResp;
import com.drabenix.wawaji.network.response.TradeInfoResp;
import com.drabenix.wawaji.network.response.UpdateGrabVideoResp;
import com.drabenix.wawaji.network.response.UpdateOrderResp;
import com.drabenix.wawaji.network.response.UploadFileXmlResp;
import com.drabenix.wawaji.network.response.UserInfoResp;
import com.drabenix.wawaji.network.response.UserMonsterListResp;
import com.drabenix.wawaji.network.response.UserMonsterTaskListResp;
import com.drabenix.wawaji.network.response.UserResp;
import com.drabenix.wawaji.network.response.VerifyCodeResp;
import com.drabenix.wawaji.network.response.VersionResp;
import com.drabenix.wawaji.network.response.VipInfoResp;
import com.drabenix.wawaji.network.response.VoucherListResp;
import com.drabenix.wawaji.network.response.WeChatLoginResp;
import com.drabenix.wawaji.network.response.WelfareCodeResp;

/**
 * Server API endpoints. The suspend ones (called from Kotlin coroutines) are declared in
 * WawajiSuspendApi.
 */
public interface WawajiApiService extends WawajiSuspendApi {

  // --- JP game (jackpot plus) ---
  @POST("jp/feed") io.reactivex.Observable<JpListResp> getJpFeed(@Body RequestBody body);
  /**
   * This method uses the same jp/feed path and the same body-only signature as getJpFeed above,
   * but decodes the reply as RoomJpResp. The request is identical; choosing between the two
   * methods only chooses the parsing type.
   */
  @POST("jp/feed") io.reactivex.Observable<RoomJpResp> getRoomJpFeed(@Body RequestBody body);
  @POST("jp/feed.jp.plus.list") io.reactivex.Observable<JpPrizeResp> getJpPlusList(@Body RequestBody body);
  /**
   * The reply is typed as the shared BaseResponse, so callers see only the fields BaseResponse
   * declares, with nothing specific to this endpoint.
   */
  @POST("jp/select.jp.plus") io.reactivex.Observable<BaseResponse> selectJpPlus(@Body RequestBody body);
  @POST("jp/update.screen") io.reactivex.Observable<BaseResponse> updateJpScreen(@Body RequestBody body);

  // --- Room / Baji ---
  @POST("room/feed.group") io.reactivex.Observable<RoomListResp> getRoomGroupFeed(@Body RequestBody body);
  /**
   * This POST sends no body; both values go in the query string. For example, token t and room 7
   * give room/info?token=t&room_id=7. A null String argument is left out of the URL instead of
   * being sent as empty.
   */
  @POST("room/info") io.reactivex.Observable<RoomInfoResp> getRoomInfo(@Query("token") String token, @Query("room_id") String roomId);
  @POST("room/info.occupy") io.reactivex.Observable<BajiRoomInfoResp> getBajiRoomInfo(@Body RequestBody body);
  /**
   * stop.occupy and cancel.occupy are separate paths with identical signatures and reply types, so
   * swapping them compiles silently. The path string alone decides the call.
   */
  @POST("room/stop.occupy") io.reactivex.Observable<BaseResponse> stopOccupyRoom(@Body RequestBody body);
  @POST("room/cancel.occupy") io.reactivex.Observable<BaseResponse> cancelOccupyRoom(@Body RequestBody body);
  @POST("room/feed.occupy") io.reactivex.Observable<BajiListResp> getOccupyRoomFeed(@Body RequestBody body);
  /**
   * All three query values are Strings, so any may be passed as null and Retrofit omits it.
   */
  @POST("room/next") io.reactivex.Observable<NextRoomResp> getNextRoom(@Query("token") String token, @Query("room_id") String roomId, @Query("doll_id") String dollId);
  @POST("room/report") io.reactivex.Observable<BaseResponse> reportRoom(@Body RequestBody body);
  /**
   * This call sits under the doll/ prefix despite its grouping here, and follows the same
   * token-plus-id query pattern as getRoomInfo.
   */
  @POST("doll/info") io.reactivex.Observable<DollInfoResp> getDollInfo(@Query("token") String token, @Query("doll_id") String dollId);

  // --- Arcade ---
  @POST("arcgame/feed.room.free") io.reactivex.Observable<ArcadeRoomListResp> getArcadeFreeRoomFeed(@Body RequestBody body);
  /**
   * Both arcade room feeds decode into ArcadeRoomListResp, so one list-handling path can take
   * either reply.
   */
  @POST("arcgame/feed.room") io.reactivex.Observable<ArcadeRoomListResp> getArcadeRoomFeed(@Body RequestBody body);
  @POST("arcgame/feed.room.status") io.reactivex.Observable<ArcadeRoomStatusResp> getArcadeRoomStatus(@Body RequestBody body);
  @POST("arcgame/feed.status") io.reactivex.Observable<ArcadeGameStatusResp> getArcadeGameStatusFeed(@Body RequestBody body);
  @POST("arcgame/info") io.reactivex.Observable<ArcadeGameInfoResp> getArcadeGameInfo(@Body RequestBody body);

  // --- Egg / Ball / Machine ---
  @POST("ball/feed") io.reactivex.Observable<EggListResp> getMachineBallFeed(@Query("token") String token, @Query("machine_id") String machineId, @Query("user_id") String userId, @Query("type") int type, @Query("nextId") long nextId, @Query("limit") Object limit);
  /**
   * In getMachineBallFeed above, nextId is a primitive long, so it is always sent, 0 included.
   * Here nextId and limit are Object, so a caller can pass null to omit them on a first page. Any
   * other value is written with toString, so 20 becomes limit=20.
   */
  @POST("ball/feed.doll") io.reactivex.Observable<EggListResp> getMachineDollFeed(@Query("token") String token, @Query("nextId") Object nextId, @Query("limit") Object limit);
  /**
   * This method takes limit before nextId, the reverse of the neighbouring feeds. Java arguments
   * are positional, so callers must follow this order. The int level is always sent.
   */
  @POST("ball/feed.doll.level") io.reactivex.Observable<EggListResp> getMachineDollLevelFeed(@Query("token") String token, @Query("level") int level, @Query("limit") Object limit, @Query("nextId") Object nextId);
  @POST("ball/feed.invalid") io.reactivex.Observable<EggListResp> getMachineInvalidFeed(@Query("token") String token, @Query("nextId") Object nextId, @Query("limit") Object limit);
  /**
   * This feed has only a limit and no cursor, so it takes no paging position.
   */
  @POST("ball/feed.latest") io.reactivex.Observable<EggListResp> getMachineLatestFeed(@Query("token") String token, @Query("limit") Object limit);
  /**
   * The single-ball lookup also accepts a limit, which is omitted when null.
   */
  @POST("ball/info") io.reactivex.Observable<EggInfoResp> getBallInfo(@Query("token") String token, @Query("ball_id") String ballId, @Query("limit") Object limit);
  @POST("ball/exchange") io.reactivex.Observable<ConvertResp> exchangeBall(@Body RequestBody body);
  /**
   * The path is spelled as the server expects. Both this method and synthetizeGrab are body-only
   * but decode into different types.
   */
  @POST("ball/synthetize") io.reactivex.Observable<EggSynthetiseResp> synthetizeBall(@Body RequestBody body);
  /**
   * This call and getGrabDollLevelInfo under grab/ both decode into GrabDollLevelResp, so one
   * handler can read the result of either.
   */
  @POST("ball/doll.level.info") io.reactivex.Observable<GrabDollLevelResp> getBallDollLevelInfo(@Query("token") String token);
  @POST("machine/feed") io.reactivex.Observable<EggMachineListResp> getMachineFeed(@Query("token") String token);
  @POST("machine/info") io.reactivex.Observable<EggMachineResp> getMachineInfo(@Query("token") String token, @Query("machine_id") String machineId);
  @POST("machine/gashapon") io.reactivex.Observable<EggResultResp> gashapon(@Body RequestBody body);
  /**
   * gashapon.try and gashapon share a body-only signature and the EggResultResp reply. Only the
   * path separates the try call from the real one.
   */
  @POST("machine/gashapon.try") io.reactivex.Observable<EggResultResp> tryGashapon(@Body RequestBody body);

  // --- Gacha ---
  @POST("gacha/feed.list") io.reactivex.Observable<GachasResp> getGachaList(@Body RequestBody body);
  @POST("gacha/info") io.reactivex.Observable<GachaDiscountInfoResp> getGachaInfo(@Body RequestBody body);
  /**
   * This call takes no parameters, so no token is sent. Retrofit posts an empty body to
   * gacha/feed.jackpot.
   */
  @POST("gacha/feed.jackpot") io.reactivex.Observable<LuckyResultResp> getGachaJackpot();

  // --- Grab / Dolls ---
  @POST("grab/feed.doll") io.reactivex.Observable<MyGrabsResp> getDollGrabFeed(@Query("token") String token, @Query("nextId") Object nextId, @Query("ordered") int ordered, @Query("expired") int expired);
  /**
   * This is getDollGrabFeed plus a dollLevel filter. The three int values are primitives, so they
   * always appear in the URL, e.g. ordered=0&expired=0&dollLevel=2. Only nextId can be left out,
   * by passing null.
   */
  @POST("grab/feed.doll.level") io.reactivex.Observable<MyGrabsResp> getDollLevelGrabFeed(@Query("token") String token, @Query("nextId") Object nextId, @Query("ordered") int ordered, @Query("expired") int expired, @Query("dollLevel") int dollLevel);
  @POST("grab/feed.room") io.reactivex.Observable<CatchListResp> getRoomGrabFeed(@Query("token") String token, @Query("room_id") String roomId, @Query("limit") Object limit, @Query("nextId") Object nextId);
  /**
   * status and type are Object, so passing null drops each filter from the query. A number is sent
   * as its decimal text.
   */
  @POST("grab/feed") io.reactivex.Observable<CatchListResp> getUserGrabFeed(@Query("token") String token, @Query("room_id") String roomId, @Query("user_id") String userId, @Query("nextId") Object nextId, @Query("status") Object status, @Query("type") Object type);
  @POST("grab/info") io.reactivex.Observable<GrabInfoResp> getGrabInfo(@Query("token") String token, @Query("grab_id") String grabId);
  /**
   * The update reply decodes as UpdateGrabVideoResp, not the generic BaseResponse used by
   * appealGrab.
   */
  @POST("grab/update") io.reactivex.Observable<UpdateGrabVideoResp> updateGrab(@Body RequestBody body);
  @POST("grab/appeal") io.reactivex.Observable<BaseResponse> appealGrab(@Body RequestBody body);
  @POST("grab/synthetize") io.reactivex.Observable<SynthetiseResp> synthetizeGrab(@Body RequestBody body);
  /**
   * Both exchange endpoints, for grabs and for balls, decode into ConvertResp.
   */
  @POST("grab/exchange") io.reactivex.Observable<ConvertResp> exchangeGrab(@Body RequestBody body);
  @POST("grab/doll.level.info") io.reactivex.Observable<GrabDollLevelResp> getGrabDollLevelInfo(@Query("token") String token);

  // --- Money / Invite ---
  @POST("money/feed") io.reactivex.Observable<InviteBillResp> getInviteMoneyFeed(@Query("token") String token, @Query("limit") Object limit, @Query("nextId") Object nextId, @Query("sorting") Object sorting);
  /**
   * This call has the same four query names, in the same order, as getInviteMoneyFeed, but a
   * different path and a RedpacketRecordResp reply.
   */
  @POST("money/feed.notice") io.reactivex.Observable<RedpacketRecordResp> getMoneyNoticeFeed(@Query("token") String token, @Query("limit") Object limit, @Query("nextId") Object nextId, @Query("sorting") Object sorting);
  @POST("money/exchange") io.reactivex.Observable<ExchangeRedpacketResp> exchangeMoney(@Body RequestBody body);
  /**
   * Withdraw and exchange share the ExchangeRedpacketResp reply and differ only by path.
   */
  @POST("money/withdraw") io.reactivex.Observable<ExchangeRedpacketResp> withdrawMoney(@Body RequestBody body);
  /**
   * The wire name comes from the annotation, so the URL carries lower-case pagecount, not
   * pageCount. Being an int, it is always sent.
   */
  @POST("invite/feed") io.reactivex.Observable<InviteFeedResp> getInviteFeed(@Query("token") String token, @Query("pagecount") int pageCount, @Query("sorting") Object sorting, @Query("nextId") Object nextId);
  @POST("invite/sendCode") io.reactivex.Observable<CheckInviteCodeResp> sendInviteCode(@Body RequestBody body);

  // --- Home / Feeds ---
  @POST("home/feed") io.reactivex.Observable<HomeUpdateResp> getHomeFeed(@Body RequestBody body);
  /**
   * This is one of several token-only calls that send no body; the token goes in the query string.
   */
  @POST("home/float") io.reactivex.Observable<HomeFloatBtnResp> getHomeFloat(@Query("token") String token);
  @POST("section/feed") io.reactivex.Observable<RoomListRespNew> getSectionFeed(@Query("token") String token);
  /**
   * The path segment section.room is one literal string; the dot is part of the name, not a
   * separator Retrofit interprets.
   */
  @POST("section.room/feed.sections") io.reactivex.Observable<RoomCategoryResp> getSectionRoomFeed(@Query("token") String token);
  @POST("tag/feed") io.reactivex.Observable<TagFeedResp> getTagFeed(@Body RequestBody body);
  /**
   * doll_id and room_id are both optional Strings; a null one is left out of the URL.
   */
  @POST("room/feed.doll") io.reactivex.Observable<RoomListResp> getDollRoomFeed(@Query("token") String token, @Query("doll_id") String dollId, @Query("room_id") String roomId);
  @POST("product/feed.group") io.reactivex.Observable<ProductResp> getProductGroupFeed(@Body RequestBody body);
  /**
   * This call takes a token only and decodes into ProductBonusResp.
   */
  @POST("product/bonus") io.reactivex.Observable<ProductBonusResp> getProductBonus(@Query("token") String token);

  // --- Users / Auth ---
  @POST("user/loginByVericode") io.reactivex.Observable<UserResp> loginByVericode(@Body RequestBody body);
  /**
   * WeChat login replies with WeChatLoginResp, while verification-code login replies with
   * UserResp, so the two logins need separate result handling.
   */
  @POST("user/loginByWechat") io.reactivex.Observable<WeChatLoginResp> loginByWechat(@Body RequestBody body);
  /**
   * The user_id query value chooses whose profile is fetched; the token comes alongside it.
   */
  @POST("user/info") io.reactivex.Observable<UserInfoResp> getUserInfo(@Query("token") String token, @Query("user_id") String userId);
  /**
   * The update call decodes into the same UserInfoResp as getUserInfo, so its reply can be handled
   * like a fresh profile fetch.
   */
  @POST("user/update") io.reactivex.Observable<UserInfoResp> updateUser(@Body RequestBody body);
  @POST("user/info.modify.count") io.reactivex.Observable<ModifyCountResp> getUserInfoModifyCount(@Body RequestBody body);
  @POST("user/binding.mobile") io.reactivex.Observable<LinkPhoneResp> bindMobile(@Body RequestBody body);
  /**
   * Binding sends the caller's body and decodes into RealNameCertResp. getIdCardBinded uses a
   * separate path and returns BindResultResp.
   */
  @POST("user/binding.idcard.tcloud") io.reactivex.Observable<RealNameCertResp> bindIdCard(@Body RequestBody body);
  @POST("user/idcard.binded") io.reactivex.Observable<BindResultResp> getIdCardBinded(@Body RequestBody body);
  @POST("user/unregister") io.reactivex.Observable<BaseResponse> unregisterUser(@Body RequestBody body);
  @POST("user/vip") io.reactivex.Observable<VipInfoResp> getUserVip(@Query("token") String token);

  // --- VerificationCode ---
  @POST("vericode/send") io.reactivex.Observable<VerifyCodeResp> sendVerificationCode(@Body RequestBody body);
  /**
   * Unlike sendVerificationCode, which decodes a VerifyCodeResp, this variant returns only
   * BaseResponse.
   */
  @POST("vericode/binding.send") io.reactivex.Observable<BaseResponse> bindingSendVerificationCode(@Body RequestBody body);
  /**
   * Verification replies with BaseResponse only, so the outcome can be read only from the fields
   * BaseResponse declares.
   */
  @POST("vericode/verify") io.reactivex.Observable<BaseResponse> verifyCode(@Body RequestBody body);

  // --- Signin / activities ---
  @POST("lottery/signIn") io.reactivex.Observable<SignV2Resp> signIn(@Body RequestBody body);
  /**
   * This call takes a token only. getSignFeed adds limit and nextId, both Object and omitted when
   * null.
   */
  @POST("lottery/info.sign") io.reactivex.Observable<SignInfoV2Resp> getSignInfo(@Query("token") String token);
  @POST("lottery/feed.sign") io.reactivex.Observable<SignFeedV2Resp> getSignFeed(@Query("token") String token, @Query("limit") Object limit, @Query("nextId") Object nextId);
  @POST("lottery/nu.sign.info") io.reactivex.Observable<SevenSignInfoResp> getSevenSignInfo(@Body RequestBody body);
  /**
   * The award call and its info call both post a body to paths under lottery/.
   */
  @POST("lottery/nu.sign") io.reactivex.Observable<SevenSignAwardResp> getSevenSignAward(@Body RequestBody body);
  @POST("gift.register/info") io.reactivex.Observable<RegisterGiftResp> getRegisterGiftInfo(@Body RequestBody body);
  /**
   * The gift.register prefix is one literal path segment, matched as written.
   */
  @POST("gift.register/getgift") io.reactivex.Observable<RGiftGetResp> getRegisterGift(@Body RequestBody body);
  @POST("gift/info") io.reactivex.Observable<GiftInfoResp> getGiftInfo(@Query("token") String token);

  // --- Coupons / promo ---
  @POST("coupon/feed.user.coupons") io.reactivex.Observable<VoucherListResp> getUserCouponFeed(@Query("token") String token, @Query("status") int status, @Query("limit") Object limit, @Query("sorting") Object sorting, @Query("nextId") Object nextId);
  /**
   * This method and notifyUserCouponExpire below hit the same coupon/reminded.user.coupon path.
   * This one puts everything in the query, and its status is an Object that may be omitted,
   * whereas getUserCouponFeed always sends an int status.
   */
  @POST("coupon/reminded.user.coupon") io.reactivex.Observable<VoucherListResp> getRemindedUserCoupons(@Query("token") String token, @Query("status") Object status, @Query("limit") Object limit, @Query("sorting") Object sorting, @Query("nextId") Object nextId);
  /**
   * The same path as the method above, but the data goes in a body and the reply is decoded only
   * as BaseResponse.
   */
  @POST("coupon/reminded.user.coupon") io.reactivex.Observable<BaseResponse> notifyUserCouponExpire(@Body RequestBody body);
  @POST("coupon/feed.firstland.coupons") io.reactivex.Observable<FirstLandCouponResp> getFirstLandCoupons(@Body RequestBody body);
  /**
   * The promo-code call posts a body and decodes the reply as WelfareCodeResp.
   */
  @POST("promocode/cash") io.reactivex.Observable<WelfareCodeResp> getPromoCash(@Body RequestBody body);

  // --- Monsters / Tasks ---
  @POST("monster.task/feed.room") io.reactivex.Observable<RoomInfoResp> observeMonsterTaskFeedRoom(@Body RequestBody body);
  /**
   * This call sends a token only, and its reply is typed as the plain BaseResponse.
   */
  @POST("monster.task/fast.info") io.reactivex.Observable<BaseResponse> getMonsterTaskFastInfo(@Query("token") String token);

  // --- Order / Bill ---
  @POST("order/create") io.reactivex.Observable<CreateOrderResp> createOrder(@Body RequestBody body);
  @POST("order/update") io.reactivex.Observable<UpdateOrderResp> updateOrder(@Body RequestBody body);
  /**
   * status is an int and is always sent; nextId is omitted when null, e.g. for the first page.
   */
  @POST("order/feed") io.reactivex.Observable<OrderListResp> getOrderFeed(@Query("token") String token, @Query("status") int status, @Query("nextId") Object nextId);
  @POST("order/submit") io.reactivex.Observable<BaseResponse> submitOrder(@Body RequestBody body);
  @POST("order/remind") io.reactivex.Observable<BaseResponse> remindOrder(@Body RequestBody body);
  @POST("bill/feed") io.reactivex.Observable<BillResp> getBillFeed(@Query("token") String token, @Query("nextId") Object nextId);
  /**
   * This overload and the next one share the name and the trade/info path. Java picks between them
   * by argument types: two Strings put token and trade_id in the query, while a RequestBody sends
   * the data as a body. Both decode into TradeInfoResp.
   */
  @POST("trade/info") io.reactivex.Observable<TradeInfoResp> getTradeInfo(@Query("token") String token, @Query("trade_id") String tradeId);
  @POST("trade/info") io.reactivex.Observable<TradeInfoResp> getTradeInfo(@Body RequestBody body);

  // --- Address ---
  @POST("address/feed") io.reactivex.Observable<AddressListResp> getAddressFeed(@Query("token") String token, @Query("nextId") Object nextId);
  @POST("address/create") io.reactivex.Observable<CreateAddressResp> createAddress(@Body RequestBody body);
  /**
   * Update decodes into the same CreateAddressResp as create, so the reply of either can be
   * handled the same way.
   */
  @POST("address/update") io.reactivex.Observable<CreateAddressResp> updateAddress(@Body RequestBody body);
  @POST("address/delete") io.reactivex.Observable<DeleteAddressResp> deleteAddress(@Body RequestBody body);
  /**
   * Setting the default address decodes into DeleteAddressResp, the same type as the delete call.
   */
  @POST("address/setDefault") io.reactivex.Observable<DeleteAddressResp> setDefaultAddress(@Body RequestBody body);

  // --- Lipstick ---
  @POST("lipstick/feed.record") io.reactivex.Observable<LipstickFeedRecordResp> getLipstickFeedRecord(@Query("token") String token, @Query("lipstick_id") String lipstickId);
  /**
   * The int expired is always sent; nextId is optional.
   */
  @POST("lipstick/feed.record.doll") io.reactivex.Observable<LipstickListResp> getLipstickFeedRecordDoll(@Query("token") String token, @Query("nextId") Object nextId, @Query("expired") int expired);

  // --- Banners / Config ---
  @POST("banner/feed") io.reactivex.Observable<BannerRsp> getBannerFeed(@Query("token") String token);
  /**
   * This call takes no token and no body, so its request carries nothing from the user session.
   */
  @POST("preset/info") io.reactivex.Observable<AppConfigResp> getPresetInfo();
  /**
   * The os value goes in the query string and is omitted if null.
   */
  @POST("version/info") io.reactivex.Observable<VersionResp> getVersionInfo(@Query("os") String os);
  @POST("app/info") io.reactivex.Observable<AppInfoResp> getAppInfo(@Body RequestBody body);
  /**
   * This body-only call decodes into UploadFileXmlResp; the path string under tencent/ is matched
   * literally.
   */
  @POST("tencent/upload.sign.qcloud") io.reactivex.Observable<UploadFileXmlResp> tencentUploadSignQcloud(@Body RequestBody body);

  // --- Message / Timeline ---
  @POST("message/feed") io.reactivex.Observable<MsgListResp> getMessageFeed(@Body RequestBody body);
  /**
   * The count and read calls post a body. getMessageFeed, above, also posts a body and decodes
   * into MsgListResp.
   */
  @POST("message/count") io.reactivex.Observable<MessageCountResp> getMessageCount(@Body RequestBody body);
  @POST("message/read") io.reactivex.Observable<BaseResponse> readMessage(@Body RequestBody body);
  /**
   * The timeline feed uses query paging like the other feeds: limit and nextId are Object and
   * dropped when null.
   */
  @POST("timeline/feed.flag") io.reactivex.Observable<TimelineFeedResp> getTimelineFeedFlag(@Query("token") String token, @Query("limit") Object limit, @Query("nextId") Object nextId);
  @POST("timeline/create") io.reactivex.Observable<TimelineCreateResp> createTimeline(@Body RequestBody body);
  @POST("timeline/like") io.reactivex.Observable<BaseResponse> likeTimeline(@Body RequestBody body);
  /**
   * Like and unlike differ only by path. Both send the caller's body and decode into BaseResponse.
   */
  @POST("timeline/unlike") io.reactivex.Observable<BaseResponse> unlikeTimeline(@Body RequestBody body);

  // --- H5 games / misc ---
  @POST("game/feed") io.reactivex.Observable<H5GameFeedResp> getGameFeed(@Query("token") String token, @Query("nextId") Object nextId);
  /**
   * game_id selects the H5 game; getGameFeed above pages with nextId.
   */
  @POST("game/info") io.reactivex.Observable<H5GameInfoResp> getGameInfo(@Query("token") String token, @Query("game_id") String gameId);

  // --- Achievement / Medals ---
  @POST("achievement/medal.info") io.reactivex.Observable<MedalInfoResp> getMedalInfo(@Body RequestBody body);
  /**
   * This call sends a token only, and its reply is typed as BaseResponse, like
   * getMonsterTaskFastInfo.
   */
  @POST("achievement/fast.info") io.reactivex.Observable<BaseResponse> getAchievementFastInfo(@Query("token") String token);

  // --- Mailpack / Rebate ---
  @POST("mailpack/feed") io.reactivex.Observable<MailpackResp> getMailpackFeed(@Body RequestBody body);
  /**
   * The sign.check call under mailpack/ posts a body and returns BaseResponse only.
   */
  @POST("mailpack/sign.check") io.reactivex.Observable<BaseResponse> mailpackSignCheck(@Body RequestBody body);

  // --- Pay / misc ---
  @POST("pay/placeOrder") io.reactivex.Observable<CommonPayResp> payPlaceOrder(@Body RequestBody body);
  /**
   * Cancelling decodes into BaseResponse, while payPlaceOrder returns CommonPayResp. Both send the
   * caller's body unchanged.
   */
  @POST("pay/cancelOrder") io.reactivex.Observable<BaseResponse> payCancelOrder(@Body RequestBody body);

}
