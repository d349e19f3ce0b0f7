/*
 * Receives WeChat SDK callbacks in a transparent activity. Share results post a
 * ShareFinishedEvent, and image transactions close at once. Authorization results either show a
 * failure toast or, on success, are exchanged with the backend for a logged-in user. The SDK
 * delivers each callback through handleIntent, which is called from onCreate and again from
 * onNewIntent, so wxApi must be set before any intent is handled. A successful login records the
 * account, login channel and user token, then opens MainCNActivity unless the user is under 18.
 */
package com.drabenix.wawaji.wxapi;

import okhttp3.RequestBody;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.MainCNActivity;
import com.drabenix.wawaji.fragments.dialog.ForbidUnderAgeDialog;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.response.WeChatLoginResp;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.LoginAccountStore;
import com.drabenix.wawaji.utils.PayNameHelper;
import com.drabenix.wawaji.utils.ShareFinishedEvent;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.WechatPayUtils;
import com.drabenix.wawaji.utils.device.DeviceInfo;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    @BindView(R.id.root_layout) CoordinatorLayout rootLayout;
    @BindView(com.drabenix.magicbox.R.id.text) TextView text;
    /**
     * Shared SDK instance set in onCreate and reused by onNewIntent.
     */
    private IWXAPI wxApi;
    /**
     * Holds the login request's subscription so onDestroy can dispose it; a response arriving
     * after destruction is then not delivered.
     */
    private io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        ButterKnife.bind(this);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        wxApi = WechatPayUtils.getDefaultWxApi();
        wxApi.handleIntent(getIntent(), this);
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent is required because onResp later reads the auth token from getIntent();
        // without it the token would come from the first launching intent.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override public void onReq(BaseReq req) {
    }

    @Override public void onResp(BaseResp resp) {
        if (resp instanceof SendMessageToWX.Resp) {
            EventBus.getDefault().post(new ShareFinishedEvent());
            finish();
        } else {
            // getType(): 1 登录  2 分享
            if ("img".equals(resp.transaction)) {
                // Transactions tagged "img" close the activity with no toast and no login.
                finish();
                return;
            }

            // 将错误码映射为结果，只有 0 表示授权成功
            int result;
            // Example: errCode -4 maps to 2 and errCode 7 falls to the default 4. Every non-zero
            // result takes the same failure branch below, so the exact value is not used further.
            switch (resp.errCode) {
                case -6:
                    result = -1;
                    break;
                case -5:
                    result = 3;
                    break;
                case -4:
                    result = 2;
                    break;
                case -2:
                    result = 1;
                    break;
                case 0:
                    result = 0;
                    break;
                default:
                    result = 4;
                    break;
            }
            if (result == 0) {
                // 微信登录
                String token = getIntent().getExtras().getString("_wxapi_sendauth_resp_token");
                String[] str;
                String[] value;
                // When isAndroidQ() is true an oaid field is added. Keys and values are kept at
                // matching indexes: code with the token, os with "android", and so on.
                if (DeviceInfo.isAndroidQ()) {
                    str = new String[]{"code", "os", "deviceUUID", "oaid"};
                    value = new String[]{token, "android", DeviceInfo.getUuid(), DeviceInfo.getOaid()};
                } else {
                    str = new String[]{"code", "os", "deviceUUID"};
                    value = new String[]{token, "android", DeviceInfo.getUuid()};
                }
                RequestBody body = RequestBody.create(JsonMediaType.JSON,
                        JsonUtils.toJsonObject(str, value).toString());
                // The request runs on the io scheduler and its result is delivered on the main
                // thread, where the dialog and the activity start take place.
                ApiRepository.getService().loginByWechat(body)
                        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<WeChatLoginResp>() {
                            // Set when the under-age dialog opens so onComplete leaves the
                            // activity open to host it.
                            private boolean showingAgeDialog;

                            @Override public void onNext(WeChatLoginResp response) {
                                super.onNext(response);
                                if (response.isOk()) {
                                    WaApplication.getInstance().setReady(false);
                                    // 记录登录账号
                                    try {
                                        // An AccountLimitException ends the login before any
                                        // preference or user is saved: it shows a toast and closes
                                        // the activity.
                                        LoginAccountStore.addAccount(WXEntryActivity.this,
                                                "" + response.getUser().get_id());
                                    } catch (LoginAccountStore.AccountLimitException e) {
                                        ToastUtils.showToastWithDuration(WaApplication.getInstance()
                                                .getString(R.string.account_error), Toast.LENGTH_SHORT);
                                        WXEntryActivity.this.finish();
                                        return;
                                    }
                                    // 记录登录方式
                                    AppPreferences.setLoginType(PayNameHelper.LoginChannel.WECHAT
                                            .getDesc());

                                    // 保存用户到本地
                                    if (!UserStore.saveLoginUser(response.getToken(),
                                            response.getUser())) {
                                        // If saving the user fails, nothing more happens here;
                                        // onComplete then closes the activity.
                                        return;
                                    }
                                    // Age 0 passes like an adult. For example, age 17 shows the
                                    // dialog, while ages 0 and 18 go to the main screen.
                                    if (response.getUser().getAge() != 0 && response.getUser()
                                            .getAge() < 18) {//年龄判断
                                        ForbidUnderAgeDialog fragment = new ForbidUnderAgeDialog();
                                        fragment.show(WXEntryActivity.this.getSupportFragmentManager(),
                                                "ForbidUnderAgeDialog");
                                        showingAgeDialog = true;
                                    } else {
                                        // First-land coins are stored before the main screen
                                        // opens.
                                        AppPrefs.setFirstLand(response.getFirstlandCoins());
                                        MainCNActivity.start(WXEntryActivity.this);
                                    }
                                }
                            }

                            @Override public void onSubscribe(io.reactivex.disposables.Disposable disposable) {
                                // Registering here is what lets onDestroy cancel a login that is
                                // still in flight.
                                disposables.add(disposable);
                            }

                            @Override public void onError(Throwable e) {
                                super.onError(e);
                                // Any error closes the activity after the base observer has
                                // handled it.
                                WXEntryActivity.this.finish();
                            }

                            @Override public void onComplete() {
                                super.onComplete();
                                // The activity also closes after a normal completion, unless the
                                // age dialog is showing.
                                if (!showingAgeDialog) {
                                    WXEntryActivity.this.finish();
                                }
                            }
                        });
            } else {
                // The failure toast depends on the request type: auth and share commands each get
                // their own message, and other types close silently.
                switch (resp.getType()) {
                    case ConstantsAPI.COMMAND_SENDAUTH:
                        ToastUtils.showToastWithDuration("\u5fae\u4fe1\u767b\u5f55\u5931\u8d25", Toast.LENGTH_SHORT);
                        break;
                    case ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX:
                        ToastUtils.showToastWithDuration("\u53d6\u6d88\u5fae\u4fe1\u5206\u4eab", Toast.LENGTH_SHORT);
                        break;
                }
                finish();
            }
        }
    }
}
