/*
 * Shows the user's VIP status. Nickname and avatar come from UserStore, while loadVipInfo fetches
 * the progress toward VIP and the top-up threshold shown in the tip. It then toggles the badge,
 * progress bar and become-VIP button. Tapping become-VIP opens the top-up screen with request code
 * 1, and a RESULT_OK from it triggers a reload. Back always returns RESULT_OK to the caller.
 */
package com.drabenix.wawaji.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.response.VipInfoResp;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.glide.GlideRequests;
import com.drabenix.wawaji.widget.CircleImageView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class VipActivity extends BaseActivity {
    @BindView(R.id.portrait)
    CircleImageView portrait;
    @BindView(R.id.nickname)
    TextView nickname;
    @BindView(R.id.vip_mark)
    ImageView vipMark;
    @BindView(R.id.current_progress)
    TextView currentProgress;
    @BindView(R.id.vip_progress)
    ProgressBar vipProgress;
    @BindView(R.id.be_vip)
    LinearLayout beVip;
    @BindView(R.id.vip_tip1)
    TextView tvVipTip1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_vip;
    }

    @OnClick(R.id.back)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.be_vip)
    void beVip() {
        // Request code 1 must match the check in onActivityResult.
        startActivityForResult(new Intent(this, TopUpActivity.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only after the top-up screen returns RESULT_OK, so a cancelled top-up leaves the
        // shown progress unchanged.
        if (requestCode == 1 && resultCode == RESULT_OK)
            loadVipInfo();
    }

    @Override
    public void onBackPressed() {
        // Sets RESULT_OK on every back exit, whether or not anything changed.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightSystemUi();
        nickname.setText(UserStore.getNickname());
        GlideRequests.with(this)
                .load(UserStore.getPortrait())
                .circleCrop()
                .into(portrait);
        loadVipInfo();
    }

    private void loadVipInfo() {
        ApiRepository.getService().getUserVip(UserStore.getToken())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<VipInfoResp>() {
                    @Override
                    public void onNext(VipInfoResp resp) {
                        super.onNext(resp);
                        // hideLoadingDialog runs for every delivered response, ok or not.
                        hideLoadingDialog();
                        if (resp.isOk()) {
                            UserStore.getConsume();
                            // Uses the server's lv1 value as the threshold in the tip, or "10000"
                            // when vips is null.
                            tvVipTip1.setText(String.format("累积充值满%s元，即可成为VIP（购买期卡不计算在内）",
                                    resp.getVips() == null ? "10000" : (resp.getVips().getLv1() + "")));
                            // Progress arrives as a fraction, so 0.456 becomes 45 after the int
                            // cast truncates. A value of 1.0 or more counts as VIP.
                            int progress = (int) (resp.getProgress() * 100);
                            // At 100 or above the bar is pinned to 100 and the badge shows. The
                            // button and tip are hidden with INVISIBLE, so they keep their space
                            // in the layout.
                            if (progress >= 100) {
                                vipMark.setVisibility(View.VISIBLE);
                                currentProgress.setText(String.format(WaApplication.getInstance()
                                        .getString(R.string.vip_progress), 100 + "%"));
                                vipProgress.setProgress(100);
                                beVip.setVisibility(View.INVISIBLE);
                                tvVipTip1.setVisibility(View.INVISIBLE);
                            } else {
                                vipMark.setVisibility(View.GONE);
                                currentProgress.setText(String.format(WaApplication.getInstance()
                                        .getString(R.string.vip_progress), progress + "%"));
                                vipProgress.setProgress(progress);
                                beVip.setVisibility(View.VISIBLE);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Adds the subscription to the base activity's CompositeDisposable.
                        getCompositeDisposable().add(d);
                    }
                });
    }
}
