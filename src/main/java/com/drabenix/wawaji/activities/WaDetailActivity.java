/*
 * Shows one grab record, passed in as JSON through the launching intent, and lets the user
 * exchange it for coins or gems. onCreate decodes the record and the ratio extra, then
 * refreshDetail fills every bound view. For records of type 2 it also calls loadSynthesizeInfo,
 * which fetches the source dolls and shows their images. convert and convertGems each ask for
 * confirmation, then send the same exchange request with a different type value. On success they
 * post a ToggleState event, store the returned coin count, set RESULT_OK, and disable both buttons
 * once the message dialog is closed.
 */
package com.drabenix.wawaji.activities;

import com.google.gson.Gson;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.RequestBody;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.data.CombineBean;
import com.drabenix.wawaji.network.data.CombineDetailBean;
import com.drabenix.wawaji.network.data.GrabBean;
import com.drabenix.wawaji.network.response.ConvertResp;
import com.drabenix.wawaji.network.response.GrabInfoResp;
import com.drabenix.wawaji.utils.DateUtils;
import com.drabenix.wawaji.utils.DialogUtils;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.ToggleState;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.glide.GlideRequests;

import org.greenrobot.eventbus.EventBus;

public class WaDetailActivity extends BaseActivity {

  @BindView(R.id.doll_image) ImageView dollImage;
  @BindView(R.id.doll_name) TextView dollName;
  @BindView(R.id.timestamp) TextView timestamp;
  @BindView(R.id.result) TextView result;
  @BindView(R.id.game_number) TextView gameNumber;
  @BindView(R.id.deadline_state) TextView deadLineState;
  @BindView(R.id.enable_price) TextView enablePrice;
  @BindView(R.id.convert) TextView convert;
  @BindView(R.id.convert_gems) TextView convertGems;
  @BindView(R.id.game_number_layout) RelativeLayout gameNumberLayout;
  @BindView(R.id.synthesize_layout) RelativeLayout synthesizeLayout;
  @BindView(R.id.first_iv) ImageView firstIV;
  @BindView(R.id.second_iv) ImageView secondIV;
  @BindView(R.id.third_iv) ImageView thirdIV;
  @BindView(R.id.iv_synthesize) ImageView ivSynthesize;
  @BindView(R.id.iv_high_synthesize) ImageView ivHighSynthesize;
  @BindView(R.id.tv_level) TextView tvLevel;
  @BindView(R.id.tv_curr_lv) TextView tvCurrLv;
  @BindView(R.id.layout_gems) View layoutGems;
  @BindView(R.id.convert_to_gems_desc) TextView convertGemDesc;

  /**
   * Decoded in onCreate before refreshDetail runs; every method below reads it.
   */
  private GrabBean grabBean;
  /**
   * Multiplier from the record's coins to the shown exchange value; it falls back to 5 when the
   * intent lacks a "ratio" extra.
   */
  private int ratio;
  /**
   * The same object as this; the anonymous observer in loadSynthesizeInfo uses it as the Glide
   * context.
   */
  private WaDetailActivity activity;

  @Override protected int getLayoutId() {
    return R.layout.activity_wa_detail;
  }

  /**
   * Fills every view from grabBean and sets the enabled state of both exchange buttons; the
   * synthesis images arrive later through loadSynthesizeInfo.
   */
  private void refreshDetail() {
    dollName.setText(String.format(WaApplication.getInstance().getString(R.string.doll_name_count),
        grabBean.getDoll().getName(), grabBean.getCount()));
    timestamp.setText(DateUtils.formatIsoToDateTime(grabBean.getCreatedAt()));
    // Priority of the result label: any appeal wins, then a type other than 1 shows the catch
    // text, and type 1 shows the award text.
    if (grabBean.getAppeal() != null) {
      result.setText(R.string.appeal_compensation);
    } else if (grabBean.getType() != 1) {
      result.setText(WaApplication.getInstance().getString(R.string.catch_success));
    } else {
      result.setText(R.string.award);
    }

    // Type 2 swaps the game-number row for the synthesis panel and starts the asynchronous fetch
    // that fills it.
    if (grabBean.getType() == 2) {
      gameNumberLayout.setVisibility(View.GONE);
      synthesizeLayout.setVisibility(View.VISIBLE);

      loadSynthesizeInfo();
    } else {
      gameNumberLayout.setVisibility(View.VISIBLE);
      synthesizeLayout.setVisibility(View.GONE);

      gameNumber.setText(String.valueOf(grabBean.getUid()));
    }
    tvCurrLv.setText(String.format("Lv%s", grabBean.getDoll().getLevel()));
    // val is the number of milliseconds left before expiry. If it is positive, the deadline text
    // shows the time left; otherwise the expired text shows -val, the time since expiry.
    long val = grabBean.getDollExpiredAt() - System.currentTimeMillis();
    String s =
        val > 0 ? String.format(WaApplication.getInstance().getString(R.string.deadline),
            DateUtils.formatTimeAgo(grabBean.getCreatedAt()), DateUtils.formatDurationShort(val))
            : String.format(WaApplication.getInstance().getString(R.string.expired_status),
                DateUtils.formatTimeAgo(grabBean.getCreatedAt()),
                DateUtils.formatDurationShort(-val));
    // An expiry of 0 overrides both branches above, because 0 minus the current time would
    // otherwise read as long expired.
    if (grabBean.getDollExpiredAt() == 0) {
      s =
          String.format(WaApplication.getInstance().getString(R.string.no_deadline),
              DateUtils.formatTimeAgo(grabBean.getCreatedAt()));
    }
    deadLineState.setText(s);

    //向上取整到10的倍数
    long scores = grabBean.getCoins() * ratio;
    // Rounds up to a multiple of 10. For example, 7 coins × ratio 5 = 35; 35 % 10 = 5, so 5 is
    // added, giving 40. An exact multiple such as 40 stays unchanged.
    if( scores % 10 != 0 ){
      scores += 10 - scores % 10;
    }
    // The total scales with count. A server-supplied per-item exchangeCoins replaces the computed
    // value, e.g. 30 × count 2 = 60.
    long s1 = scores * grabBean.getCount();
    if( grabBean.getExchangeCoins() != null ){
      s1 = grabBean.getExchangeCoins().longValue() * grabBean.getCount();
    }
    enablePrice.setText("可兑换" + String.format(WaApplication.getInstance().getString(R.string.coins_num),
        s1));
    GlideRequests.with(this)
        .load(grabBean.getDoll().getCoverimg())
        .into(dollImage);

    // Both buttons start disabled. They are re-enabled only when the record has no bill, is not
    // under an appeal with status 0, and its combine bean has no target.
    convert.setEnabled(false);
    convertGems.setEnabled(false);
    if (grabBean.getBill() != null) {
      convert.setText(WaApplication.getInstance().getString(R.string.converted));
    } else if (grabBean.getAppeal() != null && grabBean.getAppeal().getStatus() == 0) {
      convert.setText(WaApplication.getInstance().getString(R.string.appealing));
    } else {
      CombineBean bean = grabBean.getCombineBean();
      if (bean.getTo() != null) {
        convert.setText(WaApplication.getInstance().getString(R.string.synthesized));
      } else {
        convert.setEnabled(true);
        convert.setText(WaApplication.getInstance().getString(R.string.convert_coins));
      }
    }

    convertGemDesc.setText("可兑换" + grabBean.getExchangeGems() + "钻石");
    // A gem value of 0 hides the whole gem row. Otherwise the gem button follows the same state
    // rules as the coin button, with its own texts.
    if( grabBean.getExchangeGems() == 0 ){
      layoutGems.setVisibility(View.GONE);
    }else{
      layoutGems.setVisibility(View.VISIBLE);
      if (grabBean.getBill() != null) {
        convertGems.setText(WaApplication.getInstance().getString(R.string.converted));
      } else if (grabBean.getAppeal() != null && grabBean.getAppeal().getStatus() == 0) {
        convertGems.setText(WaApplication.getInstance().getString(R.string.appealing));
      } else {
        CombineBean bean = grabBean.getCombineBean();
        if (bean.getTo() != null) {
          convertGems.setText(WaApplication.getInstance().getString(R.string.synthesized));
        } else {
          convertGems.setEnabled(true);
          convertGems.setText("兑换钻石");
        }
      }
    }
  }

  /**
   * Fetches the full grab by id. The request runs on the IO scheduler, and the result is handled
   * on the main thread, where the views may be touched.
   */
  private void loadSynthesizeInfo() {
    ApiRepository.getService()
        .getGrabInfo(UserStore.getToken(), grabBean.get_id())
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<GrabInfoResp>() {
          @Override public void onNext(GrabInfoResp infoResp) {
            super.onNext(infoResp);
            // Acts only on an ok response whose grab is still type 2; anything else leaves the
            // panel as refreshDetail set it.
            if (infoResp.isOk() && infoResp.getGrab().getType() == 2) {
              CombineDetailBean bean = infoResp.getGrab().getCombineBean();
              // At least one source doll is required. When it is present, the result label is
              // hidden to make room for the synthesis panel.
              if( bean != null && bean.getDolls() != null  && bean.getDolls().size() > 0 ) {
                result.setVisibility(View.GONE);
                // This is the level gap between this doll and the first source doll. For example,
                // Lv3 made from Lv2 gives 1 and shows the plain icon; any other gap shows the high
                // icon.
                int level = grabBean.getDoll().getLevel() - bean.getDolls().get(0).getLevel();
                if( level == 1 ) {
                  ivSynthesize.setVisibility(View.VISIBLE);
                }else{
                  ivHighSynthesize.setVisibility(View.VISIBLE);
                }
                tvLevel.setText(String.format("Lv%s", bean.getDolls().get(0).getLevel()));
                //图片显示
                GlideRequests.with(activity).load(bean.getDolls().get(0).getCoverimg()).into(firstIV);
                // The second and third images load only when the list has that many entries; with
                // fewer dolls those views keep whatever they showed before.
                if (bean.getDolls().size() > 1) {
                  GlideRequests.with(activity).load(bean.getDolls().get(1).getCoverimg()).into(secondIV);
                }
                if (bean.getDolls().size() > 2) {
                  GlideRequests.with(activity).load(bean.getDolls().get(2).getCoverimg()).into(thirdIV);
                }
              }
            }
          }

          // Registers the subscription through addDisposable.
          @Override public void onSubscribe(Disposable d) {
            addDisposable(d);
          }
        });
  }

  @OnClick(R.id.back) void back() {
    onBackPressed();
  }

  /**
   * After confirmation, posts {token, grab_id, type: 0}; type 0 asks for coins, while convertGems
   * sends 1 for gems.
   */
  @OnClick(R.id.convert) void convert() {
    AlertDialog.Builder builder = DialogUtils.buildConfirmDialog(this, null, WaApplication.getInstance()
            .getString(R.string.confirm_to_exchange),
        new DialogInterface.OnClickListener() {
          @Override public void onClick(final DialogInterface dialog, int which) {
            String[] keys = new String[] { "token", "grab_id", "type"};
            Object[] vals = new Object[] { UserStore.getToken(), grabBean.get_id(), 0 };
            RequestBody body = RequestBody.create(JsonMediaType.JSON,
                JsonUtils.toJsonObject(keys, vals).toString());
            ApiRepository.getService()
                .exchangeGrab(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ConvertResp>() {
                  @Override public void onNext(ConvertResp convertResp) {
                    super.onNext(convertResp);
                    // Nothing here reacts to a response that is not ok; the buttons and stored
                    // coins then stay as they were.
                    if (convertResp.isOk()) {
                      dialog.dismiss();
                      //兑换成功后发送事件
                      EventBus.getDefault().post(new ToggleState(true));
                      UserStore.setCoins(convertResp.getUser_coins());
                      setResult(RESULT_OK);
                      DialogUtils.showMessageDialog(WaDetailActivity.this,
                          WaApplication.getInstance().getString(R.string.exchange_success), true,
                          WaDetailActivity.this.getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialogInterface, int i) {
                              dialogInterface.dismiss();
                              // Both buttons are disabled only when the user closes the success
                              // dialog, because either exchange uses up the record.
                              convert.setEnabled(false);
                              convertGems.setEnabled(false);
                            }
                          });
                    }
                  }

                  @Override public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    addDisposable(d);
                  }
                });
          }
        });
    // A cancelable dialog can be dismissed with back or an outside tap without sending any
    // request.
    builder.setCancelable(true);
    builder.show();
  }

  /**
   * Mirrors convert with type 1 and a fixed success message; the response's user_coins is still
   * written to UserStore.
   */
  @OnClick(R.id.convert_gems) void convertGems() {
    AlertDialog.Builder builder = DialogUtils.buildConfirmDialog(this, null, WaApplication.getInstance()
            .getString(R.string.confirm_to_exchange),
        new DialogInterface.OnClickListener() {
          @Override public void onClick(final DialogInterface dialog, int which) {
            String[] keys = new String[] { "token", "grab_id", "type"};
            Object[] vals = new Object[] { UserStore.getToken(), grabBean.get_id(), 1 };
            RequestBody body = RequestBody.create(JsonMediaType.JSON,
                JsonUtils.toJsonObject(keys, vals).toString());
            ApiRepository.getService()
                .exchangeGrab(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<ConvertResp>() {
                  @Override public void onNext(ConvertResp convertResp) {
                    super.onNext(convertResp);
                    if (convertResp.isOk()) {
                      dialog.dismiss();
                      //兑换成功后发送事件
                      EventBus.getDefault().post(new ToggleState(true));
                      UserStore.setCoins(convertResp.getUser_coins());
                      setResult(RESULT_OK);
                      DialogUtils.showMessageDialog(WaDetailActivity.this,
                          "成功兑换钻石", true,
                          WaDetailActivity.this.getString(R.string.ok), new DialogInterface.OnClickListener() {
                            @Override public void onClick(DialogInterface dialogInterface, int i) {
                              dialogInterface.dismiss();
                              convert.setEnabled(false);
                              convertGems.setEnabled(false);
                            }
                          });
                    }
                  }

                  @Override public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    addDisposable(d);
                  }
                });
          }
        });
    builder.setCancelable(true);
    builder.show();
  }

  @Override protected void onCreate(Bundle bundle) {
    super.onCreate(bundle);
    // Records the default display with the application before the layout is filled.
    WaApplication.getInstance().saveScreenInfo(getWindowManager().getDefaultDisplay());
    setLightSystemUi();
    activity = this;
    // Must come before refreshDetail, which dereferences grabBean and its doll throughout.
    grabBean =
        new Gson().fromJson(getIntent().getStringExtra("bean"), GrabBean.class);
    ratio = getIntent().getIntExtra("ratio", 5);
    getIntent().getStringExtra("desc");

    refreshDetail();
  }
}
