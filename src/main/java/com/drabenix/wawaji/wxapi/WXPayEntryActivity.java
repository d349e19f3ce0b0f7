/*
 * Receives WeChat SDK payment callbacks in a transparent activity and forwards the outcome as an
 * IntHolder on the default EventBus before closing. handleIntent is called both on creation and on
 * each new intent, so later deliveries to the same instance are also reported.
 */
package com.drabenix.wawaji.wxapi;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.utils.IntHolder;
import com.drabenix.wawaji.utils.WechatPayUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

/**
 * 微信支付回调
 */
public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_entry);
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        wxApi = WechatPayUtils.getDefaultWxApi();
        wxApi.handleIntent(getIntent(), this);
    }

    @Override protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() in step with the intent just handled.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override public void onReq(BaseReq req) {
    }

    @Override public void onResp(BaseResp resp) {
        // Responses that are not payments post nothing, but the activity still closes.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            int current = resp.errCode;
            // Result codes map to 0 for success, -1 for error and -2 for cancel. Any other errCode
            // posts no event, so IntHolder subscribers get no result in that case.
            switch (current) {
                case BaseResp.ErrCode.ERR_OK://成功
                    EventBus.getDefault().post(new IntHolder(0));
                    break;
                case BaseResp.ErrCode.ERR_COMM://错误
                    EventBus.getDefault().post(new IntHolder(-1));
                    break;
                case BaseResp.ErrCode.ERR_USER_CANCEL://取消，未支付
                    EventBus.getDefault().post(new IntHolder(-2));
                    break;
            }
        }
        // Runs for every response, whatever its type or code.
        finish();
    }
}
