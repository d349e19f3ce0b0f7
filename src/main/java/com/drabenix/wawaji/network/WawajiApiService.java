package com.drabenix.wawaji.network;

import OooOO0.Oooo00o;

import OooOOO.OooOoOO.OooO00o;
import OooOOO.OooOoOO.OooOO0o_2;
import OooOOO.OooOoOO.OooOOo0;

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
 * Server API endpoints. Methods returning Object take a continuation as their last parameter.
 */
public interface WawajiApiService {

  // --- JP game (jackpot plus) ---
  @OooOO0o_2("jp/feed") OooO0o0.OooO00o.OooO_2<JpListResp> getJpFeed(@OooO00o Oooo00o body);
  /**
   * Same path as getJpFeed, parsed as RoomJpResp instead of JpListResp. Both methods hit one
   * endpoint, so a change to that path has to be made in both places.
   */
  @OooOO0o_2("jp/feed") OooO0o0.OooO00o.OooO_2<RoomJpResp> getRoomJpFeed(@OooO00o Oooo00o body);
  /**
   * The path segment after "jp/" has its own dots ("feed.jp.plus.list"). Keep it as one literal
   * and do not split it into further slashes.
   */
  @OooOO0o_2("jp/feed.jp.plus.list") OooO0o0.OooO00o.OooO_2<JpPrizeResp> getJpPlusList(@OooO00o Oooo00o body);
  @OooOO0o_2("jp/select.jp.plus") OooO0o0.OooO00o.OooO_2<BaseResponse> selectJpPlus(@OooO00o Oooo00o body);
  @OooOO0o_2("jp/update.screen") OooO0o0.OooO00o.OooO_2<BaseResponse> updateJpScreen(@OooO00o Oooo00o body);

  // --- Room / Baji ---
  @OooOO0o_2("room/feed.group") OooO0o0.OooO00o.OooO_2<RoomListResp> getRoomGroupFeed(@OooO00o Oooo00o body);
  /**
   * Each parameter is sent as its own named field, not as a prebuilt body like the neighbouring
   * calls. The string keys must match the server's field names exactly ("room_id", not "roomId").
   */
  @OooOO0o_2("room/info") OooO0o0.OooO00o.OooO_2<RoomInfoResp> getRoomInfo(@OooOOo0("token") String token, @OooOOo0("room_id") String roomId);
  @OooOO0o_2("room/info.occupy") OooO0o0.OooO00o.OooO_2<BajiRoomInfoResp> getBajiRoomInfo(@OooO00o Oooo00o body);
  @OooOO0o_2("room/stop.occupy") OooO0o0.OooO00o.OooO_2<BaseResponse> stopOccupyRoom(@OooO00o Oooo00o body);
  @OooOO0o_2("room/cancel.occupy") OooO0o0.OooO00o.OooO_2<BaseResponse> cancelOccupyRoom(@OooO00o Oooo00o body);
  @OooOO0o_2("room/feed.occupy") OooO0o0.OooO00o.OooO_2<BajiListResp> getOccupyRoomFeed(@OooO00o Oooo00o body);
  /**
   * Three separately named fields, so argument order in the Java signature does not matter to the
   * server, but the key strings do.
   */
  @OooOO0o_2("room/next") OooO0o0.OooO00o.OooO_2<NextRoomResp> getNextRoom(@OooOOo0("token") String token, @OooOOo0("room_id") String roomId, @OooOOo0("doll_id") String dollId);
  @OooOO0o_2("room/report") OooO0o0.OooO00o.OooO_2<BaseResponse> reportRoom(@OooO00o Oooo00o body);
  @OooOO0o_2("doll/info") OooO0o0.OooO00o.OooO_2<DollInfoResp> getDollInfo(@OooOOo0("token") String token, @OooOOo0("doll_id") String dollId);

  // --- Arcade ---
  @OooOO0o_2("arcgame/feed.room.free") OooO0o0.OooO00o.OooO_2<ArcadeRoomListResp> getArcadeFreeRoomFeed(@OooO00o Oooo00o body);
  @OooOO0o_2("arcgame/feed.room") OooO0o0.OooO00o.OooO_2<ArcadeRoomListResp> getArcadeRoomFeed(@OooO00o Oooo00o body);
  @OooOO0o_2("arcgame/feed.room.status") OooO0o0.OooO00o.OooO_2<ArcadeRoomStatusResp> getArcadeRoomStatus(@OooO00o Oooo00o body);
  @OooOO0o_2("arcgame/feed.status") OooO0o0.OooO00o.OooO_2<ArcadeGameStatusResp> getArcadeGameStatusFeed(@OooO00o Oooo00o body);
  @OooOO0o_2("arcgame/info") OooO0o0.OooO00o.OooO_2<ArcadeGameInfoResp> getArcadeGameInfo(@OooO00o Oooo00o body);

  // --- Egg / Ball / Machine ---
  @OooOO0o_2("ball/feed") OooO0o0.OooO00o.OooO_2<EggListResp> getMachineBallFeed(@OooOOo0("token") String token, @OooOOo0("machine_id") String machineId, @OooOOo0("user_id") String userId, @OooOOo0("type") int type, @OooOOo0("nextId") long nextId, @OooOOo0("limit") Object limit);
  /**
   * nextId and limit are Object here, unlike the long nextId in getMachineBallFeed. Callers of the
   * two feeds cannot share one cursor type without conversion.
   */
  @OooOO0o_2("ball/feed.doll") OooO0o0.OooO00o.OooO_2<EggListResp> getMachineDollFeed(@OooOOo0("token") String token, @OooOOo0("nextId") Object nextId, @OooOOo0("limit") Object limit);
  /**
   * limit comes before nextId in this signature, the reverse of getMachineDollFeed. Positional
   * callers must follow each method's own order.
   */
  @OooOO0o_2("ball/feed.doll.level") OooO0o0.OooO00o.OooO_2<EggListResp> getMachineDollLevelFeed(@OooOOo0("token") String token, @OooOOo0("level") int level, @OooOOo0("limit") Object limit, @OooOOo0("nextId") Object nextId);
  @OooOO0o_2("ball/feed.invalid") OooO0o0.OooO00o.OooO_2<EggListResp> getMachineInvalidFeed(@OooOOo0("token") String token, @OooOOo0("nextId") Object nextId, @OooOOo0("limit") Object limit);
  @OooOO0o_2("ball/feed.latest") OooO0o0.OooO00o.OooO_2<EggListResp> getMachineLatestFeed(@OooOOo0("token") String token, @OooOOo0("limit") Object limit);
  @OooOO0o_2("ball/info") OooO0o0.OooO00o.OooO_2<EggInfoResp> getBallInfo(@OooOOo0("token") String token, @OooOOo0("ball_id") String ballId, @OooOOo0("limit") Object limit);
  @OooOO0o_2("ball/exchange") OooO0o0.OooO00o.OooO_2<ConvertResp> exchangeBall(@OooO00o Oooo00o body);
  /**
   * The path is spelled "synthetize" while the response type is spelled "Synthetise". Match the
   * path string, not the class name, when editing.
   */
  @OooOO0o_2("ball/synthetize") OooO0o0.OooO00o.OooO_2<EggSynthetiseResp> synthetizeBall(@OooO00o Oooo00o body);
  @OooOO0o_2("ball/doll.level.info") OooO0o0.OooO00o.OooO_2<GrabDollLevelResp> getBallDollLevelInfo(@OooOOo0("token") String token);
  @OooOO0o_2("machine/feed") OooO0o0.OooO00o.OooO_2<EggMachineListResp> getMachineFeed(@OooOOo0("token") String token);
  @OooOO0o_2("machine/info") OooO0o0.OooO00o.OooO_2<EggMachineResp> getMachineInfo(@OooOOo0("token") String token, @OooOOo0("machine_id") String machineId);
  @OooOO0o_2("machine/gashapon") OooO0o0.OooO00o.OooO_2<EggResultResp> gashapon(@OooO00o Oooo00o body);
  @OooOO0o_2("machine/gashapon.try") OooO0o0.OooO00o.OooO_2<EggResultResp> tryGashapon(@OooO00o Oooo00o body);

  // --- Gacha ---
  @OooOO0o_2("gacha/feed.list") OooO0o0.OooO00o.OooO_2<GachasResp> getGachaList(@OooO00o Oooo00o body);
  @OooOO0o_2("gacha/info") OooO0o0.OooO00o.OooO_2<GachaDiscountInfoResp> getGachaInfo(@OooO00o Oooo00o body);
  /**
   * Takes no parameters, so no token or body goes with this request.
   */
  @OooOO0o_2("gacha/feed.jackpot") OooO0o0.OooO00o.OooO_2<LuckyResultResp> getGachaJackpot();

  // --- Grab / Dolls ---
  @OooOO0o_2("grab/feed.doll") OooO0o0.OooO00o.OooO_2<MyGrabsResp> getDollGrabFeed(@OooOOo0("token") String token, @OooOOo0("nextId") Object nextId, @OooOOo0("ordered") int ordered, @OooOOo0("expired") int expired);
  /**
   * Same fields as getDollGrabFeed plus an int dollLevel key. The server key is camel-case
   * "dollLevel", unlike the snake-case keys used elsewhere.
   */
  @OooOO0o_2("grab/feed.doll.level") OooO0o0.OooO00o.OooO_2<MyGrabsResp> getDollLevelGrabFeed(@OooOOo0("token") String token, @OooOOo0("nextId") Object nextId, @OooOOo0("ordered") int ordered, @OooOOo0("expired") int expired, @OooOOo0("dollLevel") int dollLevel);
  @OooOO0o_2("grab/feed.room") OooO0o0.OooO00o.OooO_2<CatchListResp> getRoomGrabFeed(@OooOOo0("token") String token, @OooOOo0("room_id") String roomId, @OooOOo0("limit") Object limit, @OooOOo0("nextId") Object nextId);
  /**
   * Six named fields, with status and type as Object. Values a caller leaves unset still travel in
   * whatever form the Object argument takes.
   */
  @OooOO0o_2("grab/feed") OooO0o0.OooO00o.OooO_2<CatchListResp> getUserGrabFeed(@OooOOo0("token") String token, @OooOOo0("room_id") String roomId, @OooOOo0("user_id") String userId, @OooOOo0("nextId") Object nextId, @OooOOo0("status") Object status, @OooOOo0("type") Object type);
  @OooOO0o_2("grab/info") OooO0o0.OooO00o.OooO_2<GrabInfoResp> getGrabInfo(@OooOOo0("token") String token, @OooOOo0("grab_id") String grabId);
  @OooOO0o_2("grab/update") OooO0o0.OooO00o.OooO_2<UpdateGrabVideoResp> updateGrab(@OooO00o Oooo00o body);
  @OooOO0o_2("grab/appeal") OooO0o0.OooO00o.OooO_2<BaseResponse> appealGrab(@OooO00o Oooo00o body);
  @OooOO0o_2("grab/synthetize") OooO0o0.OooO00o.OooO_2<SynthetiseResp> synthetizeGrab(@OooO00o Oooo00o body);
  @OooOO0o_2("grab/exchange") OooO0o0.OooO00o.OooO_2<ConvertResp> exchangeGrab(@OooO00o Oooo00o body);
  /**
   * Mirrors getBallDollLevelInfo on the "grab/" prefix and returns the same GrabDollLevelResp
   * type. A change to that type affects both endpoints.
   */
  @OooOO0o_2("grab/doll.level.info") OooO0o0.OooO00o.OooO_2<GrabDollLevelResp> getGrabDollLevelInfo(@OooOOo0("token") String token);

  // --- Money / Invite ---
  @OooOO0o_2("money/feed") OooO0o0.OooO00o.OooO_2<InviteBillResp> getInviteMoneyFeed(@OooOOo0("token") String token, @OooOOo0("limit") Object limit, @OooOOo0("nextId") Object nextId, @OooOOo0("sorting") Object sorting);
  /**
   * Same parameter set as getInviteMoneyFeed but parsed as RedpacketRecordResp.
   */
  @OooOO0o_2("money/feed.notice") OooO0o0.OooO00o.OooO_2<RedpacketRecordResp> getMoneyNoticeFeed(@OooOOo0("token") String token, @OooOOo0("limit") Object limit, @OooOOo0("nextId") Object nextId, @OooOOo0("sorting") Object sorting);
  @OooOO0o_2("money/exchange") OooO0o0.OooO00o.OooO_2<ExchangeRedpacketResp> exchangeMoney(@OooO00o Oooo00o body);
  /**
   * Withdraw and exchange both parse into ExchangeRedpacketResp, so that type must cover both
   * replies.
   */
  @OooOO0o_2("money/withdraw") OooO0o0.OooO00o.OooO_2<ExchangeRedpacketResp> withdrawMoney(@OooO00o Oooo00o body);
  /**
   * The key is all-lowercase "pagecount", while the Java parameter is pageCount.
   */
  @OooOO0o_2("invite/feed") OooO0o0.OooO00o.OooO_2<InviteFeedResp> getInviteFeed(@OooOOo0("token") String token, @OooOOo0("pagecount") int pageCount, @OooOOo0("sorting") Object sorting, @OooOOo0("nextId") Object nextId);
  @OooOO0o_2("invite/sendCode") OooO0o0.OooO00o.OooO_2<CheckInviteCodeResp> sendInviteCode(@OooO00o Oooo00o body);

  // --- Home / Feeds ---
  @OooOO0o_2("home/feed") OooO0o0.OooO00o.OooO_2<HomeUpdateResp> getHomeFeed(@OooO00o Oooo00o body);
  @OooOO0o_2("home/float") OooO0o0.OooO00o.OooO_2<HomeFloatBtnResp> getHomeFloat(@OooOOo0("token") String token);
  @OooOO0o_2("section/feed") OooO0o0.OooO00o.OooO_2<RoomListRespNew> getSectionFeed(@OooOOo0("token") String token);
  /**
   * The first path segment contains a dot ("section.room"). Keep it as written.
   */
  @OooOO0o_2("section.room/feed.sections") OooO0o0.OooO00o.OooO_2<RoomCategoryResp> getSectionRoomFeed(@OooOOo0("token") String token);
  @OooOO0o_2("tag/feed") OooO0o0.OooO00o.OooO_2<TagFeedResp> getTagFeed(@OooO00o Oooo00o body);
  @OooOO0o_2("room/feed.doll") OooO0o0.OooO00o.OooO_2<RoomListResp> getDollRoomFeed(@OooOOo0("token") String token, @OooOOo0("doll_id") String dollId, @OooOOo0("room_id") String roomId);
  @OooOO0o_2("product/feed.group") OooO0o0.OooO00o.OooO_2<ProductResp> getProductGroupFeed(@OooO00o Oooo00o body);
  @OooOO0o_2("product/bonus") OooO0o0.OooO00o.OooO_2<ProductBonusResp> getProductBonus(@OooOOo0("token") String token);

  // --- Users / Auth ---
  @OooOO0o_2("user/loginByVericode") OooO0o0.OooO00o.OooO_2<UserResp> loginByVericode(@OooO00o Oooo00o body);
  @OooOO0o_2("user/loginByWechat") OooO0o0.OooO00o.OooO_2<WeChatLoginResp> loginByWechat(@OooO00o Oooo00o body);
  @OooOO0o_2("user/info") OooO0o0.OooO00o.OooO_2<UserInfoResp> getUserInfo(@OooOOo0("token") String token, @OooOOo0("user_id") String userId);
  @OooOO0o_2("user/update") OooO0o0.OooO00o.OooO_2<UserInfoResp> updateUser(@OooO00o Oooo00o body);
  @OooOO0o_2("user/info.modify.count") OooO0o0.OooO00o.OooO_2<ModifyCountResp> getUserInfoModifyCount(@OooO00o Oooo00o body);
  @OooOO0o_2("user/binding.mobile") OooO0o0.OooO00o.OooO_2<LinkPhoneResp> bindMobile(@OooO00o Oooo00o body);
  /**
   * The path ends with a provider suffix ("tcloud"). It is a fixed string, not a parameter.
   */
  @OooOO0o_2("user/binding.idcard.tcloud") OooO0o0.OooO00o.OooO_2<RealNameCertResp> bindIdCard(@OooO00o Oooo00o body);
  @OooOO0o_2("user/idcard.binded") OooO0o0.OooO00o.OooO_2<BindResultResp> getIdCardBinded(@OooO00o Oooo00o body);
  @OooOO0o_2("user/unregister") OooO0o0.OooO00o.OooO_2<BaseResponse> unregisterUser(@OooO00o Oooo00o body);
  @OooOO0o_2("user/vip") OooO0o0.OooO00o.OooO_2<VipInfoResp> getUserVip(@OooOOo0("token") String token);

  // --- VerificationCode ---
  @OooOO0o_2("vericode/send") OooO0o0.OooO00o.OooO_2<VerifyCodeResp> sendVerificationCode(@OooO00o Oooo00o body);
  @OooOO0o_2("vericode/binding.send") OooO0o0.OooO00o.OooO_2<BaseResponse> bindingSendVerificationCode(@OooO00o Oooo00o body);
  @OooOO0o_2("vericode/verify") OooO0o0.OooO00o.OooO_2<BaseResponse> verifyCode(@OooO00o Oooo00o body);

  // --- Signin / activities ---
  @OooOO0o_2("lottery/signIn") OooO0o0.OooO00o.OooO_2<SignV2Resp> signIn(@OooO00o Oooo00o body);
  @OooOO0o_2("lottery/info.sign") OooO0o0.OooO00o.OooO_2<SignInfoV2Resp> getSignInfo(@OooOOo0("token") String token);
  @OooOO0o_2("lottery/feed.sign") OooO0o0.OooO00o.OooO_2<SignFeedV2Resp> getSignFeed(@OooOOo0("token") String token, @OooOOo0("limit") Object limit, @OooOOo0("nextId") Object nextId);
  /**
   * The "nu." prefix belongs to the path literal. Use it as it stands.
   */
  @OooOO0o_2("lottery/nu.sign.info") OooO0o0.OooO00o.OooO_2<SevenSignInfoResp> getSevenSignInfo(@OooO00o Oooo00o body);
  @OooOO0o_2("lottery/nu.sign") OooO0o0.OooO00o.OooO_2<SevenSignAwardResp> getSevenSignAward(@OooO00o Oooo00o body);
  @OooOO0o_2("gift.register/info") OooO0o0.OooO00o.OooO_2<RegisterGiftResp> getRegisterGiftInfo(@OooO00o Oooo00o body);
  @OooOO0o_2("gift.register/getgift") OooO0o0.OooO00o.OooO_2<RGiftGetResp> getRegisterGift(@OooO00o Oooo00o body);
  @OooOO0o_2("gift/info") OooO0o0.OooO00o.OooO_2<GiftInfoResp> getGiftInfo(@OooOOo0("token") String token);

  // --- Coupons / promo ---
  @OooOO0o_2("coupon/feed.user.coupons") OooO0o0.OooO00o.OooO_2<VoucherListResp> getUserCouponFeed(@OooOOo0("token") String token, @OooOOo0("status") int status, @OooOOo0("limit") Object limit, @OooOOo0("sorting") Object sorting, @OooOOo0("nextId") Object nextId);
  /**
   * Same path as notifyUserCouponExpire. This variant sends named fields and expects
   * VoucherListResp, while the other sends a body and expects BaseResponse. The server
   * distinguishes them only by what is sent.
   */
  @OooOO0o_2("coupon/reminded.user.coupon") OooO0o0.OooO00o.OooO_2<VoucherListResp> getRemindedUserCoupons(@OooOOo0("token") String token, @OooOOo0("status") Object status, @OooOOo0("limit") Object limit, @OooOOo0("sorting") Object sorting, @OooOOo0("nextId") Object nextId);
  /**
   * Shares its path with getRemindedUserCoupons. Keep the two path strings identical.
   */
  @OooOO0o_2("coupon/reminded.user.coupon") OooO0o0.OooO00o.OooO_2<BaseResponse> notifyUserCouponExpire(@OooO00o Oooo00o body);
  @OooOO0o_2("coupon/feed.firstland.coupons") OooO0o0.OooO00o.OooO_2<FirstLandCouponResp> getFirstLandCoupons(@OooO00o Oooo00o body);
  @OooOO0o_2("promocode/cash") OooO0o0.OooO00o.OooO_2<WelfareCodeResp> getPromoCash(@OooO00o Oooo00o body);

  // --- Monsters / Tasks ---
  @OooOO0o_2("monster/feed.user.monster") Object getUserMonsterFeed(@OooO00o Oooo00o body, OooO0oO.OooOo0o.OooO0Oo_2<? super UserMonsterListResp> c);
  /**
   * A separate "v2" path that delivers the same UserMonsterListResp type as getUserMonsterFeed.
   * Both must stay parseable by that one class.
   */
  @OooOO0o_2("monster/feed.user.monster.v2") Object getUserMonsterFeedV2(@OooO00o Oooo00o body, OooO0oO.OooOo0o.OooO0Oo_2<? super UserMonsterListResp> c);
  @OooOO0o_2("monster.task/feed") Object getMonsterTaskFeed(@OooO00o Oooo00o body, OooO0oO.OooOo0o.OooO0Oo_2<? super MonsterTaskListResp> c);
  /**
   * Continuation form of monster.task/feed.room. observeMonsterTaskFeedRoom hits the same path and
   * returns the wrapper type instead. Both deliver RoomInfoResp.
   */
  @OooOO0o_2("monster.task/feed.room") Object getMonsterTaskFeedRoom(@OooO00o Oooo00o body, OooO0oO.OooOo0o.OooO0Oo_2<? super RoomInfoResp> c);
  /**
   * Same endpoint as getMonsterTaskFeedRoom, exposed without a continuation so it fits callers of
   * the wrapper-returning style.
   */
  @OooOO0o_2("monster.task/feed.room") OooO0o0.OooO00o.OooO_2<RoomInfoResp> observeMonsterTaskFeedRoom(@OooO00o Oooo00o body);
  @OooOO0o_2("monster.task/feed.user.task") Object getMonsterTaskUserTask(@OooO00o Oooo00o body, OooO0oO.OooOo0o.OooO0Oo_2<? super UserMonsterTaskListResp> c);
  /**
   * Despite the "get" prefix, this targets "monster.task/finish". The continuation receives only
   * BaseResponse.
   */
  @OooOO0o_2("monster.task/finish") Object getMonsterTaskFinish(@OooO00o Oooo00o body, OooO0oO.OooOo0o.OooO0Oo_2<? super BaseResponse> c);
  /**
   * Non-continuation call in the same group. The server reply is read only as BaseResponse, so any
   * extra fields are not mapped.
   */
  @OooOO0o_2("monster.task/fast.info") OooO0o0.OooO00o.OooO_2<BaseResponse> getMonsterTaskFastInfo(@OooOOo0("token") String token);
  @OooOO0o_2("monster/feed.room.record") Object monsterFeedRoomRecord(@OooO00o Oooo00o body, OooO0oO.OooOo0o.OooO0Oo_2<? super MonsterRecordResp> c);

  // --- Order / Bill ---
  @OooOO0o_2("order/create") OooO0o0.OooO00o.OooO_2<CreateOrderResp> createOrder(@OooO00o Oooo00o body);
  @OooOO0o_2("order/update") OooO0o0.OooO00o.OooO_2<UpdateOrderResp> updateOrder(@OooO00o Oooo00o body);
  /**
   * status is an int, so it is always sent, with 0 when the caller passes zero. nextId is Object.
   */
  @OooOO0o_2("order/feed") OooO0o0.OooO00o.OooO_2<OrderListResp> getOrderFeed(@OooOOo0("token") String token, @OooOOo0("status") int status, @OooOOo0("nextId") Object nextId);
  @OooOO0o_2("order/submit") OooO0o0.OooO00o.OooO_2<BaseResponse> submitOrder(@OooO00o Oooo00o body);
  @OooOO0o_2("order/remind") OooO0o0.OooO00o.OooO_2<BaseResponse> remindOrder(@OooO00o Oooo00o body);
  @OooOO0o_2("bill/feed") OooO0o0.OooO00o.OooO_2<BillResp> getBillFeed(@OooOOo0("token") String token, @OooOOo0("nextId") Object nextId);
  @OooOO0o_2("trade/info") OooO0o0.OooO00o.OooO_2<TradeInfoResp> getTradeInfo(@OooOOo0("token") String token, @OooOOo0("trade_id") String tradeId);

  // --- Address ---
  @OooOO0o_2("address/feed") OooO0o0.OooO00o.OooO_2<AddressListResp> getAddressFeed(@OooOOo0("token") String token, @OooOOo0("nextId") Object nextId);
  @OooOO0o_2("address/create") OooO0o0.OooO00o.OooO_2<CreateAddressResp> createAddress(@OooO00o Oooo00o body);
  /**
   * Update reuses CreateAddressResp, so create and update replies must share one shape.
   */
  @OooOO0o_2("address/update") OooO0o0.OooO00o.OooO_2<CreateAddressResp> updateAddress(@OooO00o Oooo00o body);
  @OooOO0o_2("address/delete") OooO0o0.OooO00o.OooO_2<DeleteAddressResp> deleteAddress(@OooO00o Oooo00o body);
  /**
   * setDefault reuses DeleteAddressResp. Changing that type affects both delete and set-default
   * handling.
   */
  @OooOO0o_2("address/setDefault") OooO0o0.OooO00o.OooO_2<DeleteAddressResp> setDefaultAddress(@OooO00o Oooo00o body);

  // --- Lipstick ---
  @OooOO0o_2("lipstick/feed.record") OooO0o0.OooO00o.OooO_2<LipstickFeedRecordResp> getLipstickFeedRecord(@OooOOo0("token") String token, @OooOOo0("lipstick_id") String lipstickId);
  /**
   * expired is an int key, and nextId is Object for paging.
   */
  @OooOO0o_2("lipstick/feed.record.doll") OooO0o0.OooO00o.OooO_2<LipstickListResp> getLipstickFeedRecordDoll(@OooOOo0("token") String token, @OooOOo0("nextId") Object nextId, @OooOOo0("expired") int expired);

  // --- Banners / Config ---
  @OooOO0o_2("banner/feed") OooO0o0.OooO00o.OooO_2<BannerRsp> getBannerFeed(@OooOOo0("token") String token);
  /**
   * Takes no parameters, so no token is sent. Preset info is requested without a user.
   */
  @OooOO0o_2("preset/info") OooO0o0.OooO00o.OooO_2<AppConfigResp> getPresetInfo();
  /**
   * os is the only field sent. The server chooses the version by that string.
   */
  @OooOO0o_2("version/info") OooO0o0.OooO00o.OooO_2<VersionResp> getVersionInfo(@OooOOo0("os") String os);
  @OooOO0o_2("app/info") OooO0o0.OooO00o.OooO_2<AppInfoResp> getAppInfo(@OooO00o Oooo00o body);
  /**
   * The path includes a provider name as a fixed literal. The request and reply types are the only
   * contract shown here.
   */
  @OooOO0o_2("tencent/upload.sign.qcloud") OooO0o0.OooO00o.OooO_2<UploadFileXmlResp> tencentUploadSignQcloud(@OooO00o Oooo00o body);

  // --- Message / Timeline ---
  @OooOO0o_2("message/feed") OooO0o0.OooO00o.OooO_2<MsgListResp> getMessageFeed(@OooO00o Oooo00o body);
  @OooOO0o_2("message/count") OooO0o0.OooO00o.OooO_2<MessageCountResp> getMessageCount(@OooO00o Oooo00o body);
  @OooOO0o_2("message/read") OooO0o0.OooO00o.OooO_2<BaseResponse> readMessage(@OooO00o Oooo00o body);
  /**
   * limit comes before nextId, matching getSignFeed and the other limit-first feeds.
   * getMachineDollFeed uses the reverse order.
   */
  @OooOO0o_2("timeline/feed.flag") OooO0o0.OooO00o.OooO_2<TimelineFeedResp> getTimelineFeedFlag(@OooOOo0("token") String token, @OooOOo0("limit") Object limit, @OooOOo0("nextId") Object nextId);
  @OooOO0o_2("timeline/create") OooO0o0.OooO00o.OooO_2<TimelineCreateResp> createTimeline(@OooO00o Oooo00o body);
  @OooOO0o_2("timeline/like") OooO0o0.OooO00o.OooO_2<BaseResponse> likeTimeline(@OooO00o Oooo00o body);
  @OooOO0o_2("timeline/unlike") OooO0o0.OooO00o.OooO_2<BaseResponse> unlikeTimeline(@OooO00o Oooo00o body);

  // --- H5 games / misc ---
  @OooOO0o_2("game/feed") OooO0o0.OooO00o.OooO_2<H5GameFeedResp> getGameFeed(@OooOOo0("token") String token, @OooOOo0("nextId") Object nextId);
  @OooOO0o_2("game/info") OooO0o0.OooO00o.OooO_2<H5GameInfoResp> getGameInfo(@OooOOo0("token") String token, @OooOOo0("game_id") String gameId);

  // --- Achievement / Medals ---
  @OooOO0o_2("achievement/medal.info") OooO0o0.OooO00o.OooO_2<MedalInfoResp> getMedalInfo(@OooO00o Oooo00o body);
  /**
   * Parsed only as BaseResponse, like getMonsterTaskFastInfo.
   */
  @OooOO0o_2("achievement/fast.info") OooO0o0.OooO00o.OooO_2<BaseResponse> getAchievementFastInfo(@OooOOo0("token") String token);

  // --- Mailpack / Rebate ---
  @OooOO0o_2("mailpack/feed") OooO0o0.OooO00o.OooO_2<MailpackResp> getMailpackFeed(@OooO00o Oooo00o body);
  @OooOO0o_2("mailpack/sign.check") OooO0o0.OooO00o.OooO_2<BaseResponse> mailpackSignCheck(@OooO00o Oooo00o body);
  /**
   * Continuation form. The card list arrives through the CardListResp continuation, not through
   * the Object returned.
   */
  @OooOO0o_2("rebatecard/feed.card") Object rebateCardfeedCard(@OooO00o Oooo00o body, OooO0oO.OooOo0o.OooO0Oo_2<? super CardListResp> c);
  /**
   * Continuation form delivering BaseResponse. The Object returned is not the response.
   */
  @OooOO0o_2("rebatecard/receive.user.card") Object rebateCardReceiveUserCard(@OooO00o Oooo00o body, OooO0oO.OooOo0o.OooO0Oo_2<? super BaseResponse> c);

  // --- Pay / misc ---
  @OooOO0o_2("pay/placeOrder") OooO0o0.OooO00o.OooO_2<CommonPayResp> payPlaceOrder(@OooO00o Oooo00o body);
  /**
   * Cancelling only parses BaseResponse, while placing an order returns CommonPayResp.
   */
  @OooOO0o_2("pay/cancelOrder") OooO0o0.OooO00o.OooO_2<BaseResponse> payCancelOrder(@OooO00o Oooo00o body);

}
