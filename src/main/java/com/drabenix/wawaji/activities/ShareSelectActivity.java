/*
 * Builds shareable poster images and lets the user send one to WeChat. Each draw method blocks
 * while it fetches a background image, paints fixed-position text and a QR code onto a mutable
 * copy, and saves the result under the app's external files directory. afterCreate shows a loading
 * dialog and calls loadPosters, which renders only the default poster in the background and binds
 * it as a single pager card. The share handlers always send shareData/sharePost.png, the file
 * written by generateDefaultPoster. The back button closes the screen only after a share request
 * has been accepted; until then it shows a tip dialog.
 */
package com.drabenix.wawaji.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.viewpager.widget.ViewPager;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.databinding.ActivityShareSelectBinding;
import com.drabenix.wawaji.fragments.TipDialogFragment;
import com.drabenix.wawaji.network.response.PosterResp;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.PlayUtils;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.WechatPayUtils;
import com.drabenix.wawaji.utils.glide.GlideRequests;
import com.drabenix.wawaji.widget.cardviewpager.CardViewPager;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class ShareSelectActivity extends BaseActivity<ActivityShareSelectBinding> implements
        ViewPager.OnPageChangeListener {

    /**
     * Written by generateDefaultPoster on the worker thread and read by loadPosters' onSuccess,
     * which dereferences it to build the only card.
     */
    private File shareFile = null;
    /**
     * Becomes true only when sendReq accepts a share request, and onBackPressed checks it.
     */
    private boolean shared = false;

    /**
     * Filled in call order by the draw methods, one entry for each poster that is saved;
     * PosterLoadTask turns each entry into a card.
     */
    List<PosterResp.PosterBean> posterBeans = new ArrayList<>();
    /**
     * Cleared and refilled together with cardViews before each bind, so the indexes of the two
     * lists match.
     */
    List<CardViewPager.CardItem> cardItems = new ArrayList<>();
    List<View> cardViews = new ArrayList<>();

    /**
     * Adds up each character's advance rounded up, which can slightly overshoot the real run
     * width. For example, widths 12.3 and 12.7 give 13 + 13 = 26 rather than 25. Null or empty
     * text gives 0 without touching the paint.
     */
    public static int measureTextWidth(Paint paint, String text) {
        if (text == null || text.equals("")) {
            return 0;
        } else {
            float textWidth = 0;
            int len = text.length();
            float[] widths = new float[len];
            paint.getTextWidths(text, widths);
            for (int j = 0; j < len; j++) {
                textWidth += Math.ceil(widths[j]);
            }
            return (int) textWidth;
        }
    }

    /**
     * Starts the screen from the given context with an explicit intent and no extras.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, ShareSelectActivity.class));
    }

    /**
     * Renders the registration poster: reward amounts in red between black labels, a QR code at
     * (495, 1070), and the user's invite code in white bold. The result is saved as
     * sharePost<pos>.png and appended to posterBeans. The method is synchronized on the activity
     * and blocks on image loads, so it must run off the main thread.
     */
    synchronized void drawRegisterPoster(PosterResp.PosterBean data, int pos) {
        Bitmap posterBackground = null;
        try {
            // get() blocks, so this must run off the main thread. skipMemoryCache bypasses the
            // memory cache.
            posterBackground = GlideRequests.with(getContext()).asBitmap().load(data.getImg()).skipMemoryCache(true).submit(750, 1334).get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        // A failed or interrupted load leaves this null; the method then returns without adding
        // anything to posterBeans.
        if (posterBackground == null) return;
        // Canvas needs a mutable bitmap, hence the mutable copy; RGB_565 keeps no alpha. The
        // source is recycled right after copying and is not used again.
        Bitmap poster = posterBackground.copy(Bitmap.Config.RGB_565, true);
        posterBackground.recycle();

        Paint paint = new Paint();
        Canvas canvas = new Canvas(poster);

        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setFakeBoldText(false);
        paint.setColor(Color.BLACK);

        paint.setTextSize(26);
        // Each label starts where the previous run ended. With the text at size 26, if the first
        // label measures 104, the coin count is drawn at x = 88 + 104 = 192 and its width moves
        // the last label further right.
        float left = 88, top = 635;
        canvas.drawText("注册即送", left, top, paint);
        left += measureTextWidth(paint, "注册即送");
        paint.setColor(Color.parseColor("#fb0e10"));
        canvas.drawText("" + AppPreferences.getPreset().getFirstLandCoins(), left, top, paint);
        left += measureTextWidth(paint, "" + AppPreferences.getPreset().getFirstLandCoins());
        paint.setColor(Color.BLACK);
        canvas.drawText("金币", left, top, paint);

        // Second block: the first line starts at x = 91, and the line below is indented by 27 px
        // and drawn 30 px lower, at y = 856.
        left = 91;
        top = 826;
        canvas.drawText("输入好友邀请码", left, top, paint);
        top += 30;
        canvas.drawText("即得", left + 27, top, paint);
        left += 27 + measureTextWidth(paint, "即得");
        paint.setColor(Color.parseColor("#fb0e10"));
        canvas.drawText("" + AppPreferences.getPreset().getInviteCoins(), left, top, paint);
        left += measureTextWidth(paint, "" + AppPreferences.getPreset().getInviteCoins());
        paint.setColor(Color.BLACK);

        canvas.drawText("金币", left, top, paint);

        // The decoded bitmap is only a fallback. A successful Glide load at 180×180 replaces it,
        // while an ExecutionException or InterruptedException leaves the decoded one in place.
        Bitmap bitmap = DensityUtils.decodeBitmap(AppPreferences.getPreset().getAppQRCodeImg());
        try {
            bitmap = GlideRequests.with(getContext()).asBitmap().load(AppPreferences.getPreset().getAppQRCodeImg())
                    .skipMemoryCache(true).submit(180, 180).get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        // The bitmap is drawn only if it exists and has not been recycled, then recycled at once
        // because nothing else uses it.
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, 495, 1070, paint);
            bitmap.recycle();
        }

        // The paint is switched to white text here, and to size 44 bold for the invite code, which
        // is shifted 15 px left of its caption.
        paint.setColor(Color.WHITE);
        left = 170;
        top = 930;
        canvas.drawText("好友邀请码:", left, top, paint);
        top += 50;
        paint.setTextSize(44);
        paint.setFakeBoldText(true);
        canvas.drawText(UserStore.getInviteCode(), left - 15, top, paint);
        // The name depends on pos, so each poster index gets its own file, for example
        // sharePost2.png for pos 2. A later render with the same index writes to the same file.
        File shareFile = new File(getContext().getExternalFilesDir(null), "shareData/sharePost" + pos + ".png");
        DensityUtils.saveBitmap(poster, shareFile, Bitmap.CompressFormat.PNG, 80, false);
        posterBeans.add(data.setImg(shareFile.getAbsolutePath()));
        poster.recycle();
    }

    /**
     * Renders the "caught" poster: avatar, nickname with the caught item's name centred, the
     * item's cover, a QR code and invite text. Unlike the other posters, it returns at once when
     * no last-caught cover is stored, so that bean produces no entry.
     */
    synchronized void drawFriendCodePoster(PosterResp.PosterBean data, int pos) {
        if (TextUtils.isEmpty(UserStore.getLastCaughtCover())) return;
        Bitmap posterBackground = null;
        try {
            posterBackground = GlideRequests.with(getContext()).asBitmap().load(data.getImg()).skipMemoryCache(true).submit(750, 1334).get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        if (posterBackground == null) return;
        // A new blank 750×1334 canvas. The loaded background is drawn at (0, 0), so it sets the
        // look only as far as its size covers.
        Bitmap poster = Bitmap.createBitmap(750, 1334, Bitmap.Config.RGB_565);

        Paint paint = new Paint();
        Canvas canvas = new Canvas(poster);

        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        canvas.drawBitmap(posterBackground, 0, 0, paint);
        posterBackground.recycle();

        Bitmap objectImage = DensityUtils.decodeBitmap(UserStore.getLastCaughtCover());
        Bitmap qrCode = DensityUtils.decodeBitmap(AppPreferences.getPreset().getAppQRCodeImg());
        // Falls back to the bundled download_code drawable, so qrCode is non-null and the QR code
        // below is always drawn.
        if(qrCode == null) {
            qrCode = BitmapFactory.decodeResource(getResources(), R.drawable.download_code);
        }

        Bitmap headBitmap = null;
        try {
            headBitmap = GlideRequests.with(getContext()).asBitmap().load(UserStore.getPortrait()).skipMemoryCache(true).submit(100, 100).get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        // The avatar from the 100×100 load goes through DensityUtils.roundBitmap with 100 before
        // it is drawn at (326, 410) and recycled.
        headBitmap = DensityUtils.roundBitmap(headBitmap, 100);
        paint.setColor(ContextCompat.getColor(WaApplication.getInstance(), R.color.colorPrimary));
        canvas.drawBitmap(headBitmap, 326, 410, paint);
        headBitmap.recycle();

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#e1000c"));
        paint.setFakeBoldText(true);

        paint.setTextSize(24);
        float left = 0, right = 0, top = 588;
        // left and right hold the widths of the nickname and the fixed label, so the pair can be
        // centred as one line on the 750 px wide canvas.
        left = measureTextWidth(paint, UserStore.getNickname());
        right = measureTextWidth(paint, "抓到了");
        // centred with integer division
        canvas.drawText(UserStore.getNickname(), (int) (750 - (left + right)) / 2, top, paint);
        paint.setColor(Color.parseColor("#221714"));
        // The label starts where the centred nickname ends. For example, widths 96 and 72 put the
        // nickname at (750 − 168) / 2 = 291 and the label at (750 + 96 − 72) / 2 = 387 = 291 + 96.
        canvas.drawText("抓到了", (int) (750 + left - right) / 2, top, paint);

        left = measureTextWidth(paint, UserStore.getLastCaughtName());
        // The item name is centred on its own, 37 px below the nickname line.
        canvas.drawText(UserStore.getLastCaughtName(), (int) (750 - left) / 2, top + 37, paint);

        // The cover is drawn only if it decoded. It is scaled to 280×280 without filtering and
        // placed at (235, 660).
        if (objectImage != null) {
            objectImage = Bitmap.createScaledBitmap(objectImage, 280, 280, false);
            canvas.drawBitmap(objectImage, 235, 660, paint);
            objectImage.recycle();
        }
        qrCode = Bitmap.createScaledBitmap(qrCode, 162, 162, false);
        canvas.drawBitmap(qrCode, 58, 1144, paint);
        qrCode.recycle();

        paint.setColor(Color.parseColor("#080101"));
        paint.setFakeBoldText(false);
        paint.setTextSize(28);
        canvas.drawText(getString(R.string.invite_you_to_get_coins), 270, 1188, paint);
        canvas.drawText(WaApplication.getInstance().getString(R.string.long_press_to_scan_qrcode), 270, 1228, paint);
        paint.setColor(Color.parseColor("#4d4d4d"));
        paint.setTextSize(28);
        canvas.drawText("邀请码：", 270, 1268, paint);
        paint.setColor(Color.parseColor("#f53b3b"));
        canvas.drawText(UserStore.getInviteCode(), 270 + measureTextWidth(paint, "邀请码："), 1268, paint);

        paint.setXfermode(null);
        File shareFile = new File(getContext().getExternalFilesDir(null), "shareData/sharePost" + pos + ".png");
        // Unlike the other posters, this one is compressed as JPEG at quality 100.
        DensityUtils.saveBitmap(poster, shareFile, Bitmap.CompressFormat.JPEG, 100, false);
        posterBeans.add(data.setImg(shareFile.getAbsolutePath()));
        poster.recycle();
    }

    /**
     * Renders the invite poster. The two coin amounts are drawn at fixed points without measuring,
     * then come a QR code at (80, 1050) and the caption joined with the invite code. The result is
     * saved and appended like the others.
     */
    synchronized void drawInvitePoster(PosterResp.PosterBean data, int pos) {
        Bitmap posterBackground = null;
        try {
            posterBackground = GlideRequests.with(getContext()).asBitmap().load(data.getImg()).skipMemoryCache(true).submit(750, 1334).get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        if (posterBackground == null) return;
        Bitmap poster = posterBackground.copy(Bitmap.Config.RGB_565, true);
        posterBackground.recycle();

        Paint paint = new Paint();
        Canvas canvas = new Canvas(poster);

        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setFakeBoldText(false);
        paint.setColor(Color.BLACK);

        paint.setTextSize(26);
        paint.setColor(Color.parseColor("#f04076"));
        // Integer plus "" turns the preset amounts into strings, drawn in pink at size 26.
        canvas.drawText(AppPreferences.getPreset().getFirstLandCoins() + "", 468, 1142, paint);
        canvas.drawText(AppPreferences.getPreset().getInviteCoins() + "", 560, 1185, paint);

        Bitmap bitmap = DensityUtils.decodeBitmap(AppPreferences.getPreset().getAppQRCodeImg());
        try {
            bitmap = GlideRequests.with(getContext()).asBitmap().load(AppPreferences.getPreset().getAppQRCodeImg())
                    .skipMemoryCache(true).submit(180, 180).get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, 80, 1050, paint);
            bitmap.recycle();
        }

        paint.setColor(Color.parseColor("#f04076"));
        canvas.drawText("邀请码:" + UserStore.getInviteCode(), 340, 1240, paint);
        File shareFile = new File(getContext().getExternalFilesDir(null), "shareData/sharePost" + pos + ".png");
        DensityUtils.saveBitmap(poster, shareFile, Bitmap.CompressFormat.PNG, 80, false);
        posterBeans.add(data.setImg(shareFile.getAbsolutePath()));
        poster.recycle();
    }

    /**
     * Renders the QR poster: a 200×200 QR code at (275, 785) and the invite code in red at size 32
     * on (430, 1200). It saves and appends like the other draw methods.
     */
    final synchronized void drawQrPoster(PosterResp.PosterBean data, int pos) {
        Bitmap posterBackground = null;
        try {
            posterBackground = GlideRequests.with(getContext()).asBitmap().load(data.getImg()).skipMemoryCache(true).submit(750, 1334).get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        if (posterBackground == null) return;
        Bitmap poster = posterBackground.copy(Bitmap.Config.RGB_565, true);
        posterBackground.recycle();

        Paint paint = new Paint();
        Canvas canvas = new Canvas(poster);

        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setFakeBoldText(false);

        Bitmap bitmap = DensityUtils.decodeBitmap(AppPreferences.getPreset().getAppQRCodeImg());
        try {
            bitmap = GlideRequests.with(getContext()).asBitmap().load(AppPreferences.getPreset().getAppQRCodeImg())
                    .skipMemoryCache(true).submit(200, 200).get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, 275, 785, paint);
            bitmap.recycle();
        }
        paint.setTextSize(32);

        paint.setColor(Color.parseColor("#f11645"));
        canvas.drawText(UserStore.getInviteCode(), 430, 1200, paint);

        File shareFile = new File(getContext().getExternalFilesDir(null), "shareData/sharePost" + pos + ".png");
        DensityUtils.saveBitmap(poster, shareFile, Bitmap.CompressFormat.PNG, 80, false);
        posterBeans.add(data.setImg(shareFile.getAbsolutePath()));
        poster.recycle();
    }

    /**
     * Renders the coins poster with only the first-login coin amount, a QR code at (80, 1100) and
     * the invite code at (465, 1283).
     */
    final synchronized void drawCoinsPoster(PosterResp.PosterBean data, int pos) {
        Bitmap posterBackground = null;
        try {
            posterBackground = GlideRequests.with(getContext()).asBitmap().load(data.getImg()).skipMemoryCache(true).submit(750, 1334).get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        if (posterBackground == null) return;
        Bitmap poster = posterBackground.copy(Bitmap.Config.RGB_565, true);
        posterBackground.recycle();

        Paint paint = new Paint();
        Canvas canvas = new Canvas(poster);

        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        paint.setFakeBoldText(false);
        paint.setColor(Color.BLACK);

        paint.setTextSize(26);
        paint.setColor(Color.parseColor("#f04076"));
        canvas.drawText(AppPreferences.getPreset().getFirstLandCoins() + "", 548, 1186, paint);

        Bitmap bitmap = DensityUtils.decodeBitmap(AppPreferences.getPreset().getAppQRCodeImg());
        try {
            bitmap = GlideRequests.with(getContext()).asBitmap().load(AppPreferences.getPreset().getAppQRCodeImg())
                    .skipMemoryCache(true).submit(180, 180).get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, 80, 1100, paint);
            bitmap.recycle();
        }

        paint.setColor(Color.parseColor("#f04076"));
        canvas.drawText(UserStore.getInviteCode(), 465, 1283, paint);
        File shareFile = new File(getContext().getExternalFilesDir(null), "shareData/sharePost" + pos + ".png");
        DensityUtils.saveBitmap(poster, shareFile, Bitmap.CompressFormat.PNG, 80, false);
        posterBeans.add(data.setImg(shareFile.getAbsolutePath()));
        poster.recycle();
    }

    /**
     * Runs generateDefaultPoster on the thread pool, then in onSuccess binds one card built from
     * the saved default poster. Both callbacks hide the loading dialog that afterCreate showed.
     */
    private void loadPosters() {
        ThreadPool.execute(10, new ThreadPool.SimpleTask<Object>() {
            @Override
            public void onError(Exception error) {
                super.onError(error);
                hideLoadingDialog();
            }

            @Override
            public void onSuccess(Object response) {
                super.onSuccess(response);
                hideLoadingDialog();
                getBinding().contentLayout.setVisibility(View.VISIBLE);
                cardViews.clear();
                cardItems.clear();
                // Depends on shareFile having been set in doInBackground; generateDefaultPoster
                // assigns it before it returns.
                cardItems.add(new CardViewPager.CardItem(shareFile.getAbsolutePath()));
                View cardView = getLayoutInflater().inflate(R.layout.layout_card_adapter, null);
                cardViews.add(cardView);
                getBinding().cardViewPager.bind(cardItems, cardViews);
                getBinding().cardViewPager.setCardTransformer(180.0f, 0.25f);
                getBinding().cardViewPager.setCardPadding(80);
                getBinding().cardViewPager.setCardMargin(30);
                getBinding().cardViewPager.notifyUI(0);
                getBinding().cardViewPager.addOnPageChangeListener(ShareSelectActivity.this);
            }

            @Override
            public Object doInBackground() {
                generateDefaultPoster();
                return null;
            }
        });
    }

    /**
     * Paints the app QR code onto the bundled img_poster drawable at (450, 978) and writes it to
     * the fixed shareData/sharePost.png. This is the file both share handlers send. No invite text
     * is drawn.
     */
    private synchronized void generateDefaultPoster() {
        Bitmap posterBackground = null;
        try {
            posterBackground = GlideRequests.with(getContext()).asBitmap().load(R.drawable.img_poster).skipMemoryCache(true).submit(750, 1334).get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        Bitmap poster = posterBackground.copy(Bitmap.Config.RGB_565, true);
        posterBackground.recycle();

        Paint paint = new Paint();
        Canvas canvas = new Canvas(poster);

        Bitmap bitmap = DensityUtils.decodeBitmap(AppPreferences.getPreset().getAppQRCodeImg());
        try {
            bitmap = GlideRequests.with(getContext()).asBitmap().load(AppPreferences.getPreset().getAppQRCodeImg())
                    .skipMemoryCache(true).submit(180, 180).get();
        } catch (ExecutionException | InterruptedException e) {
            e.printStackTrace();
        }
        if (bitmap != null && !bitmap.isRecycled()) {
            canvas.drawBitmap(bitmap, 450, 978, paint);
            bitmap.recycle();
        }

        // Assigns the field rather than a local, so onSuccess and later readers see this path.
        shareFile = new File(getContext().getExternalFilesDir(null), "shareData/sharePost.png");
        DensityUtils.saveBitmap(poster, shareFile, Bitmap.CompressFormat.PNG, 1, false);
        poster.recycle();
    }

    /**
     * Returns a content URI string for an existing file and grants the WeChat package read access
     * to it. A null or missing file gives null.
     */
    public String getShareFileUri(Context context, File file) {
        if (file != null && file.exists()) {
            String authority = getResources().getString(R.string.file_provider);
            // The authority comes from the file_provider string resource, so it must match the
            // provider declared for the app.
            Uri uri = FileProvider.getUriForFile(context, authority, file);

            // let WeChat read the file through the provider
            context.grantUriPermission("com.tencent.mm", uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
            return uri.toString();
        }
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_share_select;
    }

    @Override
    protected void afterCreate() {
        super.afterCreate();
        setLightSystemUi();
        getBinding().setHandlers(new ShareHandlers());

        showLoadingDialog("加载中", true);
        loadPosters();
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    public void onBackPressed() {
        if (shared) {
            super.onBackPressed();
            return;
        }
        TipDialogFragment.newInstance(
                "",
                "邀请小伙伴来盲盒大决战，您可以立即获得金币奖励。小伙伴游戏充值，您还可以获得充值奖励。确定要放弃分享吗？",
                "退出", "去分享").show(getSupportFragmentManager(), "TipDialogFragment");

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    /**
     * These listener callbacks do nothing; the activity is registered as the pager's listener but
     * reacts to no page events.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Click targets for the data-bound layout; each one acts on the enclosing activity.
     */
    public class ShareHandlers {
        public void onClose(View view) {
            onBackPressed();
        }

        /**
         * Sends the default poster file to the WeChat timeline scene as an image, using the
         * content URI from getShareFileUri as the image path.
         */
        public void shareToMoments(View view) {
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            WXImageObject imageObj = new WXImageObject();

            String fileName = getExternalFilesDir(null) + "/shareData/sharePost.png";
            File file = new File(fileName);
            imageObj.setImagePath(getShareFileUri(ShareSelectActivity.this, file));

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imageObj;

            // The current time in milliseconds serves as the transaction tag for the request.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneTimeline;

            // With no API instance it returns silently and shared stays false. When sendReq
            // returns false it shows the not-installed notice instead of marking the share.
            if (WechatPayUtils.getLoginWxApi() == null) return;
            if (!WechatPayUtils.getLoginWxApi().sendReq(req)) {
                PlayUtils.showWechatNotInstalled(ShareSelectActivity.this);
            } else {
                shared = true;
            }
        }

        /**
         * The same as shareToMoments, except that the scene is a chat session rather than the
         * timeline.
         */
        public void shareToFriend(View view) {
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            WXImageObject imageObj = new WXImageObject();

            String fileName = getExternalFilesDir(null) + "/shareData/sharePost.png";
            File file = new File(fileName);
            imageObj.setImagePath(getShareFileUri(ShareSelectActivity.this, file));

            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = imageObj;

            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            req.scene = SendMessageToWX.Req.WXSceneSession;

            if (WechatPayUtils.getLoginWxApi() == null) return;
            if (!WechatPayUtils.getLoginWxApi().sendReq(req)) {
                PlayUtils.showWechatNotInstalled(ShareSelectActivity.this);
            } else {
                shared = true;
            }
        }
    }
}
