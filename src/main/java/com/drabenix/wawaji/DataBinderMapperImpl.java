/*
 * Turns an Android layout resource id and the root view inflated from it into the matching
 * ViewDataBinding object for that layout. A static SparseIntArray first maps each R.layout id to a
 * private number from 1 to 112. getDataBinder looks up that number, reads the root view's tag and
 * passes control to one of three helper methods, each a switch over one block of at most fifty
 * numbers. Before each case builds a binding, it checks that the tag names the expected layout
 * file. Layout ids missing from the table give null, and collectDependencies supplies one more
 * mapper from the data binding base adapters library.
 */
package com.drabenix.wawaji;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.databinding.ActivityAddPlayerShowBindingImpl;
import com.drabenix.wawaji.databinding.ActivityArcadeRoomBindingImpl;
import com.drabenix.wawaji.databinding.ActivityArcadeRoomListBindingImpl;
import com.drabenix.wawaji.databinding.ActivityChangeInfoBindingImpl;
import com.drabenix.wawaji.databinding.ActivityDbRoomNewBindingImpl;
import com.drabenix.wawaji.databinding.ActivityDeviceSuggestedDetailBindingImpl;
import com.drabenix.wawaji.databinding.ActivityEggTopUpBindingImpl;
import com.drabenix.wawaji.databinding.ActivityFragmentContainerBindingImpl;
import com.drabenix.wawaji.databinding.ActivityGachasRoomsBindingImpl;
import com.drabenix.wawaji.databinding.ActivityGameRoomNewBindingImpl;
import com.drabenix.wawaji.databinding.ActivityGemBoomBindingImpl;
import com.drabenix.wawaji.databinding.ActivityGoldCoinLegendBindingImpl;
import com.drabenix.wawaji.databinding.ActivityInviteAwardV3BindingImpl;
import com.drabenix.wawaji.databinding.ActivityInviteRuleBindingImpl;
import com.drabenix.wawaji.databinding.ActivityLoginBindingImpl;
import com.drabenix.wawaji.databinding.ActivityMagicBallBindingImpl;
import com.drabenix.wawaji.databinding.ActivityMagicBallNewBindingImpl;
import com.drabenix.wawaji.databinding.ActivityMainCnBindingImpl;
import com.drabenix.wawaji.databinding.ActivityMsgCenterBindingImpl;
import com.drabenix.wawaji.databinding.ActivityMsgDetailBindingImpl;
import com.drabenix.wawaji.databinding.ActivityMyPocketBindingImpl;
import com.drabenix.wawaji.databinding.ActivityOtherUserAchieveBindingImpl;
import com.drabenix.wawaji.databinding.ActivityPersonalCenterBindingImpl;
import com.drabenix.wawaji.databinding.ActivityRoomJpRecordBindingImpl;
import com.drabenix.wawaji.databinding.ActivitySelectVoucherBindingImpl;
import com.drabenix.wawaji.databinding.ActivitySettingsBindingImpl;
import com.drabenix.wawaji.databinding.ActivityShareSelectBindingImpl;
import com.drabenix.wawaji.databinding.ActivitySimpleListBindingImpl;
import com.drabenix.wawaji.databinding.ActivitySimpleTabBindingImpl;
import com.drabenix.wawaji.databinding.ActivityTaskCenterBindingImpl;
import com.drabenix.wawaji.databinding.ActivityTopUpNewBindingImpl;
import com.drabenix.wawaji.databinding.ActivityTrophyBindingImpl;
import com.drabenix.wawaji.databinding.ActivityUnregisterAccountBindingImpl;
import com.drabenix.wawaji.databinding.ActivityUpdateAgeBindingImpl;
import com.drabenix.wawaji.databinding.ActivityVerifyInvitePostBindingImpl;
import com.drabenix.wawaji.databinding.DialogAgeRejectBindingImpl;
import com.drabenix.wawaji.databinding.DialogAgeSubmitBindingImpl;
import com.drabenix.wawaji.databinding.DialogAutoDropSetttingBindingImpl;
import com.drabenix.wawaji.databinding.DialogAwardCoinsBindingImpl;
import com.drabenix.wawaji.databinding.DialogBackBajiListBindingImpl;
import com.drabenix.wawaji.databinding.DialogBuyMonthCardSuccessBindingImpl;
import com.drabenix.wawaji.databinding.DialogConfirmBindingImpl;
import com.drabenix.wawaji.databinding.DialogDbRulesBindingImpl;
import com.drabenix.wawaji.databinding.DialogFiveTimeWarningBindingImpl;
import com.drabenix.wawaji.databinding.DialogForbidUnderAgeBindingImpl;
import com.drabenix.wawaji.databinding.DialogGameCoinsNotEnoughBindingImpl;
import com.drabenix.wawaji.databinding.DialogGameExitConfirmBindingImpl;
import com.drabenix.wawaji.databinding.DialogGameRuleBindingImpl;
import com.drabenix.wawaji.databinding.DialogGameTopupconfirmBindingImpl;
import com.drabenix.wawaji.databinding.DialogGameWithdrawBindingImpl;
import com.drabenix.wawaji.databinding.DialogGameWithdrawResultBindingImpl;
import com.drabenix.wawaji.databinding.DialogGemBoomNetworkFailBindingImpl;
import com.drabenix.wawaji.databinding.DialogGemBoomSettleBindingImpl;
import com.drabenix.wawaji.databinding.DialogGemBoomTimeOutBindingImpl;
import com.drabenix.wawaji.databinding.DialogGemBoomVipUniqueBindingImpl;
import com.drabenix.wawaji.databinding.DialogGetJpPrizeBindingImpl;
import com.drabenix.wawaji.databinding.DialogGoldCoinNetworkFailBindingImpl;
import com.drabenix.wawaji.databinding.DialogGoldCoinSettleBindingImpl;
import com.drabenix.wawaji.databinding.DialogGoldCoinTimeOutBindingImpl;
import com.drabenix.wawaji.databinding.DialogGoldCoinVipUniqueBindingImpl;
import com.drabenix.wawaji.databinding.DialogInGameTopupBindingImpl;
import com.drabenix.wawaji.databinding.DialogJpPrizeBindingImpl;
import com.drabenix.wawaji.databinding.DialogLinkPhoneBindingImpl;
import com.drabenix.wawaji.databinding.DialogLuckyTableBindingImpl;
import com.drabenix.wawaji.databinding.DialogMagicBallFixBindingImpl;
import com.drabenix.wawaji.databinding.DialogMagicRuleBindingImpl;
import com.drabenix.wawaji.databinding.DialogMailPackBindingImpl;
import com.drabenix.wawaji.databinding.DialogMobileLoginBindingImpl;
import com.drabenix.wawaji.databinding.DialogMostTimeBindingImpl;
import com.drabenix.wawaji.databinding.DialogNewLitmitedTimeDiscountBindingImpl;
import com.drabenix.wawaji.databinding.DialogNewSevenSignBindingImpl;
import com.drabenix.wawaji.databinding.DialogNewerPackBindingImpl;
import com.drabenix.wawaji.databinding.DialogNewerWelfareBindingImpl;
import com.drabenix.wawaji.databinding.DialogOnlineAwardBindingImpl;
import com.drabenix.wawaji.databinding.DialogPreparingBindingImpl;
import com.drabenix.wawaji.databinding.DialogPrivacyBindingImpl;
import com.drabenix.wawaji.databinding.DialogPrivacyConfirmBindingImpl;
import com.drabenix.wawaji.databinding.DialogQuitBindingImpl;
import com.drabenix.wawaji.databinding.DialogRealNameCertBindingImpl;
import com.drabenix.wawaji.databinding.DialogRealNameCommitBindingImpl;
import com.drabenix.wawaji.databinding.DialogRecordTipBindingImpl;
import com.drabenix.wawaji.databinding.DialogRepairNoticeBindingImpl;
import com.drabenix.wawaji.databinding.DialogResumeArcadeGameBindingImpl;
import com.drabenix.wawaji.databinding.DialogRoomMonsterRecordBindingImpl;
import com.drabenix.wawaji.databinding.DialogSettledBindingImpl;
import com.drabenix.wawaji.databinding.DialogSettlingBindingImpl;
import com.drabenix.wawaji.databinding.DialogShowPermissionBindingImpl;
import com.drabenix.wawaji.databinding.DialogTuibiAwardBindingImpl;
import com.drabenix.wawaji.databinding.DialogTuibiProblemBindingImpl;
import com.drabenix.wawaji.databinding.DialogTuibiTuibiCoinNotEnoughBindingImpl;
import com.drabenix.wawaji.databinding.DialogTwoClawDescBindingImpl;
import com.drabenix.wawaji.databinding.DialogUnreadVoucherBindingImpl;
import com.drabenix.wawaji.databinding.DialogUnregisterAccountConfirmBindingImpl;
import com.drabenix.wawaji.databinding.DialogUnregisterFailedReminderBindingImpl;
import com.drabenix.wawaji.databinding.DialogVipUniqueBindingImpl;
import com.drabenix.wawaji.databinding.FragmentArcadeGameListBindingImpl;
import com.drabenix.wawaji.databinding.FragmentPlayerShowBindingImpl;
import com.drabenix.wawaji.databinding.FragmentRoomLiveTuibiNewBindingImpl;
import com.drabenix.wawaji.databinding.FragmentRoomLiveTwoClawBindingImpl;
import com.drabenix.wawaji.databinding.FragmentTopupBindingImpl;
import com.drabenix.wawaji.databinding.FragmentUserBindingImpl;
import com.drabenix.wawaji.databinding.FragmentVoucherListBindingImpl;
import com.drabenix.wawaji.databinding.ItemFragmentBackTuibiBindingImpl;
import com.drabenix.wawaji.databinding.ItemFragmentBackTuibiBindingLandImpl;
import com.drabenix.wawaji.databinding.ItemGoldCoinLegendWatcherBindingImpl;
import com.drabenix.wawaji.databinding.ItemHomeRoomCategoryBindingImpl;
import com.drabenix.wawaji.databinding.ItemMagicBallGameWatcherBindingImpl;
import com.drabenix.wawaji.databinding.ItemPlayerShowBindingImpl;
import com.drabenix.wawaji.databinding.ItemRoomNoticeBindingImpl;
import com.drabenix.wawaji.databinding.LayoutHomeTitleBindingImpl;
import com.drabenix.wawaji.databinding.LayoutLandGameTopBindingImpl;
import com.drabenix.wawaji.databinding.LayoutTtqTitleBindingImpl;
import com.drabenix.wawaji.databinding.WidgetKeyValueBindingImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance state: the lookup table and the constants are static, and each call builds and
 * returns a new binding object. Because of that, one instance can serve any number of inflations,
 * in any order.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The private layout numbers run without gaps from 1 to 112, in the same order as the table
   * entries and the switch cases. Zero is never used, because SparseIntArray.get returns 0 for a
   * key it does not hold, and getDataBinder reads 0 as "not one of our layouts". A new layout
   * needs the next free number, a table entry and a case in the helper whose block covers that
   * number.
   */
  private static final int LAYOUT_ACTIVITYADDPLAYERSHOW = 1;

  private static final int LAYOUT_ACTIVITYARCADEROOM = 2;

  private static final int LAYOUT_ACTIVITYARCADEROOMLIST = 3;

  private static final int LAYOUT_ACTIVITYCHANGEINFO = 4;

  private static final int LAYOUT_ACTIVITYDBROOMNEW = 5;

  private static final int LAYOUT_ACTIVITYDEVICESUGGESTEDDETAIL = 6;

  private static final int LAYOUT_ACTIVITYEGGTOPUP = 7;

  private static final int LAYOUT_ACTIVITYFRAGMENTCONTAINER = 8;

  private static final int LAYOUT_ACTIVITYGACHASROOMS = 9;

  private static final int LAYOUT_ACTIVITYGAMEROOMNEW = 10;

  private static final int LAYOUT_ACTIVITYGEMBOOM = 11;

  private static final int LAYOUT_ACTIVITYGOLDCOINLEGEND = 12;

  private static final int LAYOUT_ACTIVITYINVITEAWARDV3 = 13;

  private static final int LAYOUT_ACTIVITYINVITERULE = 14;

  private static final int LAYOUT_ACTIVITYLOGIN = 15;

  private static final int LAYOUT_ACTIVITYMAGICBALL = 16;

  private static final int LAYOUT_ACTIVITYMAGICBALLNEW = 17;

  /**
   * A worked dispatch example: 18 gives (18 - 1) / 50 = 0 in getDataBinder, so activity_main_cn is
   * built by createFirstBatchBinding.
   */
  private static final int LAYOUT_ACTIVITYMAINCN = 18;

  private static final int LAYOUT_ACTIVITYMSGCENTER = 19;

  private static final int LAYOUT_ACTIVITYMSGDETAIL = 20;

  private static final int LAYOUT_ACTIVITYMYPOCKET = 21;

  private static final int LAYOUT_ACTIVITYOTHERUSERACHIEVE = 22;

  private static final int LAYOUT_ACTIVITYPERSONALCENTER = 23;

  private static final int LAYOUT_ACTIVITYROOMJPRECORD = 24;

  private static final int LAYOUT_ACTIVITYSELECTVOUCHER = 25;

  private static final int LAYOUT_ACTIVITYSETTINGS = 26;

  private static final int LAYOUT_ACTIVITYSHARESELECT = 27;

  private static final int LAYOUT_ACTIVITYSIMPLELIST = 28;

  private static final int LAYOUT_ACTIVITYSIMPLETAB = 29;

  private static final int LAYOUT_ACTIVITYTASKCENTER = 30;

  private static final int LAYOUT_ACTIVITYTOPUPNEW = 31;

  private static final int LAYOUT_ACTIVITYTROPHY = 32;

  private static final int LAYOUT_ACTIVITYUNREGISTERACCOUNT = 33;

  private static final int LAYOUT_ACTIVITYUPDATEAGE = 34;

  private static final int LAYOUT_ACTIVITYVERIFYINVITEPOST = 35;

  /**
   * The dialog numbers start here at 36 and carry on into the second block. The split between
   * helper methods depends only on the number, not on whether a layout is an activity, dialog,
   * fragment or item.
   */
  private static final int LAYOUT_DIALOGAGEREJECT = 36;

  private static final int LAYOUT_DIALOGAGESUBMIT = 37;

  private static final int LAYOUT_DIALOGAUTODROPSETTTING = 38;

  private static final int LAYOUT_DIALOGAWARDCOINS = 39;

  private static final int LAYOUT_DIALOGBACKBAJILIST = 40;

  private static final int LAYOUT_DIALOGBUYMONTHCARDSUCCESS = 41;

  private static final int LAYOUT_DIALOGCONFIRM = 42;

  private static final int LAYOUT_DIALOGDBRULES = 43;

  private static final int LAYOUT_DIALOGFIVETIMEWARNING = 44;

  private static final int LAYOUT_DIALOGFORBIDUNDERAGE = 45;

  private static final int LAYOUT_DIALOGGAMECOINSNOTENOUGH = 46;

  private static final int LAYOUT_DIALOGGAMEEXITCONFIRM = 47;

  private static final int LAYOUT_DIALOGGAMERULE = 48;

  private static final int LAYOUT_DIALOGGAMETOPUPCONFIRM = 49;

  /**
   * 50 is the highest number in the first block, because (50 - 1) / 50 = 0. Its case must
   * therefore stay in createFirstBatchBinding.
   */
  private static final int LAYOUT_DIALOGGAMEWITHDRAW = 50;

  /**
   * 51 is the first number that gives (51 - 1) / 50 = 1. So dialog_game_withdraw_result lives in
   * createSecondBatchBinding, even though its neighbour dialog_game_withdraw is in the first
   * helper.
   */
  private static final int LAYOUT_DIALOGGAMEWITHDRAWRESULT = 51;

  private static final int LAYOUT_DIALOGGEMBOOMNETWORKFAIL = 52;

  private static final int LAYOUT_DIALOGGEMBOOMSETTLE = 53;

  private static final int LAYOUT_DIALOGGEMBOOMTIMEOUT = 54;

  private static final int LAYOUT_DIALOGGEMBOOMVIPUNIQUE = 55;

  private static final int LAYOUT_DIALOGGETJPPRIZE = 56;

  private static final int LAYOUT_DIALOGGOLDCOINNETWORKFAIL = 57;

  private static final int LAYOUT_DIALOGGOLDCOINSETTLE = 58;

  private static final int LAYOUT_DIALOGGOLDCOINTIMEOUT = 59;

  private static final int LAYOUT_DIALOGGOLDCOINVIPUNIQUE = 60;

  private static final int LAYOUT_DIALOGINGAMETOPUP = 61;

  private static final int LAYOUT_DIALOGJPPRIZE = 62;

  private static final int LAYOUT_DIALOGLINKPHONE = 63;

  private static final int LAYOUT_DIALOGLUCKYTABLE = 64;

  private static final int LAYOUT_DIALOGMAGICBALLFIX = 65;

  private static final int LAYOUT_DIALOGMAGICRULE = 66;

  private static final int LAYOUT_DIALOGMAILPACK = 67;

  private static final int LAYOUT_DIALOGMOBILELOGIN = 68;

  private static final int LAYOUT_DIALOGMOSTTIME = 69;

  private static final int LAYOUT_DIALOGNEWLITMITEDTIMEDISCOUNT = 70;

  private static final int LAYOUT_DIALOGNEWSEVENSIGN = 71;

  private static final int LAYOUT_DIALOGNEWERPACK = 72;

  private static final int LAYOUT_DIALOGNEWERWELFARE = 73;

  private static final int LAYOUT_DIALOGONLINEAWARD = 74;

  private static final int LAYOUT_DIALOGPREPARING = 75;

  private static final int LAYOUT_DIALOGPRIVACY = 76;

  private static final int LAYOUT_DIALOGPRIVACYCONFIRM = 77;

  private static final int LAYOUT_DIALOGQUIT = 78;

  private static final int LAYOUT_DIALOGREALNAMECERT = 79;

  private static final int LAYOUT_DIALOGREALNAMECOMMIT = 80;

  private static final int LAYOUT_DIALOGRECORDTIP = 81;

  private static final int LAYOUT_DIALOGREPAIRNOTICE = 82;

  private static final int LAYOUT_DIALOGRESUMEARCADEGAME = 83;

  private static final int LAYOUT_DIALOGROOMMONSTERRECORD = 84;

  private static final int LAYOUT_DIALOGSETTLED = 85;

  private static final int LAYOUT_DIALOGSETTLING = 86;

  private static final int LAYOUT_DIALOGSHOWPERMISSION = 87;

  private static final int LAYOUT_DIALOGTUIBIAWARD = 88;

  private static final int LAYOUT_DIALOGTUIBIPROBLEM = 89;

  private static final int LAYOUT_DIALOGTUIBITUIBICOINNOTENOUGH = 90;

  private static final int LAYOUT_DIALOGTWOCLAWDESC = 91;

  private static final int LAYOUT_DIALOGUNREADVOUCHER = 92;

  private static final int LAYOUT_DIALOGUNREGISTERACCOUNTCONFIRM = 93;

  private static final int LAYOUT_DIALOGUNREGISTERFAILEDREMINDER = 94;

  private static final int LAYOUT_DIALOGVIPUNIQUE = 95;

  private static final int LAYOUT_FRAGMENTARCADEGAMELIST = 96;

  private static final int LAYOUT_FRAGMENTPLAYERSHOW = 97;

  private static final int LAYOUT_FRAGMENTROOMLIVETUIBINEW = 98;

  private static final int LAYOUT_FRAGMENTROOMLIVETWOCLAW = 99;

  /**
   * 100 is the last number of the second block, because (100 - 1) / 50 = 1. fragment_topup is
   * therefore the final case of createSecondBatchBinding.
   */
  private static final int LAYOUT_FRAGMENTTOPUP = 100;

  /**
   * 101 gives (101 - 1) / 50 = 2, which starts the third block, handled by
   * createThirdBatchBinding.
   */
  private static final int LAYOUT_FRAGMENTUSER = 101;

  private static final int LAYOUT_FRAGMENTVOUCHERLIST = 102;

  /**
   * This single number covers both the portrait and the landscape form of
   * item_fragment_back_tuibi. The layout id is the same for both, and only the view tag tells them
   * apart in createThirdBatchBinding.
   */
  private static final int LAYOUT_ITEMFRAGMENTBACKTUIBI = 103;

  private static final int LAYOUT_ITEMGOLDCOINLEGENDWATCHER = 104;

  private static final int LAYOUT_ITEMHOMEROOMCATEGORY = 105;

  private static final int LAYOUT_ITEMMAGICBALLGAMEWATCHER = 106;

  private static final int LAYOUT_ITEMPLAYERSHOW = 107;

  private static final int LAYOUT_ITEMROOMNOTICE = 108;

  private static final int LAYOUT_LAYOUTHOMETITLE = 109;

  private static final int LAYOUT_LAYOUTLANDGAMETOP = 110;

  private static final int LAYOUT_LAYOUTTTQTITLE = 111;

  /**
   * 112 is the largest number and matches the initial capacity of layoutIdToType. Going past 150
   * would need a fourth block, because (151 - 1) / 50 = 3 has no case in getDataBinder.
   */
  private static final int LAYOUT_WIDGETKEYVALUE = 112;

  /**
   * Keys are R.layout resource ids and values are the private numbers above. The capacity of 112
   * equals the number of entries added in the static block below, so filling the table needs no
   * growth.
   */
  private static final SparseIntArray layoutIdToType = new SparseIntArray(112);

  static {
    // Runs once, when the class is initialised, so the table is full before any getDataBinder
    // call. Each entry pairs a layout resource with a different constant. If two entries used the
    // same resource id, the later put would replace the earlier one, and the first layout would
    // never be reached.
    layoutIdToType.put(R.layout.activity_add_player_show, LAYOUT_ACTIVITYADDPLAYERSHOW);
    layoutIdToType.put(R.layout.activity_arcade_room, LAYOUT_ACTIVITYARCADEROOM);
    layoutIdToType.put(R.layout.activity_arcade_room_list, LAYOUT_ACTIVITYARCADEROOMLIST);
    layoutIdToType.put(R.layout.activity_change_info, LAYOUT_ACTIVITYCHANGEINFO);
    layoutIdToType.put(R.layout.activity_db_room_new, LAYOUT_ACTIVITYDBROOMNEW);
    layoutIdToType.put(R.layout.activity_device_suggested_detail, LAYOUT_ACTIVITYDEVICESUGGESTEDDETAIL);
    layoutIdToType.put(R.layout.activity_egg_top_up, LAYOUT_ACTIVITYEGGTOPUP);
    layoutIdToType.put(R.layout.activity_fragment_container, LAYOUT_ACTIVITYFRAGMENTCONTAINER);
    layoutIdToType.put(R.layout.activity_gachas_rooms, LAYOUT_ACTIVITYGACHASROOMS);
    layoutIdToType.put(R.layout.activity_game_room_new, LAYOUT_ACTIVITYGAMEROOMNEW);
    layoutIdToType.put(R.layout.activity_gem_boom, LAYOUT_ACTIVITYGEMBOOM);
    layoutIdToType.put(R.layout.activity_gold_coin_legend, LAYOUT_ACTIVITYGOLDCOINLEGEND);
    layoutIdToType.put(R.layout.activity_invite_award_v3, LAYOUT_ACTIVITYINVITEAWARDV3);
    layoutIdToType.put(R.layout.activity_invite_rule, LAYOUT_ACTIVITYINVITERULE);
    layoutIdToType.put(R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    layoutIdToType.put(R.layout.activity_magic_ball, LAYOUT_ACTIVITYMAGICBALL);
    layoutIdToType.put(R.layout.activity_magic_ball_new, LAYOUT_ACTIVITYMAGICBALLNEW);
    layoutIdToType.put(R.layout.activity_main_cn, LAYOUT_ACTIVITYMAINCN);
    layoutIdToType.put(R.layout.activity_msg_center, LAYOUT_ACTIVITYMSGCENTER);
    layoutIdToType.put(R.layout.activity_msg_detail, LAYOUT_ACTIVITYMSGDETAIL);
    layoutIdToType.put(R.layout.activity_my_pocket, LAYOUT_ACTIVITYMYPOCKET);
    layoutIdToType.put(R.layout.activity_other_user_achieve, LAYOUT_ACTIVITYOTHERUSERACHIEVE);
    layoutIdToType.put(R.layout.activity_personal_center, LAYOUT_ACTIVITYPERSONALCENTER);
    layoutIdToType.put(R.layout.activity_room_jp_record, LAYOUT_ACTIVITYROOMJPRECORD);
    layoutIdToType.put(R.layout.activity_select_voucher, LAYOUT_ACTIVITYSELECTVOUCHER);
    layoutIdToType.put(R.layout.activity_settings, LAYOUT_ACTIVITYSETTINGS);
    layoutIdToType.put(R.layout.activity_share_select, LAYOUT_ACTIVITYSHARESELECT);
    layoutIdToType.put(R.layout.activity_simple_list, LAYOUT_ACTIVITYSIMPLELIST);
    layoutIdToType.put(R.layout.activity_simple_tab, LAYOUT_ACTIVITYSIMPLETAB);
    layoutIdToType.put(R.layout.activity_task_center, LAYOUT_ACTIVITYTASKCENTER);
    layoutIdToType.put(R.layout.activity_top_up_new, LAYOUT_ACTIVITYTOPUPNEW);
    layoutIdToType.put(R.layout.activity_trophy, LAYOUT_ACTIVITYTROPHY);
    layoutIdToType.put(R.layout.activity_unregister_account, LAYOUT_ACTIVITYUNREGISTERACCOUNT);
    layoutIdToType.put(R.layout.activity_update_age, LAYOUT_ACTIVITYUPDATEAGE);
    layoutIdToType.put(R.layout.activity_verify_invite_post, LAYOUT_ACTIVITYVERIFYINVITEPOST);
    layoutIdToType.put(R.layout.dialog_age_reject, LAYOUT_DIALOGAGEREJECT);
    layoutIdToType.put(R.layout.dialog_age_submit, LAYOUT_DIALOGAGESUBMIT);
    layoutIdToType.put(R.layout.dialog_auto_drop_settting, LAYOUT_DIALOGAUTODROPSETTTING);
    layoutIdToType.put(R.layout.dialog_award_coins, LAYOUT_DIALOGAWARDCOINS);
    layoutIdToType.put(R.layout.dialog_back_baji_list, LAYOUT_DIALOGBACKBAJILIST);
    layoutIdToType.put(R.layout.dialog_buy_month_card_success, LAYOUT_DIALOGBUYMONTHCARDSUCCESS);
    layoutIdToType.put(R.layout.dialog_confirm, LAYOUT_DIALOGCONFIRM);
    layoutIdToType.put(R.layout.dialog_db_rules, LAYOUT_DIALOGDBRULES);
    layoutIdToType.put(R.layout.dialog_five_time_warning, LAYOUT_DIALOGFIVETIMEWARNING);
    layoutIdToType.put(R.layout.dialog_forbid_under_age, LAYOUT_DIALOGFORBIDUNDERAGE);
    layoutIdToType.put(R.layout.dialog_game_coins_not_enough, LAYOUT_DIALOGGAMECOINSNOTENOUGH);
    layoutIdToType.put(R.layout.dialog_game_exit_confirm, LAYOUT_DIALOGGAMEEXITCONFIRM);
    layoutIdToType.put(R.layout.dialog_game_rule, LAYOUT_DIALOGGAMERULE);
    layoutIdToType.put(R.layout.dialog_game_topupconfirm, LAYOUT_DIALOGGAMETOPUPCONFIRM);
    layoutIdToType.put(R.layout.dialog_game_withdraw, LAYOUT_DIALOGGAMEWITHDRAW);
    layoutIdToType.put(R.layout.dialog_game_withdraw_result, LAYOUT_DIALOGGAMEWITHDRAWRESULT);
    layoutIdToType.put(R.layout.dialog_gem_boom_network_fail, LAYOUT_DIALOGGEMBOOMNETWORKFAIL);
    layoutIdToType.put(R.layout.dialog_gem_boom_settle, LAYOUT_DIALOGGEMBOOMSETTLE);
    layoutIdToType.put(R.layout.dialog_gem_boom_time_out, LAYOUT_DIALOGGEMBOOMTIMEOUT);
    layoutIdToType.put(R.layout.dialog_gem_boom_vip_unique, LAYOUT_DIALOGGEMBOOMVIPUNIQUE);
    layoutIdToType.put(R.layout.dialog_get_jp_prize, LAYOUT_DIALOGGETJPPRIZE);
    layoutIdToType.put(R.layout.dialog_gold_coin_network_fail, LAYOUT_DIALOGGOLDCOINNETWORKFAIL);
    layoutIdToType.put(R.layout.dialog_gold_coin_settle, LAYOUT_DIALOGGOLDCOINSETTLE);
    layoutIdToType.put(R.layout.dialog_gold_coin_time_out, LAYOUT_DIALOGGOLDCOINTIMEOUT);
    layoutIdToType.put(R.layout.dialog_gold_coin_vip_unique, LAYOUT_DIALOGGOLDCOINVIPUNIQUE);
    layoutIdToType.put(R.layout.dialog_in_game_topup, LAYOUT_DIALOGINGAMETOPUP);
    layoutIdToType.put(R.layout.dialog_jp_prize, LAYOUT_DIALOGJPPRIZE);
    layoutIdToType.put(R.layout.dialog_link_phone, LAYOUT_DIALOGLINKPHONE);
    layoutIdToType.put(R.layout.dialog_lucky_table, LAYOUT_DIALOGLUCKYTABLE);
    layoutIdToType.put(R.layout.dialog_magic_ball_fix, LAYOUT_DIALOGMAGICBALLFIX);
    layoutIdToType.put(R.layout.dialog_magic_rule, LAYOUT_DIALOGMAGICRULE);
    layoutIdToType.put(R.layout.dialog_mail_pack, LAYOUT_DIALOGMAILPACK);
    layoutIdToType.put(R.layout.dialog_mobile_login, LAYOUT_DIALOGMOBILELOGIN);
    layoutIdToType.put(R.layout.dialog_most_time, LAYOUT_DIALOGMOSTTIME);
    layoutIdToType.put(R.layout.dialog_new_litmited_time_discount, LAYOUT_DIALOGNEWLITMITEDTIMEDISCOUNT);
    layoutIdToType.put(R.layout.dialog_new_seven_sign, LAYOUT_DIALOGNEWSEVENSIGN);
    layoutIdToType.put(R.layout.dialog_newer_pack, LAYOUT_DIALOGNEWERPACK);
    layoutIdToType.put(R.layout.dialog_newer_welfare, LAYOUT_DIALOGNEWERWELFARE);
    layoutIdToType.put(R.layout.dialog_online_award, LAYOUT_DIALOGONLINEAWARD);
    layoutIdToType.put(R.layout.dialog_preparing, LAYOUT_DIALOGPREPARING);
    layoutIdToType.put(R.layout.dialog_privacy, LAYOUT_DIALOGPRIVACY);
    layoutIdToType.put(R.layout.dialog_privacy_confirm, LAYOUT_DIALOGPRIVACYCONFIRM);
    layoutIdToType.put(R.layout.dialog_quit, LAYOUT_DIALOGQUIT);
    layoutIdToType.put(R.layout.dialog_real_name_cert, LAYOUT_DIALOGREALNAMECERT);
    layoutIdToType.put(R.layout.dialog_real_name_commit, LAYOUT_DIALOGREALNAMECOMMIT);
    layoutIdToType.put(R.layout.dialog_record_tip, LAYOUT_DIALOGRECORDTIP);
    layoutIdToType.put(R.layout.dialog_repair_notice, LAYOUT_DIALOGREPAIRNOTICE);
    layoutIdToType.put(R.layout.dialog_resume_arcade_game, LAYOUT_DIALOGRESUMEARCADEGAME);
    layoutIdToType.put(R.layout.dialog_room_monster_record, LAYOUT_DIALOGROOMMONSTERRECORD);
    layoutIdToType.put(R.layout.dialog_settled, LAYOUT_DIALOGSETTLED);
    layoutIdToType.put(R.layout.dialog_settling, LAYOUT_DIALOGSETTLING);
    layoutIdToType.put(R.layout.dialog_show_permission, LAYOUT_DIALOGSHOWPERMISSION);
    layoutIdToType.put(R.layout.dialog_tuibi_award, LAYOUT_DIALOGTUIBIAWARD);
    layoutIdToType.put(R.layout.dialog_tuibi_problem, LAYOUT_DIALOGTUIBIPROBLEM);
    layoutIdToType.put(R.layout.dialog_tuibi_tuibi_coin_not_enough, LAYOUT_DIALOGTUIBITUIBICOINNOTENOUGH);
    layoutIdToType.put(R.layout.dialog_two_claw_desc, LAYOUT_DIALOGTWOCLAWDESC);
    layoutIdToType.put(R.layout.dialog_unread_voucher, LAYOUT_DIALOGUNREADVOUCHER);
    layoutIdToType.put(R.layout.dialog_unregister_account_confirm, LAYOUT_DIALOGUNREGISTERACCOUNTCONFIRM);
    layoutIdToType.put(R.layout.dialog_unregister_failed_reminder, LAYOUT_DIALOGUNREGISTERFAILEDREMINDER);
    layoutIdToType.put(R.layout.dialog_vip_unique, LAYOUT_DIALOGVIPUNIQUE);
    layoutIdToType.put(R.layout.fragment_arcade_game_list, LAYOUT_FRAGMENTARCADEGAMELIST);
    layoutIdToType.put(R.layout.fragment_player_show, LAYOUT_FRAGMENTPLAYERSHOW);
    layoutIdToType.put(R.layout.fragment_room_live_tuibi_new, LAYOUT_FRAGMENTROOMLIVETUIBINEW);
    layoutIdToType.put(R.layout.fragment_room_live_two_claw, LAYOUT_FRAGMENTROOMLIVETWOCLAW);
    layoutIdToType.put(R.layout.fragment_topup, LAYOUT_FRAGMENTTOPUP);
    layoutIdToType.put(R.layout.fragment_user, LAYOUT_FRAGMENTUSER);
    layoutIdToType.put(R.layout.fragment_voucher_list, LAYOUT_FRAGMENTVOUCHERLIST);
    layoutIdToType.put(R.layout.item_fragment_back_tuibi, LAYOUT_ITEMFRAGMENTBACKTUIBI);
    layoutIdToType.put(R.layout.item_gold_coin_legend_watcher, LAYOUT_ITEMGOLDCOINLEGENDWATCHER);
    layoutIdToType.put(R.layout.item_home_room_category, LAYOUT_ITEMHOMEROOMCATEGORY);
    layoutIdToType.put(R.layout.item_magic_ball_game_watcher, LAYOUT_ITEMMAGICBALLGAMEWATCHER);
    layoutIdToType.put(R.layout.item_player_show, LAYOUT_ITEMPLAYERSHOW);
    layoutIdToType.put(R.layout.item_room_notice, LAYOUT_ITEMROOMNOTICE);
    layoutIdToType.put(R.layout.layout_home_title, LAYOUT_LAYOUTHOMETITLE);
    layoutIdToType.put(R.layout.layout_land_game_top, LAYOUT_LAYOUTLANDGAMETOP);
    layoutIdToType.put(R.layout.layout_ttq_title, LAYOUT_LAYOUTTTQTITLE);
    // This is the last of the 112 entries. Any layout that has a binding case below needs an entry
    // here, or its id looks up as 0 and getDataBinder returns null for it.
    layoutIdToType.put(R.layout.widget_key_value, LAYOUT_WIDGETKEYVALUE);
  }

  /**
   * Builds the binding for a layout that has a single root view. Most of the work happens in the
   * helper methods: this method only translates the id, checks that a tag exists and picks the
   * right block.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layoutId that is not in the table comes back as 0, SparseIntArray's default, rather than
    // causing an exception. For example, a layout that has no binding in this mapper yields 0
    // here.
    int localizedLayoutId = layoutIdToType.get(layoutId);
    // Only positive numbers are ours, so a 0 from an unknown id skips everything and falls through
    // to the null return at the end of the method.
    if(localizedLayoutId > 0) {
      // The tag on the root view carries the resource folder and file name that the view was
      // inflated from. The helpers compare it against a fixed string so that a view from a
      // different layout, or from a different qualifier folder, cannot be paired with the wrong
      // binding class.
      final Object tag = view.getTag();
      // A view without a tag cannot be matched to a layout variant, so this stops with an
      // exception here instead of returning a binding that would not fit the view.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Integer division sorts numbers into blocks of fifty. For example, 1 to 50 give 0, 51 to
      // 100 give 1, and 101 to 112 give 2; with 75, (75 - 1) / 50 = 1. Subtracting one first keeps
      // 50 and 100 at the ends of their blocks instead of the start of the next.
      switch((localizedLayoutId-1)/50) {
        // Block 0 covers numbers 1 to 50, that is, the activity layouts and the first group of
        // dialogs.
        case 0: {
          return createFirstBatchBinding(component, view, localizedLayoutId, tag);
        }
        // Block 1 covers numbers 51 to 100.
        case 1: {
          return createSecondBatchBinding(component, view, localizedLayoutId, tag);
        }
        // Block 2 covers numbers 101 to 112. No other block value is possible while the largest
        // number stays at 112.
        case 2: {
          return createThirdBatchBinding(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached when the layout id is not in the table. The helper methods never fall through to
    // here, because each known number either returns a binding or throws.
    return null;
  }

  /**
   * Handles numbers 1 to 50. Each case accepts exactly one tag string, made of the resource
   * folder, the file name and the suffix _0, and builds the matching binding from the component
   * and the root view. A tag of any other value raises IllegalArgumentException, and a number
   * outside this block returns null.
   */
  private ViewDataBinding createFirstBatchBinding(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Switching on the private number rather than the R.layout id keeps the case labels as
    // compile-time constants in a small, dense range.
    switch(localizedLayoutId) {
      case  LAYOUT_ACTIVITYADDPLAYERSHOW: {
        // The literal is placed first in equals, so the comparison does not depend on the tag's
        // own equals method. It is also false for tags that are not strings, such as an Integer.
        if ("layout/activity_add_player_show_0".equals(tag)) {
          return new ActivityAddPlayerShowBindingImpl(component, view);
        }
        // The message puts the received tag into the text, so a mismatch between a layout id and a
        // view inflated from some other file shows both names.
        throw new IllegalArgumentException("The tag for activity_add_player_show is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYARCADEROOM: {
        if ("layout/activity_arcade_room_0".equals(tag)) {
          return new ActivityArcadeRoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_arcade_room is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYARCADEROOMLIST: {
        if ("layout/activity_arcade_room_list_0".equals(tag)) {
          return new ActivityArcadeRoomListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_arcade_room_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYCHANGEINFO: {
        if ("layout/activity_change_info_0".equals(tag)) {
          return new ActivityChangeInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_change_info is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDBROOMNEW: {
        if ("layout/activity_db_room_new_0".equals(tag)) {
          return new ActivityDbRoomNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_db_room_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYDEVICESUGGESTEDDETAIL: {
        if ("layout/activity_device_suggested_detail_0".equals(tag)) {
          return new ActivityDeviceSuggestedDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_device_suggested_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYEGGTOPUP: {
        if ("layout/activity_egg_top_up_0".equals(tag)) {
          return new ActivityEggTopUpBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_egg_top_up is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYFRAGMENTCONTAINER: {
        if ("layout/activity_fragment_container_0".equals(tag)) {
          return new ActivityFragmentContainerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_fragment_container is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGACHASROOMS: {
        if ("layout/activity_gachas_rooms_0".equals(tag)) {
          // activity_gachas_rooms is number 9, and (9 - 1) / 50 = 0, so it is reached only through
          // this first helper.
          return new ActivityGachasRoomsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gachas_rooms is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGAMEROOMNEW: {
        if ("layout/activity_game_room_new_0".equals(tag)) {
          return new ActivityGameRoomNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_game_room_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGEMBOOM: {
        if ("layout/activity_gem_boom_0".equals(tag)) {
          return new ActivityGemBoomBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gem_boom is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYGOLDCOINLEGEND: {
        if ("layout/activity_gold_coin_legend_0".equals(tag)) {
          return new ActivityGoldCoinLegendBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_gold_coin_legend is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVITEAWARDV3: {
        if ("layout/activity_invite_award_v3_0".equals(tag)) {
          return new ActivityInviteAwardV3BindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invite_award_v3 is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYINVITERULE: {
        if ("layout/activity_invite_rule_0".equals(tag)) {
          return new ActivityInviteRuleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_invite_rule is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYLOGIN: {
        if ("layout/activity_login_0".equals(tag)) {
          return new ActivityLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAGICBALL: {
        if ("layout/activity_magic_ball_0".equals(tag)) {
          return new ActivityMagicBallBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_magic_ball is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAGICBALLNEW: {
        if ("layout/activity_magic_ball_new_0".equals(tag)) {
          return new ActivityMagicBallNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_magic_ball_new is invalid. Received: " + tag);
      }
      // Number 18 lands in block 0. The only accepted tag is the plain layout folder form, so this
      // mapper has no binding for a variant of activity_main_cn under any qualifier folder.
      case  LAYOUT_ACTIVITYMAINCN: {
        if ("layout/activity_main_cn_0".equals(tag)) {
          return new ActivityMainCnBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_main_cn is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMSGCENTER: {
        if ("layout/activity_msg_center_0".equals(tag)) {
          return new ActivityMsgCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_msg_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMSGDETAIL: {
        if ("layout/activity_msg_detail_0".equals(tag)) {
          return new ActivityMsgDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_msg_detail is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMYPOCKET: {
        if ("layout/activity_my_pocket_0".equals(tag)) {
          return new ActivityMyPocketBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_my_pocket is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYOTHERUSERACHIEVE: {
        if ("layout/activity_other_user_achieve_0".equals(tag)) {
          return new ActivityOtherUserAchieveBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_other_user_achieve is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPERSONALCENTER: {
        if ("layout/activity_personal_center_0".equals(tag)) {
          return new ActivityPersonalCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_personal_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYROOMJPRECORD: {
        if ("layout/activity_room_jp_record_0".equals(tag)) {
          return new ActivityRoomJpRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_room_jp_record is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSELECTVOUCHER: {
        if ("layout/activity_select_voucher_0".equals(tag)) {
          return new ActivitySelectVoucherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_voucher is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSETTINGS: {
        if ("layout/activity_settings_0".equals(tag)) {
          return new ActivitySettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
      }
      // The resource name in this string and the name in the R.layout entry must match. Renaming
      // the layout file means changing this tag, the error text, the table entry and the binding
      // class together.
      case  LAYOUT_ACTIVITYSHARESELECT: {
        if ("layout/activity_share_select_0".equals(tag)) {
          return new ActivityShareSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_share_select is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIMPLELIST: {
        if ("layout/activity_simple_list_0".equals(tag)) {
          return new ActivitySimpleListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_simple_list is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSIMPLETAB: {
        if ("layout/activity_simple_tab_0".equals(tag)) {
          return new ActivitySimpleTabBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_simple_tab is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTASKCENTER: {
        if ("layout/activity_task_center_0".equals(tag)) {
          return new ActivityTaskCenterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_task_center is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTOPUPNEW: {
        if ("layout/activity_top_up_new_0".equals(tag)) {
          return new ActivityTopUpNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_top_up_new is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYTROPHY: {
        if ("layout/activity_trophy_0".equals(tag)) {
          return new ActivityTrophyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_trophy is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUNREGISTERACCOUNT: {
        if ("layout/activity_unregister_account_0".equals(tag)) {
          return new ActivityUnregisterAccountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_unregister_account is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYUPDATEAGE: {
        if ("layout/activity_update_age_0".equals(tag)) {
          return new ActivityUpdateAgeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_update_age is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVERIFYINVITEPOST: {
        if ("layout/activity_verify_invite_post_0".equals(tag)) {
          return new ActivityVerifyInvitePostBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_verify_invite_post is invalid. Received: " + tag);
      }
      // The dialog cases begin here with number 36. They continue past the end of this method into
      // createSecondBatchBinding.
      case  LAYOUT_DIALOGAGEREJECT: {
        if ("layout/dialog_age_reject_0".equals(tag)) {
          return new DialogAgeRejectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_age_reject is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGAGESUBMIT: {
        if ("layout/dialog_age_submit_0".equals(tag)) {
          return new DialogAgeSubmitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_age_submit is invalid. Received: " + tag);
      }
      // The tag literal must spell the resource file name exactly as the file is named. equals is
      // case- and character-exact, so even a one-letter difference sends a correctly inflated view
      // to the exception below.
      case  LAYOUT_DIALOGAUTODROPSETTTING: {
        if ("layout/dialog_auto_drop_settting_0".equals(tag)) {
          return new DialogAutoDropSetttingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_auto_drop_settting is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGAWARDCOINS: {
        if ("layout/dialog_award_coins_0".equals(tag)) {
          return new DialogAwardCoinsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_award_coins is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBACKBAJILIST: {
        if ("layout/dialog_back_baji_list_0".equals(tag)) {
          return new DialogBackBajiListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_back_baji_list is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGBUYMONTHCARDSUCCESS: {
        if ("layout/dialog_buy_month_card_success_0".equals(tag)) {
          return new DialogBuyMonthCardSuccessBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_buy_month_card_success is invalid. Received: " + tag);
      }
      // dialog_confirm is number 42, and (42 - 1) / 50 = 0, so it is built here and not in the
      // later helpers.
      case  LAYOUT_DIALOGCONFIRM: {
        if ("layout/dialog_confirm_0".equals(tag)) {
          return new DialogConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGDBRULES: {
        if ("layout/dialog_db_rules_0".equals(tag)) {
          return new DialogDbRulesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_db_rules is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFIVETIMEWARNING: {
        if ("layout/dialog_five_time_warning_0".equals(tag)) {
          return new DialogFiveTimeWarningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_five_time_warning is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGFORBIDUNDERAGE: {
        if ("layout/dialog_forbid_under_age_0".equals(tag)) {
          return new DialogForbidUnderAgeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_forbid_under_age is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGAMECOINSNOTENOUGH: {
        if ("layout/dialog_game_coins_not_enough_0".equals(tag)) {
          return new DialogGameCoinsNotEnoughBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_game_coins_not_enough is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGAMEEXITCONFIRM: {
        if ("layout/dialog_game_exit_confirm_0".equals(tag)) {
          return new DialogGameExitConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_game_exit_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGAMERULE: {
        if ("layout/dialog_game_rule_0".equals(tag)) {
          return new DialogGameRuleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_game_rule is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGAMETOPUPCONFIRM: {
        if ("layout/dialog_game_topupconfirm_0".equals(tag)) {
          return new DialogGameTopupconfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_game_topupconfirm is invalid. Received: " + tag);
      }
      // Number 50 is the last case that this method can receive. Adding a case here for 51 or
      // above would never be reached, because getDataBinder sends those numbers to other helpers.
      case  LAYOUT_DIALOGGAMEWITHDRAW: {
        if ("layout/dialog_game_withdraw_0".equals(tag)) {
          return new DialogGameWithdrawBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_game_withdraw is invalid. Received: " + tag);
      }
    }
    // Reached only if a number from 1 to 50 has no case here. Every constant in that range
    // currently has one.
    return null;
  }

  /**
   * Handles numbers 51 to 100 with the same tag-check pattern as the first helper. It covers the
   * remaining dialogs and the first fragment layouts.
   */
  private ViewDataBinding createSecondBatchBinding(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    // Only numbers from getDataBinder's block 1 arrive here. Any other value finds no case and
    // falls through to null.
    switch(localizedLayoutId) {
      // Number 51 opens this block: (51 - 1) / 50 = 1.
      case  LAYOUT_DIALOGGAMEWITHDRAWRESULT: {
        if ("layout/dialog_game_withdraw_result_0".equals(tag)) {
          return new DialogGameWithdrawResultBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_game_withdraw_result is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGEMBOOMNETWORKFAIL: {
        if ("layout/dialog_gem_boom_network_fail_0".equals(tag)) {
          return new DialogGemBoomNetworkFailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gem_boom_network_fail is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGEMBOOMSETTLE: {
        if ("layout/dialog_gem_boom_settle_0".equals(tag)) {
          return new DialogGemBoomSettleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gem_boom_settle is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGEMBOOMTIMEOUT: {
        if ("layout/dialog_gem_boom_time_out_0".equals(tag)) {
          return new DialogGemBoomTimeOutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gem_boom_time_out is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGEMBOOMVIPUNIQUE: {
        if ("layout/dialog_gem_boom_vip_unique_0".equals(tag)) {
          return new DialogGemBoomVipUniqueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gem_boom_vip_unique is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGETJPPRIZE: {
        if ("layout/dialog_get_jp_prize_0".equals(tag)) {
          return new DialogGetJpPrizeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_get_jp_prize is invalid. Received: " + tag);
      }
      // dialog_gold_coin_network_fail is number 57, and (57 - 1) / 50 = 1, so its binding comes
      // from this second helper.
      case  LAYOUT_DIALOGGOLDCOINNETWORKFAIL: {
        if ("layout/dialog_gold_coin_network_fail_0".equals(tag)) {
          return new DialogGoldCoinNetworkFailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gold_coin_network_fail is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGOLDCOINSETTLE: {
        if ("layout/dialog_gold_coin_settle_0".equals(tag)) {
          return new DialogGoldCoinSettleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gold_coin_settle is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGOLDCOINTIMEOUT: {
        if ("layout/dialog_gold_coin_time_out_0".equals(tag)) {
          return new DialogGoldCoinTimeOutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gold_coin_time_out is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGGOLDCOINVIPUNIQUE: {
        if ("layout/dialog_gold_coin_vip_unique_0".equals(tag)) {
          return new DialogGoldCoinVipUniqueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_gold_coin_vip_unique is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGINGAMETOPUP: {
        if ("layout/dialog_in_game_topup_0".equals(tag)) {
          return new DialogInGameTopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_in_game_topup is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGJPPRIZE: {
        if ("layout/dialog_jp_prize_0".equals(tag)) {
          return new DialogJpPrizeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_jp_prize is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLINKPHONE: {
        if ("layout/dialog_link_phone_0".equals(tag)) {
          return new DialogLinkPhoneBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_link_phone is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGLUCKYTABLE: {
        if ("layout/dialog_lucky_table_0".equals(tag)) {
          return new DialogLuckyTableBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_lucky_table is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMAGICBALLFIX: {
        if ("layout/dialog_magic_ball_fix_0".equals(tag)) {
          return new DialogMagicBallFixBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_magic_ball_fix is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMAGICRULE: {
        if ("layout/dialog_magic_rule_0".equals(tag)) {
          return new DialogMagicRuleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_magic_rule is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMAILPACK: {
        if ("layout/dialog_mail_pack_0".equals(tag)) {
          return new DialogMailPackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_mail_pack is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMOBILELOGIN: {
        if ("layout/dialog_mobile_login_0".equals(tag)) {
          return new DialogMobileLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_mobile_login is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGMOSTTIME: {
        if ("layout/dialog_most_time_0".equals(tag)) {
          return new DialogMostTimeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_most_time is invalid. Received: " + tag);
      }
      // The literal and the class name repeat the resource name exactly as it stands. All of them,
      // including the R.layout entry, must change together if the file is renamed.
      case  LAYOUT_DIALOGNEWLITMITEDTIMEDISCOUNT: {
        if ("layout/dialog_new_litmited_time_discount_0".equals(tag)) {
          return new DialogNewLitmitedTimeDiscountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_new_litmited_time_discount is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNEWSEVENSIGN: {
        if ("layout/dialog_new_seven_sign_0".equals(tag)) {
          return new DialogNewSevenSignBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_new_seven_sign is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNEWERPACK: {
        if ("layout/dialog_newer_pack_0".equals(tag)) {
          return new DialogNewerPackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_newer_pack is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGNEWERWELFARE: {
        if ("layout/dialog_newer_welfare_0".equals(tag)) {
          return new DialogNewerWelfareBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_newer_welfare is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGONLINEAWARD: {
        if ("layout/dialog_online_award_0".equals(tag)) {
          return new DialogOnlineAwardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_online_award is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPREPARING: {
        if ("layout/dialog_preparing_0".equals(tag)) {
          return new DialogPreparingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_preparing is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPRIVACY: {
        if ("layout/dialog_privacy_0".equals(tag)) {
          return new DialogPrivacyBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_privacy is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGPRIVACYCONFIRM: {
        if ("layout/dialog_privacy_confirm_0".equals(tag)) {
          return new DialogPrivacyConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_privacy_confirm is invalid. Received: " + tag);
      }
      // dialog_quit is number 78, and (78 - 1) / 50 = 1, so it is dispatched to this method.
      case  LAYOUT_DIALOGQUIT: {
        if ("layout/dialog_quit_0".equals(tag)) {
          return new DialogQuitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_quit is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREALNAMECERT: {
        if ("layout/dialog_real_name_cert_0".equals(tag)) {
          return new DialogRealNameCertBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_real_name_cert is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREALNAMECOMMIT: {
        if ("layout/dialog_real_name_commit_0".equals(tag)) {
          return new DialogRealNameCommitBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_real_name_commit is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRECORDTIP: {
        if ("layout/dialog_record_tip_0".equals(tag)) {
          return new DialogRecordTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_record_tip is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGREPAIRNOTICE: {
        if ("layout/dialog_repair_notice_0".equals(tag)) {
          return new DialogRepairNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_repair_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGRESUMEARCADEGAME: {
        if ("layout/dialog_resume_arcade_game_0".equals(tag)) {
          return new DialogResumeArcadeGameBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_resume_arcade_game is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGROOMMONSTERRECORD: {
        if ("layout/dialog_room_monster_record_0".equals(tag)) {
          return new DialogRoomMonsterRecordBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_room_monster_record is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSETTLED: {
        if ("layout/dialog_settled_0".equals(tag)) {
          return new DialogSettledBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_settled is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSETTLING: {
        if ("layout/dialog_settling_0".equals(tag)) {
          return new DialogSettlingBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_settling is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGSHOWPERMISSION: {
        if ("layout/dialog_show_permission_0".equals(tag)) {
          return new DialogShowPermissionBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_show_permission is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTUIBIAWARD: {
        if ("layout/dialog_tuibi_award_0".equals(tag)) {
          return new DialogTuibiAwardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tuibi_award is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTUIBIPROBLEM: {
        if ("layout/dialog_tuibi_problem_0".equals(tag)) {
          return new DialogTuibiProblemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tuibi_problem is invalid. Received: " + tag);
      }
      // Number 90 sits in block 1. Its tag string repeats the word tuibi just as the resource file
      // name does, because the comparison is against the exact file name.
      case  LAYOUT_DIALOGTUIBITUIBICOINNOTENOUGH: {
        if ("layout/dialog_tuibi_tuibi_coin_not_enough_0".equals(tag)) {
          return new DialogTuibiTuibiCoinNotEnoughBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_tuibi_tuibi_coin_not_enough is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGTWOCLAWDESC: {
        if ("layout/dialog_two_claw_desc_0".equals(tag)) {
          return new DialogTwoClawDescBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_two_claw_desc is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUNREADVOUCHER: {
        if ("layout/dialog_unread_voucher_0".equals(tag)) {
          return new DialogUnreadVoucherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_unread_voucher is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUNREGISTERACCOUNTCONFIRM: {
        if ("layout/dialog_unregister_account_confirm_0".equals(tag)) {
          return new DialogUnregisterAccountConfirmBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_unregister_account_confirm is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGUNREGISTERFAILEDREMINDER: {
        if ("layout/dialog_unregister_failed_reminder_0".equals(tag)) {
          return new DialogUnregisterFailedReminderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_unregister_failed_reminder is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGVIPUNIQUE: {
        if ("layout/dialog_vip_unique_0".equals(tag)) {
          return new DialogVipUniqueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_vip_unique is invalid. Received: " + tag);
      }
      // The fragment layouts begin at number 96, still inside block 1. So the fragment group is
      // split between this helper and the next.
      case  LAYOUT_FRAGMENTARCADEGAMELIST: {
        if ("layout/fragment_arcade_game_list_0".equals(tag)) {
          return new FragmentArcadeGameListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_arcade_game_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPLAYERSHOW: {
        if ("layout/fragment_player_show_0".equals(tag)) {
          return new FragmentPlayerShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_player_show is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTROOMLIVETUIBINEW: {
        if ("layout/fragment_room_live_tuibi_new_0".equals(tag)) {
          return new FragmentRoomLiveTuibiNewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_room_live_tuibi_new is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTROOMLIVETWOCLAW: {
        if ("layout/fragment_room_live_two_claw_0".equals(tag)) {
          return new FragmentRoomLiveTwoClawBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_room_live_two_claw is invalid. Received: " + tag);
      }
      // Number 100 is the last value that maps to block 1, because (100 - 1) / 50 = 1, which makes
      // this the final case this method handles.
      case  LAYOUT_FRAGMENTTOPUP: {
        if ("layout/fragment_topup_0".equals(tag)) {
          return new FragmentTopupBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_topup is invalid. Received: " + tag);
      }
    }
    // Reached only for numbers that have no case here. Every constant from 51 to 100 is present.
    return null;
  }

  /**
   * Handles numbers 101 to 112: the last fragments, the list items, the small layouts and the
   * key-value widget. It follows the same tag-check pattern as the other two helpers, except for
   * one layout that accepts two tags.
   */
  private ViewDataBinding createThirdBatchBinding(DataBindingComponent component, View view,
      int localizedLayoutId, Object tag) {
    switch(localizedLayoutId) {
      // Number 101 opens this block: (101 - 1) / 50 = 2.
      case  LAYOUT_FRAGMENTUSER: {
        if ("layout/fragment_user_0".equals(tag)) {
          return new FragmentUserBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_user is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTVOUCHERLIST: {
        if ("layout/fragment_voucher_list_0".equals(tag)) {
          return new FragmentVoucherListBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_voucher_list is invalid. Received: " + tag);
      }
      // This layout has two inflated forms that share one R.layout id. The tag decides which of
      // the two binding classes is built.
      case  LAYOUT_ITEMFRAGMENTBACKTUIBI: {
        // The tag from the default layout folder selects the portrait binding class.
        if ("layout/item_fragment_back_tuibi_0".equals(tag)) {
          return new ItemFragmentBackTuibiBindingImpl(component, view);
        }
        // A tag from the layout-land folder means the view was inflated from the landscape
        // resource. It is built as a separate binding class, because that file's view structure
        // can differ from the default one.
        if ("layout-land/item_fragment_back_tuibi_0".equals(tag)) {
          return new ItemFragmentBackTuibiBindingLandImpl(component, view);
        }
        // Reached when the tag matches neither folder, for example a view from another file passed
        // with this layout id.
        throw new IllegalArgumentException("The tag for item_fragment_back_tuibi is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMGOLDCOINLEGENDWATCHER: {
        if ("layout/item_gold_coin_legend_watcher_0".equals(tag)) {
          return new ItemGoldCoinLegendWatcherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_gold_coin_legend_watcher is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMEROOMCATEGORY: {
        if ("layout/item_home_room_category_0".equals(tag)) {
          return new ItemHomeRoomCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_home_room_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMAGICBALLGAMEWATCHER: {
        if ("layout/item_magic_ball_game_watcher_0".equals(tag)) {
          return new ItemMagicBallGameWatcherBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_magic_ball_game_watcher is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPLAYERSHOW: {
        if ("layout/item_player_show_0".equals(tag)) {
          return new ItemPlayerShowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_player_show is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMROOMNOTICE: {
        if ("layout/item_room_notice_0".equals(tag)) {
          return new ItemRoomNoticeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_room_notice is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTHOMETITLE: {
        if ("layout/layout_home_title_0".equals(tag)) {
          return new LayoutHomeTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_home_title is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTLANDGAMETOP: {
        if ("layout/layout_land_game_top_0".equals(tag)) {
          return new LayoutLandGameTopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_land_game_top is invalid. Received: " + tag);
      }
      case  LAYOUT_LAYOUTTTQTITLE: {
        if ("layout/layout_ttq_title_0".equals(tag)) {
          return new LayoutTtqTitleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_ttq_title is invalid. Received: " + tag);
      }
      // Number 112 is the highest constant and the last case. A new layout numbered 113 to 150
      // would go in this method.
      case  LAYOUT_WIDGETKEYVALUE: {
        if ("layout/widget_key_value_0".equals(tag)) {
          return new WidgetKeyValueBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for widget_key_value is invalid. Received: " + tag);
      }
    }
    // Reached only for numbers above 112 or otherwise not listed. Neither can come from the
    // current table.
    return null;
  }

  /**
   * Handles layouts whose inflation produced several root views, using the first view's tag. In
   * this mapper it returns a binding for no layout: after the checks, the result is null for every
   * input that does not throw.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array gives null before any lookup, so views[0] below is only read when at
    // least one element exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same translation as the single-view method. Unknown ids become 0 and skip the tag
    // check.
    int localizedLayoutId = layoutIdToType.get(layoutId);
    // For a known layout, the only effect of this block is the tag check. No case here constructs
    // a binding.
    if(localizedLayoutId > 0) {
      // Only the first view's tag is examined. Tags on the other views in the array are not read.
      final Object tag = views[0].getTag();
      // A missing tag on a known layout is an error here too, so this method fails the same way as
      // the single-view one, instead of silently returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Every path that does not throw ends here. A caller passing several root views for any of the
    // 112 layouts gets null.
    return null;
  }

  /**
   * Returns the other mappers that sit beside this one. Layout ids this class does not know, which
   * return null from getDataBinder, can then be looked up in the library's own mapper.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single mapper added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The fully qualified name is needed because that class has the same simple name as this one.
    // Each call creates a new instance of it.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The list is newly built on every call, so a caller that changes it does not affect later
    // calls.
    return result;
  }
}
