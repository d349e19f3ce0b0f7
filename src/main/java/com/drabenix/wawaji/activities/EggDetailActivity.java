/*
 * Shows the details of one ball result passed as JSON and lets the user exchange it for coins or
 * gems. onCreate parses the "bean" extra into ballResult and then calls bindData, which fills the
 * views. For synthesis results bindData also calls loadSynthesizeInfo, which fetches the ball from
 * the server and shows up to three source dolls. Both exchange buttons open a confirm dialog whose
 * OK sends the same exchangeBall request, differing only in the "type" value. On success the coin
 * balance, the activity result and a ToggleState event are updated, and both buttons are disabled.
 * Each network subscription is passed to addDisposable.
 */
package com.drabenix.wawaji.activities;

import okhttp3.RequestBody;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.bumptech.glide.Glide;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.data.BallResultBean;
import com.drabenix.wawaji.network.data.CombineDetailBean;
import com.drabenix.wawaji.network.data.EggMachineBean;
import com.drabenix.wawaji.network.response.ConvertResp;
import com.drabenix.wawaji.network.response.EggInfoResp;
import com.drabenix.wawaji.utils.DateUtils;
import com.drabenix.wawaji.utils.DialogUtils;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.ToggleState;
import com.drabenix.wawaji.utils.UserStore;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import com.google.gson.Gson;

public class EggDetailActivity extends BaseActivity {

  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.doll_image)
  ImageView dollImage;
  @BindView(R.id.doll_name)
  TextView dollName;

  @BindView(R.id.game_number_layout)
  RelativeLayout gameNumberLayout;

  @BindView(R.id.synthesize_layout)
  RelativeLayout synthesizeLayout;

  @BindView(R.id.timestamp)
  TextView timestamp;
  @BindView(R.id.result)
  TextView result;
  @BindView(R.id.convert)
  TextView convert;
  @BindView(R.id.game_number)
  TextView gameNumber;

  @BindView(R.id.convert_gems)
  TextView convertGems;
  @BindView(R.id.convert_to_gems_desc)
  TextView convertGemDesc;

  @BindView(R.id.enable_price)
  TextView enablePrice;
  @BindView(R.id.deadline_state)
  TextView deadLineState;
  @BindView(R.id.tv_level)
  TextView tvLevel;
  @BindView(R.id.tv_curr_lv)
  TextView tvCurrLv;
  @BindView(R.id.layout_coins)
  RelativeLayout layoutCoins;
  @BindView(R.id.layout_gems)
  View layoutGems;
  @BindView(R.id.iv_synthesize)
  ImageView ivSynthesize;
  @BindView(R.id.iv_high_synthesize)
  ImageView ivHighSynthesize;
  @BindView(R.id.first_iv)
  ImageView firstIV;
  @BindView(R.id.second_iv)
  ImageView secondIV;
  @BindView(R.id.third_iv)
  ImageView thirdIV;

  private BallResultBean ballResult;

  private EggDetailActivity activity;

  /**
   * Requires ballResult, which onCreate assigns just before calling this method.
   */
  private void bindData() {

    tvTitle.setText("扭蛋详情");
    dollName.setText(ballResult.getDoll().getName());

    timestamp.setText(DateUtils.formatIsoToDateTime(ballResult.getCreatedAt()));
    // The result label depends only on the type: AWARD and SYNTHETIZE each have their own text,
    // and every other type gets the default label.
    if (ballResult.getType() == EggMachineBean.EggType.AWARD) {
      result.setText(R.string.award);
    } else if (ballResult.getType() == EggMachineBean.EggType.SYNTHETIZE) {
      result.setText("合成");
    } else {
      result.setText("扭蛋");
    }

    // A synthesis result swaps the game-number row for the synthesis row and starts the
    // asynchronous source-doll load; the source images fill in only when that request returns.
    if (ballResult.getType() == EggMachineBean.EggType.SYNTHETIZE) {
      gameNumberLayout.setVisibility(View.GONE);
      synthesizeLayout.setVisibility(View.VISIBLE);
      loadSynthesizeInfo();
    } else {
      gameNumberLayout.setVisibility(View.VISIBLE);
      synthesizeLayout.setVisibility(View.GONE);
      gameNumber.setText(String.valueOf(ballResult.getUid()));
    }

    gameNumberLayout.setVisibility(View.VISIBLE);
    gameNumber.setText(String.valueOf(ballResult.getUid()));
    tvCurrLv.setText(String.format("Lv%s", String.valueOf(ballResult.getDoll().getLevel())));
    // expiredAt is compared with System.currentTimeMillis, so it is read as milliseconds since the
    // epoch. For example, if expiredAt is now + 3,600,000, the deadline text shows 3,600,000 ms
    // remaining. If expiredAt is now − 60,000, the expired text gets −(−60,000) = 60,000, so
    // formatDurationShort always receives a positive duration.
    long now = System.currentTimeMillis();
    String state = (ballResult.getExpiredAt() - now) > 0 ? String.format(WaApplication.getInstance().getString(R.string.deadline),
        DateUtils.formatTimeAgo(ballResult.getCreatedAt()),
        DateUtils.formatDurationShort(ballResult.getExpiredAt() - now))
        :
        String.format(WaApplication.getInstance().getString(R.string.expired_status), DateUtils.formatTimeAgo(ballResult.getCreatedAt()),
            DateUtils.formatDurationShort(-(ballResult.getExpiredAt() - now)));
    // An expiredAt of 0 makes the difference negative, so the expired text was chosen above; this
    // check runs afterwards and replaces it with the no-deadline text.
    if (ballResult.getExpiredAt() == 0) {
      state = String.format(WaApplication.getInstance().getString(R.string.no_deadline), DateUtils.formatTimeAgo(ballResult.getCreatedAt()));
    }
    deadLineState.setText(state);

    long convertCoins = ballResult.getExchangeCoins();

    // A stored KEY_IVV value of 1 hides both the coin and the gem exchange rows; any other value
    // shows them.
    final long isIVV = SPUtils.getInstance().getInt("KEY_IVV");

    if (isIVV == 1) {
      layoutCoins.setVisibility(View.GONE);
      layoutGems.setVisibility(View.GONE);
    } else {
      layoutCoins.setVisibility(View.VISIBLE);
      layoutGems.setVisibility(View.VISIBLE);
    }

    enablePrice.setText("可兑换" + String.format(WaApplication.getInstance().getString(R.string.coins_num),
        convertCoins));

    Glide.with(this).load(ballResult.getDoll().getCoverimg()).into(dollImage);
    // Both buttons start disabled, and only the branches below that find the exchange still open
    // enable them again.
    convert.setEnabled(false);
    convertGems.setEnabled(false);

    // dollStatus 1, 2 and 3 each leave the coin button disabled with a status label; any other
    // value enables it.
    if (ballResult.getDollStatus() == 1) {
      convert.setText("已下单");
    } else if (ballResult.getDollStatus() == 2) {
      convert.setText("已兑换");
    } else if (ballResult.getDollStatus() == 3) {
      convert.setText("已合成");
    } else {
      convert.setEnabled(true);
      convert.setText(WaApplication.getInstance().getString(R.string.convert_coins));
    }
    // An exchangeGems of 0 hides the gem row even when KEY_IVV showed it. A non-empty billId marks
    // the gems as already exchanged, so the button keeps its disabled state.
    boolean canGemsConvert = ballResult.getExchangeGems() != 0;
    if (!canGemsConvert) {
      layoutGems.setVisibility(View.GONE);
    } else {
      convertGemDesc.setText("可兑换" + ballResult.getExchangeGems() + "钻石");
      if (!TextUtils.isEmpty(ballResult.getBillId())) {
        convertGems.setText(WaApplication.getInstance().getString(R.string.converted));
      } else {
        convertGems.setEnabled(true);
        convertGems.setText("兑换钻石");
      }
    }
  }

  private void loadSynthesizeInfo() {
    ApiRepository.getService().getBallInfo(UserStore.getToken(), ballResult.get_id(), null)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<EggInfoResp>() {
          @Override
          public void onNext(EggInfoResp resp) {
            super.onNext(resp);
            // Source dolls are drawn only when the call succeeds, the server still reports a
            // synthesis ball and the combine list holds at least one doll.
            if (resp.isOk() && resp.getBall().getType() == EggMachineBean.EggType.SYNTHETIZE) {
              CombineDetailBean combineDetailBean = resp.getBall().getCombine();
              if (combineDetailBean != null && combineDetailBean.getDolls() != null
                  && combineDetailBean.getDolls().size() > 0) {
                result.setVisibility(View.GONE);
                // This is the level gap between the result doll and the first source doll. For
                // example, a Lv4 result made from Lv2 dolls gives 2, which shows the
                // high-synthesis icon.
                int lvLevel = ballResult.getDoll().getLevel() - combineDetailBean.getDolls().get(0).getLevel();
                // one level above the source dolls: regular synthesis icon
                if (lvLevel == 1) {
                  ivSynthesize.setVisibility(View.VISIBLE);
                } else {
                  ivHighSynthesize.setVisibility(View.VISIBLE);
                }

                tvLevel.setText(String.format("Lv%s",
                    String.valueOf(combineDetailBean.getDolls().get(0).getLevel())));
                // Uses the activity field set in onCreate, because inside the observer `this`
                // refers to the observer, not the activity.
                Glide.with(activity).load(combineDetailBean.getDolls().get(0).getCoverimg()).into(firstIV);
                // Indexes 1 and 2 are read only when the list has that many source dolls.
                if (combineDetailBean.getDolls().size() > 1) {
                  Glide.with(activity).load(combineDetailBean.getDolls().get(1).getCoverimg()).into(secondIV);
                }
                if (combineDetailBean.getDolls().size() > 2) {
                  Glide.with(activity).load(combineDetailBean.getDolls().get(2).getCoverimg()).into(thirdIV);
                }
              }
            }
          }

          @Override
          public void onSubscribe(Disposable d) {
            addDisposable(d);
          }
        });
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_wa_detail;
  }

  @OnClick(R.id.back) void back() {
    onBackPressed();
  }

  @OnClick(R.id.convert) void convert() {
    DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
      @Override
      public void onClick(final DialogInterface dialog, int which) {
        String[] keys = {"token", "ball_id", "type"};
        // The keys and values are paired by index; type 0 requests a coin exchange, while the gem
        // button sends 1 in the same body.
        Object[] values = {UserStore.getToken(), ballResult.get_id(), 0};
        RequestBody requestBody = RequestBody.create(JsonMediaType.JSON, JsonUtils.toJsonObject(keys, values).toString());
        ApiRepository.getService().exchangeBall(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<ConvertResp>() {
              @Override
              public void onNext(ConvertResp convertResp) {
                super.onNext(convertResp);
                // Nothing here reacts to a non-ok response, so the confirm dialog stays open and
                // no state changes.
                if (convertResp.isOk()) {
                  dialog.dismiss();
                  // Posts ToggleState(true) to EventBus subscribers, stores the returned coin
                  // balance and sets RESULT_OK, so a caller that started this screen for a result
                  // can refresh.
                  EventBus.getDefault().post(new ToggleState(true));
                  UserStore.setCoins(convertResp.getUser_coins());
                  setResult(RESULT_OK);
                  DialogUtils.showMessageDialog(EggDetailActivity.this,
                      WaApplication.getInstance().getString(R.string.exchange_success), true,
                      getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                          dialog.dismiss();
                          // After either exchange succeeds, both buttons are disabled, so the same
                          // ball cannot be sent a second time from this screen.
                          convert.setEnabled(false);
                          convertGems.setEnabled(false);
                        }
                      });
                }
              }

              @Override
              public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
              }
            });
      }
    };
    AlertDialog.Builder builder = DialogUtils.buildConfirmDialog(this, null,
        WaApplication.getInstance().getString(R.string.confirm_to_exchange), okListener);
    builder.setCancelable(true);
    builder.show();
  }

  @OnClick(R.id.convert_gems) void convertGems() {
    DialogInterface.OnClickListener okListener = new DialogInterface.OnClickListener() {
      @Override
      public void onClick(final DialogInterface dialog, int which) {
        String[] keys = {"token", "ball_id", "type"};
        // This is the same request as the coin exchange, except for type 1.
        Object[] values = {UserStore.getToken(), ballResult.get_id(), 1};
        RequestBody requestBody = RequestBody.create(JsonMediaType.JSON, JsonUtils.toJsonObject(keys, values).toString());
        ApiRepository.getService().exchangeBall(requestBody)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new BaseObserver<ConvertResp>() {
              @Override
              public void onNext(ConvertResp convertResp) {
                super.onNext(convertResp);
                if (convertResp.isOk()) {
                  dialog.dismiss();
                  EventBus.getDefault().post(new ToggleState(true));
                  UserStore.setCoins(convertResp.getUser_coins());
                  setResult(RESULT_OK);
                  DialogUtils.showMessageDialog(EggDetailActivity.this,
                      "成功兑换钻石", true,
                      getString(R.string.ok), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                          dialog.dismiss();
                          convert.setEnabled(false);
                          convertGems.setEnabled(false);
                        }
                      });
                }
              }

              @Override
              public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
              }
            });
      }
    };
    AlertDialog.Builder builder = DialogUtils.buildConfirmDialog(this, null,
        WaApplication.getInstance().getString(R.string.confirm_to_exchange), okListener);
    builder.setCancelable(true);
    builder.show();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    WaApplication.getInstance().saveScreenInfo(getWindowManager().getDefaultDisplay());

    setLightSystemUi();

    // Kept so the anonymous network callbacks can pass the activity to Glide.
    activity = EggDetailActivity.this;

    Intent intent = getIntent();
    Gson offerBeanSerializer = new Gson();
    // The caller must put a BallResultBean serialized as JSON under "bean"; bindData reads
    // ballResult without further checks.
    ballResult = offerBeanSerializer.fromJson(intent.getStringExtra("bean"), BallResultBean.class);
    int ratio = intent.getIntExtra("ratio", 5);
    String desc = intent.getStringExtra("desc");

    // Runs last because it needs both ballResult and the activity field assigned above.
    bindData();
  }
}
