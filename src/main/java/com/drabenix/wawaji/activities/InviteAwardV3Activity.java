/*
 * Invite-reward screen. afterCreate attaches the InviteAwardHandlers click handlers to the
 * data-bound layout and fills in the invite code, reward text, balance and coin count from
 * UserStore and AppPreferences. It then may show a red-packet tip and starts two requests. Both
 * requests run on the RxJava io scheduler, deliver on the main thread and register their
 * Disposable through addDisposable. One stores the first returned grab's doll name and cover in
 * UserStore; the other turns money records into items for the scrolling marquee.
 */
package com.drabenix.wawaji.activities;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.databinding.ActivityInviteAwardV3Binding;
import com.drabenix.wawaji.fragments.RedpackTipDialogFragment;
import com.drabenix.wawaji.fragments.dialog.InviteRecordDialog;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.data.GrabBean;
import com.drabenix.wawaji.network.data.RedpacketRecordBean;
import com.drabenix.wawaji.network.response.CatchListResp;
import com.drabenix.wawaji.network.response.RedpacketRecordResp;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.ClipboardUtils;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.widget.InviteMarqueeView;

import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class InviteAwardV3Activity extends BaseActivity<ActivityInviteAwardV3Binding> {
    
    /**
     * Starts without extras; the screen reads everything it shows from UserStore and
     * AppPreferences.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, InviteAwardV3Activity.class);
        
        context.startActivity(intent);
    }


    /**
     * Set as the binding's handlers in afterCreate; the layout calls these methods with the
     * clicked view, which each method ignores.
     */
    public class InviteAwardHandlers {

        public void onBackClick(View view) {
            onBackPressed();
        }
        
        public void onCopyCodeClick(View view) {
            getContext();
            // Concatenating "" always yields text, so a non-String code is converted and a null
            // one would be copied as "null".
            ClipboardUtils.copyToClipboard(getApplicationContext(), UserStore.getInviteCode() + "");
            ToastUtils.showShortToast("邀请码已复制到剪贴板");

        }

        public void onRecordClick(View view) {
            InviteRecordDialog.newInstance().show(getSupportFragmentManager(), "InviteRecordDialog");
        }
        
        public void onPocketClick(View view) {
            getContext();
            MyPocketActivity.start(InviteAwardV3Activity.this);
        }
        
        public void onShareClick(View view) {
            getContext();
            ShareSelectActivity.start(InviteAwardV3Activity.this);

        }
        
        public void onRuleClick(View view) {
            getContext();
            InviteRuleActivity.start(InviteAwardV3Activity.this);
        }
    }



    /**
     * 红包提示弹窗已显示次数
     */
    private int getTipShowCount() {
        // Returns the stored count that showRedpackTipIfNeeded compares with 3 and then
        // increments.
        return AppPreferences.getUpdateTipShownTime();
    }
    

    
    
    /**
     * Fetches money notice records using the token and three null filters, and on success builds
     * one marquee item per record. Nothing changes when the response is not ok or the list is null
     * or empty.
     */
    private void loadInviteRecords() {
        ApiRepository.getService().getMoneyNoticeFeed(UserStore.getToken(), null, null, null)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<RedpacketRecordResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                    
                    @Override
                    public void onNext(RedpacketRecordResp data) {
                        super.onNext(data);
                        if (data.isOk()) {
                            List<RedpacketRecordBean> list = data.getBills();
                            if (list != null && !list.isEmpty()) {
                                ArrayList<InviteMarqueeView.MarqueeItem> items = new ArrayList<>();
                                
                                for (RedpacketRecordBean bean : list) {
                                    String content;
                                    String suffix;
                                    String name;
                                    // Nicknames of up to five characters are kept whole; longer
                                    // ones keep the first three plus an ellipsis, e.g. "abcdefg"
                                    // becomes "abc…".
                                    if (bean.getUser().getNickname().length() <= 5) {
                                        name = bean.getUser().getNickname();
                                    } else {
                                        name = bean.getUser().getNickname().substring(0, 3) + "…";
                                    }
                                    // Type 3 records are shown as a coin count. All other types
                                    // are shown as a cash amount, with type 1 and the remaining
                                    // types using different wording.
                                    if (bean.getType() == 3) {
                                        content = name + "刚刚兑换了";
                                        // The amount is scaled by 10, made positive and cut to an
                                        // int, e.g. -1.25 gives 12.5 and then 12.
                                        String count = (int) Math.abs(bean.getAmount() * 10.0F) + "";
                                        suffix = "个金币";
                                        items.add(new InviteMarqueeView.MarqueeItem(bean.getUser().getAvatar(), content, count, suffix));
                                    } else {
                                        if (bean.getType() == 1) {
                                            content = name + "刚刚获得了";
                                        } else {
                                            content = name + "刚刚提现了";
                                        }
                                        // Cash records show the absolute amount unscaled, e.g.
                                        // -3.5 is shown as "3.5".
                                        String count = Math.abs(bean.getAmount()) + "";
                                        suffix = "元充值奖励";
                                        items.add(new InviteMarqueeView.MarqueeItem(bean.getUser().getAvatar(), content, count, suffix));
                                    }
                                    
                                    
                                }
                                // The style is set before setDataAndStartScroll begins scrolling.
                                getBinding().marqueeView.setScrollStyle(2);
                                getBinding().marqueeView.setDataAndStartScroll(items);
                            }
                        }
                    }
                    
                });
    }
    
    private void showRedpackTipIfNeeded() {
        
        // Shows the tip on at most three visits: stored counts 0, 1 and 2 show it and save 1, 2
        // and 3, after which the check fails.
        if (getTipShowCount() < 3) {
            RedpackTipDialogFragment.newInstance().show(getSupportFragmentManager(),"RedpackTipDialogFragment");
            AppPreferences.setUpdateTipShownTime(getTipShowCount() + 1);
        }
    }
    
    /**
     * Requests the user's grab feed. On success with a non-empty list, it stores the first entry's
     * doll name and cover image in UserStore. An empty or failed response leaves the stored values
     * as they were.
     */
    private void loadDollInfo() {

        ApiRepository.getService()
                .getUserGrabFeed(UserStore.getToken(), null, UserStore.getId(), null, 1, 0)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<CatchListResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                    
                    @Override
                    public void onNext(CatchListResp data) {
                        super.onNext(data);
                        if (data.isOk()) {
                            if (data.getGrabs()!=null && !data.getGrabs().isEmpty()){
                                GrabBean bean = data.getGrabs().get(0);
                                UserStore.setLastCaughtName(bean.getDoll().getName());
                                UserStore.setLastCaughtCover(bean.getDoll().getCoverimg());
                            }
                        }
                    }

                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_award_v3;
    }
    
    @Override
    protected boolean useDataBinding() {
        return true;
    }
    
    @Override
    protected void afterCreate() {
        super.afterCreate();
        setLightStatusBar(true);
        getBinding().setHandlers(new InviteAwardHandlers());
        // Pushes the top layout below the status bar by setting its top margin to the status bar
        // height; the cast requires its layout params to be FrameLayout params.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getBinding().relativeLayout.getLayoutParams();
        layoutParams.setMargins(0, getStatusBarHeight(), 0, 0);
        getBinding().relativeLayout.setLayoutParams(layoutParams);
        
        getBinding().textEighth.setText(UserStore.getInviteCode());
        getBinding().textSeventh.setText("输入您的邀请码好友可得" + AppPreferences.getPreset().getInviteCoins() + "币，您可得" + AppPreferences.getPreset().getInviterCoins() + "币");
        // The balance is formatted in the default locale with at most two decimals, e.g. 3.14159
        // shows as "3.14"; coins are shown as plain concatenated text.
        NumberFormat nf = NumberFormat.getNumberInstance();
        nf.setMaximumFractionDigits(2);
        String str_balance = nf.format(UserStore.getIBalance());
        getBinding().textThird.setText(str_balance);
        getBinding().textFourth.setText(UserStore.getICoins() + "");

        // The tip and both requests start only after the views are filled; when the requests
        // return, they update UserStore and the marquee.
        showRedpackTipIfNeeded();
        loadDollInfo();
        loadInviteRecords();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

        // Re-applies the light status bar when focus returns, and passes false while another
        // window, such as a dialog, has focus.
        setLightStatusBar(hasFocus);
    }
}
