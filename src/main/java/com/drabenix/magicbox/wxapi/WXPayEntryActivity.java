/*
 * Receives WeChat SDK payment callbacks: the intent from onCreate or onNewIntent is passed to the
 * shared IWXAPI, which reports back through onResp. For a pay-type reply, errCode 0, -1 or -2 is
 * posted unchanged as an IntHolder on the default EventBus. The activity closes after every reply.
 */
package com.drabenix.magicbox.wxapi;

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

public class WXPayEntryActivity extends AppCompatActivity implements IWXAPIEventHandler {

    private IWXAPI wxApi;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wxpay_entry);
        // Makes the window background fully transparent, since every ARGB byte is zero.
        getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        wxApi = WechatPayUtils.getDefaultWxApi();
        wxApi.handleIntent(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent() on the latest intent before it is handed to the SDK.
        setIntent(intent);
        wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Replies of any other type post nothing but still reach finish().
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            // For example, errCode -2 posts IntHolder(-2), while -3 matches no case and posts
            // nothing.
            switch (baseResp.errCode) {
                case 0:
                    EventBus.getDefault().post(new IntHolder(0));
                    break;
                case -1:
                    EventBus.getDefault().post(new IntHolder(-1));
                    break;
                case -2:
                    EventBus.getDefault().post(new IntHolder(-2));
                    break;
            }
        }
        finish();
    }
}
