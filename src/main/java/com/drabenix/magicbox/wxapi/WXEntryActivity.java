/*
 * Receives WeChat SDK callbacks: onCreate and onNewIntent each hand the current intent to the
 * shared IWXAPI, which reports back through onReq or onResp on this activity. onResp closes the
 * screen after a share reply with a ShareResultEvent. On any other successful reply it reads the
 * auth token from the intent extras and posts it with device identifiers to the WeChat login
 * endpoint; on success it records the account, stores the user and opens the main screen. The
 * request's subscription is kept in a CompositeDisposable that onDestroy disposes, which stops
 * delivery of a pending login result.
 */
package com.drabenix.magicbox.wxapi;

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
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.response.WeChatLoginResp;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.device.DeviceInfo;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.LoginAccountStore;
import com.drabenix.wawaji.utils.PayNameHelper;
import com.drabenix.wawaji.utils.ShareResultEvent;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.Marker12;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.WechatPayUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    /**
     * Assigned by WXEntryActivity_ViewBinding when ButterKnife.bind runs in onCreate; the field
     * has package access so that binding class can set it.
     */
    @BindView(R.id.root_layout)
    CoordinatorLayout rootLayout;
    @BindView(R.id.text)
    TextView text;
    private IWXAPI wxApi;
    /**
     * Receives the login subscription in onSubscribe so onDestroy can cancel it.
     */
    private CompositeDisposable disposables = new CompositeDisposable();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxentry);
        ButterKnife.bind(this);
        // Makes the window background fully transparent, since every ARGB byte of the colour is
        // zero.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        wxApi = WechatPayUtils.getDefaultWxApi();
        // Layout binding and wxApi must be ready before this call, because handleIntent is what
        // leads to onReq or onResp.
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        disposables.dispose();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() on the newest intent, which onResp relies on when it reads
        // the auth token from the extras.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    /**
     * Incoming requests are ignored, and since only onResp calls finish(), such an intent leaves
     * the activity open.
     */
    @Override
    public void onReq(BaseReq baseReq) {

    }


    @Override
    public void onResp(BaseResp baseResp) {

        // Any share reply, whatever its errCode, only broadcasts ShareResultEvent and closes.
        if (baseResp instanceof SendMessageToWX.Resp) {
            EventBus.getDefault().post(new ShareResultEvent());
            finish();
            return;
        }
        // A reply whose transaction is exactly "img" skips all errCode handling and just reaches
        // the finish() at the end.
        if (baseResp.transaction != null&&"img".equals(baseResp.transaction)) {

        } else {
            switch (baseResp.errCode) {
                case BaseResp.ErrCode.ERR_OK:
                    // The auth code comes straight from the intent extras under the SDK's auth
                    // response key, not from baseResp.
                    String code = getIntent().getExtras().getString("_wxapi_sendauth_resp_token");
                    String[] keys;
                    String[] values;
                    // When DeviceInfo.isAndroidQ() is true an oaid entry is added; the two arrays
                    // are kept parallel, four entries each on that branch and three otherwise.
                    if (DeviceInfo.isAndroidQ()) {
                        keys = new String[]{"code", "os","deviceUUID","oaid"};
                        values = new String[]{code, "android", DeviceInfo.getUuid(), DeviceInfo.getOaid()};
                    } else {
                        keys = new String[]{"code", "os", "deviceUUID"};
                        values = new String[]{code, "android", DeviceInfo.getUuid()};
                    }
                    RequestBody requestBody = RequestBody.create(JsonMediaType.JSON, JsonUtils.toJsonObject(keys, values).toString());
                    // The request runs on the io scheduler and results arrive on the main thread,
                    // so the toasts, startActivity and finish() calls in the observer run there.
                    ApiRepository.getService().loginByWechat(requestBody).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseObserver<WeChatLoginResp>() {
                        @Override
                        public void onNext(WeChatLoginResp weChatLoginResp) {
                            super.onNext(weChatLoginResp);
                            if(weChatLoginResp.isOk()){
                                WaApplication.getInstance().setReady(false);
                                try {
                                    // The user id becomes a string by concatenation; if addAccount
                                    // throws AccountLimitException, a toast is shown and the
                                    // screen closes before the login type or user is saved.
                                    LoginAccountStore.addAccount(WXEntryActivity.this, "" + weChatLoginResp.getUser().get_id());
                                } catch (LoginAccountStore.AccountLimitException e) {
                                    ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(R.string.account_error),Toast.LENGTH_SHORT);
                                    finish();
                                    return;
                                }
                                AppPreferences.setLoginType(PayNameHelper.LoginChannel.WECHAT.getDesc());
                                // The remaining steps run only when saveLoginUser returns true; on
                                // false this method does nothing more and closing is left to
                                // onComplete.
                                if(UserStore.saveLoginUser(weChatLoginResp.getToken(), weChatLoginResp.getUser())) {
                                    // An age of 0 is not treated as underage. E.g. 17 posts
                                    // Marker12 (under age), while 0 and 18 go on to the main screen.
                                    if(weChatLoginResp.getUser().getAge() != 0 && weChatLoginResp.getUser().getAge() < 18) {
                                        finish();
                                        // finish() comes before the Marker12 post, and the return
                                        // skips the first-land coins and MainCNActivity.
                                        EventBus.getDefault().post(new Marker12());
                                        return;
                                    }
                                    // The first-land coin count is stored before MainCNActivity
                                    // starts.
                                    AppPrefs.setFirstLand(weChatLoginResp.getFirstlandCoins());
                                    MainCNActivity.start(WXEntryActivity.this);
                                }
                            }
                        }

                        @Override
                        public void onComplete() {
                            super.onComplete();
                            // Closes the screen when the stream completes, even if onNext has
                            // already called finish().
                            finish();
                        }

                        @Override
                        public void onError(Throwable e) {
                            super.onError(e);
                            finish();
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            // The disposable goes into disposables and super.onSubscribe is not
                            // called, so onDestroy is what cancels the request.
                            disposables.add(d);
                        }
                    });


                    // the activity is finished once the login request completes or fails
                    return;
                default:
                    // For failed or cancelled replies, type 1 and type 2 each show their own fixed
                    // toast text, any other type shows none, and the break leads to finish().
                    switch (baseResp.getType()) {
                        case 1:
                            ToastUtils.showToastWithDuration("微信登录失败", Toast.LENGTH_SHORT);
                            break;
                        case 2:
                            ToastUtils.showToastWithDuration("取消微信分享", Toast.LENGTH_SHORT);
                            break;
                        default:
                    }


                    break;
            }
        }
        finish();
    }
}
