/*
 * Shows a dialog announcing a level-skipping merge result and lets the user share a generated
 * poster. onCreateView reads the resulting doll and the consumed dolls from Gson JSON arguments
 * and fills the header views. Each share button runs composeShareImage on ThreadPool. That method
 * draws the poster, saves it as a JPEG under the app's external files directory, and stores both
 * the file and a prepared WeChat image request in fields. The completion callbacks read those
 * fields, so they rely on composeShareImage having run first.
 */
package com.drabenix.wawaji.fragments;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.AddPlayerShowActivity;
import com.drabenix.wawaji.network.data.DollBean;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.LogUtils;
import com.drabenix.wawaji.utils.PlayUtils;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.ViewUtils2;
import com.drabenix.wawaji.utils.WechatPayUtils;
import com.drabenix.wawaji.utils.glide.GlideRequests;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.File;
import java.util.List;

public class SynthetizeJumpDialogFragment extends BaseDialogFragment {
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.doll_image)
    ImageView dollImage;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.tv_jump_desc)
    TextView tvJumpDesc;
    private DollBean doll;
    private List<DollBean> oldDolls;
    /**
     * Rebuilt by each composeShareImage call with a new transaction id; the WeChat callbacks only
     * send when it is non-null, so nothing is sent until a poster has been composed.
     */
    SendMessageToWX.Req shareRequest;
    /**
     * Path of the last saved poster; toShow reads it after composing, and every compose writes to
     * the same file name.
     */
    private File shareFile;
    /**
     * Level printed under each of the three consumed-doll slots; the default 1 is replaced in
     * onCreateView by the argument, which Bundle.getInt yields as 0 when the key is absent.
     */
    private int fromLevel = 1;

    @OnClick(R.id.iv_close)
    void close(){
      dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_synthetize_jump, container, false);
        ButterKnife.bind(this, view);
        // Arguments must carry the result doll as JSON under "bean" and the consumed dolls as a
        // JSON array under "olddolls"; the log line below calls size() on that list, so "olddolls"
        // must be present.
        doll = new Gson().fromJson(getArguments().getString("bean"), DollBean.class);
        oldDolls = new Gson().fromJson(getArguments().getString("olddolls"), new TypeToken<List<DollBean>>() {
        }.getType());
        fromLevel = getArguments().getInt("fromLevel");
        LogUtils.logDebug("dolllist:"  + oldDolls.size());
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        ViewUtils2.roundCorners(rootLayout, 30.0F);
        ViewUtils2.roundCorners(dollImage, 20.0F);
        // Both texts show the new level, e.g. level 5 gives "跳级合成Lv5" and a title naming Lv5.
        tvJumpDesc.setText("跳级合成Lv" + doll.getLevel());
        title.setText(String.format("哇！你合成出一个Lv%d级奖品", doll.getLevel()));
        GlideRequests.with(this).load(doll.getCoverimg()).into(dollImage);
        return view;
    }

    @Override
    public void onDestroy() {
        if (shareRequest != null) {
            shareRequest = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.show)
    void toShow(){
        // Composing decodes and draws several bitmaps, so it runs in doInBackground; dismiss and
        // the start of the show screen wait for onPostExecute so that shareFile has been set when
        // it is read.
        ThreadPool.execute(new ThreadPool.SimpleTask<Object>() {
            @Override
            public void onPostExecute(Object o) {
                super.onPostExecute(o);

                dismiss();
                AddPlayerShowActivity.start(getContext(), shareFile.getAbsolutePath());
            }

            @Override
            public Object doInBackground() {
                composeShareImage();
                return null;
            }
        });
    }

    @OnClick(R.id.wechat)
    void wechat() {
        ThreadPool.execute(new ThreadPool.SimpleTask<Object>() {
            @Override
            public void onPostExecute(Object o) {
                super.onPostExecute(o);

                // A null request means no poster has been built, and the click then does nothing;
                // the same request object is reused for each destination, with only its scene
                // overwritten.
                if (shareRequest != null) {
                    // WXSceneSession targets a single chat, while wechat_circle sets
                    // WXSceneTimeline on the same request.
                    shareRequest.scene = SendMessageToWX.Req.WXSceneSession;
                    if (WechatPayUtils.getLoginWxApi() == null) {return;}
                    boolean success = WechatPayUtils.getLoginWxApi().sendReq(shareRequest);
                    // A false result from sendReq shows the unavailable notice, while a null API
                    // from getLoginWxApi returns without any message.
                    if (!success) {
                        PlayUtils.showWechatUnavailable(getContext());
                    }
                    LogUtils.logDebugWithTag("SynthetizeJump", "invite: " + success);
                }
            }

            @Override
            public Object doInBackground() {
                composeShareImage();
                return null;
            }
        });
    }

    @OnClick(R.id.wechat_circle)
    void wechat_circle() {
        ThreadPool.execute(new ThreadPool.SimpleTask<Object>() {
            @Override
            public void onPostExecute(Object o) {
                super.onPostExecute(o);

                if (shareRequest != null) {
                    shareRequest.scene = SendMessageToWX.Req.WXSceneTimeline;
                    if (WechatPayUtils.getLoginWxApi() == null) {return;}
                    boolean success = WechatPayUtils.getLoginWxApi().sendReq(shareRequest);
                    if (!success) {
                        PlayUtils.showWechatUnavailable(getContext());
                    }
                    LogUtils.logDebugWithTag("SynthetizeJump", "share: " + success);
                }
            }

            @Override
            public Object doInBackground() {
                composeShareImage();
                return null;
            }
        });
    }
    @OnClick(R.id.weibo)
    void weibo() {
        ThreadPool.execute(new ThreadPool.SimpleTask<Object>() {
            @Override
            public void onPostExecute(Object o) {
                super.onPostExecute(o);
            }

            @Override
            public Object doInBackground() {
                composeShareImage();

                return null;
            }
        });
    }
    // Draws the share poster to a file and prepares the WeChat share request.
    private synchronized void composeShareImage() {
        // Synchronized because each button click starts its own pool task and all of them write
        // shareFile and shareRequest; a second click waits for the first poster to finish, then
        // redraws and overwrites both.
        Bitmap doll_img = DensityUtils.loadBitmap(doll.getCoverimg());
        // The QR code comes from the preset's image URL and falls back to the bundled
        // download_code drawable when it cannot be loaded.
        String shareUrl3 = AppPreferences.getPreset().getAppQRCodeImg();
        Bitmap qr_code = DensityUtils.loadBitmap(shareUrl3);
        if(qr_code == null){
            qr_code = BitmapFactory.decodeResource(WaApplication.getInstance().getResources(), R.drawable.download_code);
        }
        // The poster is a fixed 750x1334 canvas in RGB_565, so it has no alpha channel; all
        // coordinates below are in these pixels, and the background is drawn first at the origin
        // so later layers cover it.
        Bitmap shareBit = Bitmap.createBitmap(750, 1334, Bitmap.Config.RGB_565);
        Paint paint = new Paint();
        Canvas canvas = new Canvas(shareBit);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        Bitmap background = BitmapFactory.decodeResource(WaApplication.getInstance().getResources(), R.drawable.syntheticsharing);
        canvas.drawBitmap(background, 0, 0, paint);
        background.recycle();
        if (doll_img != null) {
            // The cover is scaled to 300x300, rounded with radius 10 and drawn with its top-left
            // at (230,115); the intermediate bitmaps are recycled once drawn because the canvas
            // has already copied their pixels.
            Bitmap bit_dollimg = Bitmap.createScaledBitmap(doll_img, 300, 300, true);
            Bitmap bit_share_dollimg = DensityUtils.roundBitmap(bit_dollimg, 10);
            canvas.drawBitmap(bit_share_dollimg, 230, 115, paint);
            bit_share_dollimg.recycle();
            bit_dollimg.recycle();
        }

        // The avatar falls back to defaultavatar01 when it cannot be loaded, then is scaled to
        // 88x88, rounded with radius 100 and drawn at (330,510).
        Bitmap headImg = DensityUtils.loadBitmap(UserStore.getPortrait());
        if (headImg == null) {
            headImg = BitmapFactory.decodeResource(WaApplication.getInstance().getResources(), R.drawable.defaultavatar01);
        }
        Bitmap bitheadImg = Bitmap.createScaledBitmap(headImg, 88, 88, true);
        Bitmap bit_share_headImg = DensityUtils.roundBitmap(bitheadImg, 100);
        canvas.drawBitmap(bit_share_headImg, 330, 510, paint);
        bitheadImg.recycle();
        bit_share_headImg.recycle();
        // The QR code is scaled to 140x140 and placed at (30,1165), so it ends at y 1305, inside
        // the 1334 height.
        Bitmap qrCode_bit1 = Bitmap.createScaledBitmap(qr_code, 140, 140, true);
        canvas.drawBitmap(qrCode_bit1, 30, 1165, paint);
        // A cover that fails to load is skipped, so its slot shows only the background.
        if(oldDolls != null && oldDolls.size() == 3) {
            // Only a list of exactly three consumed dolls is drawn; each is scaled to 190x190,
            // rounded with radius 15 and placed left (30,790), middle (280,860) or right
            // (523,790), the middle one lowered by 70 pixels.
            Bitmap old_img1 = DensityUtils.loadBitmap(oldDolls.get(0).getCoverimg());
            Bitmap old_img2;
            Bitmap old_img3;
            if (old_img1 != null) {
                old_img2 = Bitmap.createScaledBitmap(old_img1, 190, 190, true);
                old_img3 = DensityUtils.roundBitmap(old_img2, 15);
                canvas.drawBitmap(old_img3, 30, 790, paint);
                old_img1.recycle();
                old_img2.recycle();
                bit_share_headImg.recycle();
            }


            old_img1 = DensityUtils.loadBitmap(oldDolls.get(1).getCoverimg());
            if (old_img1 != null) {
                old_img2 = Bitmap.createScaledBitmap(old_img1, 190, 190, true);
                old_img3 = DensityUtils.roundBitmap(old_img2, 15);
                canvas.drawBitmap(old_img3, 280, 860, paint);
                old_img1.recycle();
                old_img2.recycle();
                bit_share_headImg.recycle();
            }

            old_img1 = DensityUtils.loadBitmap(oldDolls.get(2).getCoverimg());
            if (old_img1 != null) {
                old_img2 = Bitmap.createScaledBitmap(old_img1, 190, 190, true);
                old_img3 = DensityUtils.roundBitmap(old_img2, 15);
                canvas.drawBitmap(old_img3, 523, 790, paint);
                old_img1.recycle();
                old_img2.recycle();
                bit_share_headImg.recycle();
            }
        }


        paint.setFakeBoldText(false);
        paint.setTextSize(28);
        paint.setColor(Color.parseColor("#ef263e"));
        // The jump label baseline is y = 316 + 142 = 458, starting at x 306 in red #ef263e at size
        // 28.
        float y = 316 + 142;
        canvas.drawText("跳级合成Lv" + doll.getLevel(), 306, y, paint);
        paint.setColor(Color.WHITE);
        paint.setTextSize(24);
        // Each Lv label sits under its slot: the left image ends at 790 + 190 = 980 with the text
        // baseline at 1020, and the middle one ends at 860 + 190 = 1050 with its baseline at 1090.
        canvas.drawText("Lv" +fromLevel, 100, 1020, paint);
        canvas.drawText("Lv" +fromLevel, 350, 1090, paint);
        canvas.drawText("Lv" +fromLevel, 593, 1020, paint);

        paint.setTextSize(20);
        paint.setColor(Color.parseColor("#2f74f0"));
        String name = UserStore.getNickname();
        // Names longer than ten characters are cut to their first nine, e.g. a 12-character name
        // keeps characters 0 to 8.
        if (name.length() > 10) {
            name = name.substring(0, 9);
        }
        canvas.drawText(name, 200, 1208, paint);
        // The bottom line is drawn out of order but laid end to end: the name at x 200, the
        // invitation phrase at 200 plus the name's width, the invite code after name plus phrase,
        // and 免费抓 after all three; widths use the current size 20, which colour changes do not
        // affect.
        canvas.drawText(UserStore.getInviteCode(), 200 + measureText(paint, name + "邀请你来抓娃娃，输入邀请码："), 1208, paint);
        paint.setColor(Color.WHITE);
        canvas.drawText("邀请你来抓娃娃，输入邀请码：", 200 + measureText(paint, name), 1208, paint);
        canvas.drawText("免费抓", 200 + measureText(paint, name + "邀请你来抓娃娃，输入邀请码：" + UserStore.getInviteCode()), 1208, paint);
        canvas.drawText("抓到的娃娃还可以合成，小娃娃免费升级成大娃娃", 200, 1245, paint);
        canvas.drawText("识别图中二维码下载盲盒大决战", 200, 1275, paint);

        // The file name is fixed, so each compose overwrites the previous poster;
        // getExternalFilesDir needs the fragment to have a context.
        shareFile = new File(getContext().getExternalFilesDir(null).getAbsolutePath() + "/synthetize_share.jpg");
        DensityUtils.saveBitmap(shareBit, shareFile, Bitmap.CompressFormat.JPEG, 80, false);
        WXImageObject imgObj = new WXImageObject();
        imgObj.setImagePath(shareFile.getAbsolutePath());
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // The 90x160 thumbnail nearly keeps the poster's ratio (750/1334 is about 0.562, 90/160 is
        // 0.5625), and shareBit is recycled only after both saving and scaling have read it.
        Bitmap bmp2 = Bitmap.createScaledBitmap(shareBit, 90, 160, true);
        shareBit.recycle();
        msg.thumbData = DensityUtils.toThumbBytes(bmp2);
        shareRequest = new SendMessageToWX.Req();
        // The current time in milliseconds serves as the request's transaction string.
        shareRequest.transaction = String.valueOf(System.currentTimeMillis());
        shareRequest.message = msg;
    }
    /**
     * Sums each character's width rounded up, e.g. widths 10.2 and 11.0 give 11 + 11 = 22, so the
     * result can exceed the unrounded total; null or empty text gives 0.
     */
    public int measureText(Paint cPaint, String measureteText) {
        int returnVal = 0;
        if (measureteText != null && measureteText.length() > 0) {
            int mTextCount = measureteText.length();
            float[] mWidths = new float[mTextCount];
            cPaint.getTextWidths(measureteText, mWidths);
            for (int i = 0; i < mTextCount; i++) {
                returnVal += (int) Math.ceil(mWidths[i]);
            }
        }
        return returnVal;
    }
}
