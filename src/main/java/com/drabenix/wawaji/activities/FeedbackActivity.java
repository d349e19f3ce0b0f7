/*
 * Shows a QR image and a caption that uses the subscription name from the app preset. onCreate
 * sets a bundled drawable and then asks Glide to load the preset image into the same view.
 * toWeChat, which the binding attaches to the QR image, builds a WeChat image message off the main
 * thread. If the login API rejects the send, it posts an unavailable message back to the UI
 * thread.
 */
package com.drabenix.wawaji.activities;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.PlayUtils;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.WechatPayUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

public class FeedbackActivity extends BaseActivity {
   @BindView(R.id.QRimg)
   ImageView QRimg;
   @BindView(com.drabenix.magicbox.R.id.text)
   TextView text;

   @Override
   protected int getLayoutId() {
      return R.layout.activity_feedback;
   }

   @OnClick({2131296435})
   void back() {
      this.onBackPressed();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      WaApplication.getInstance().saveScreenInfo(this.getWindowManager().getDefaultDisplay());
      this.setLightSystemUi();
      String subscriptionName = AppPreferences.getPreset().getWechatSubscriptionName();
      // The localized format string receives the subscription name as its argument.
      this.text.setText(String.format(WaApplication.getInstance().getString(R.string.scan_to_follow_wechat), subscriptionName));
      // The bundled drawable shows until Glide replaces it with the image loaded from the preset
      // address.
      this.QRimg.setImageResource(R.drawable.gongzhonghao_code);
      Glide.with(this).load(AppPreferences.getPreset().getGongzonghaoQRCodeImg()).into(this.QRimg);
   }

   @OnClick({2131296302})
   void toWeChat() {
      // Loading the bitmap happens off the main thread; the task's result is always null and is
      // not used.
      ThreadPool.execute(new ThreadPool.SimpleTask<Object>() {
         @Override
         public Object doInBackground() {
            Bitmap bitmap = DensityUtils.loadBitmap(AppPreferences.getPreset().getGongzonghaoQRCodeImg());
            // If the bitmap fails to load, nothing is sent and no message is shown.
            if (bitmap == null) {
               return null;
            } else {
               SendMessageToWX.Req req = new SendMessageToWX.Req();
               WXImageObject imageObject = new WXImageObject(bitmap);
               WXMediaMessage message = new WXMediaMessage();
               message.mediaObject = imageObject;
               // The thumbnail is a 60 by 60 scaled copy of the same bitmap, converted to bytes.
               message.thumbData = DensityUtils.bitmapToBytes(Bitmap.createScaledBitmap(bitmap, 60, 60, true));
               // The current time in milliseconds serves as the transaction string for this
               // request.
               req.transaction = String.valueOf(System.currentTimeMillis());
               req.message = message;
               req.scene = 0;
               // With no login API, the share is skipped without showing anything.
               if (WechatPayUtils.getLoginWxApi() == null) {
                  return null;
               }
               if (!WechatPayUtils.getLoginWxApi().sendReq(req)) {
                  // a toast needs the main thread
                  runOnUiThread(() -> PlayUtils.showWechatUnavailable(FeedbackActivity.this));
               }

               return null;
            }
         }
      });
   }
}
