/*
 * Shows one play record and lets the user appeal it. onCreate parses the GrabBean from the "bean"
 * extra and fills the prize picture and name, time, result and appeal status. The appeal button
 * runs chooseReason, which checks the record and offers three reasons. The chosen index and text
 * go to appeal, which posts them with the token and record id. bean is set once in onCreate and
 * read by both later steps.
 */
package com.drabenix.wawaji.activities;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.data.GrabBean;
import com.drabenix.wawaji.utils.DateUtils;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.google.gson.Gson;

/**
 * One play record (extra "bean": the GrabBean as JSON, from GameRecordActivity): the prize, when
 * it was played and its result, and an appeal against the result with one of three reasons. A
 * sent appeal returns RESULT_OK, so the record list reloads.
 */
public class GameDetailActivity extends BaseActivity {
    private GrabBean bean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_game_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing or malformed "bean" extra leaves bean null or throws, and every later line
        // dereferences it.
        bean = new Gson().fromJson(getIntent().getStringExtra("bean"), GrabBean.class);
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());
        // The doll may be absent; then the picture and name stay as the layout leaves them.
        if (bean.getDoll() != null) {
            Glide.with(this).load(bean.getDoll().getCoverimg()).into((ImageView) findViewById(R.id.img));
            ((TextView) findViewById(R.id.user_name)).setText(bean.getDoll().getName());
        }
        ((TextView) findViewById(R.id.time_ago)).setText(DateUtils.formatTimeAgo(bean.getCreatedAt()));
        ((TextView) findViewById(R.id.result)).setText(bean.getStatus() == 1 ? R.string.catch_success : R.string.catch_failed);
        // Appeal status 0 shows the pending text. Any other status shows the server's result text.
        if (bean.getAppeal() != null) {
            ((TextView) findViewById(R.id.appeal_status)).setText(bean.getAppeal().getStatus() == 0
                    ? getString(R.string.in_appealing) : bean.getAppeal().getResult());
        }
        findViewById(R.id.appeal).setOnClickListener(v -> chooseReason());
    }

    /**
     * One appeal per record, and only for a round whose screen was recorded (permission 1).
     */
    private void chooseReason() {
        // Either an attached appeal or a positive appealcount blocks a new one.
        if (bean.getAppeal() != null || bean.getAppealcount() > 0) {
            ToastUtils.showShortToast(getString(R.string.already_appealed));
            return;
        }
        if (bean.getPermission() != 1) {
            ToastUtils.showShortToast(getString(R.string.record_perms_not_granted_cannot_appeal));
            return;
        }
        final String[] reasons = {getString(R.string.appeal_reason_one), getString(R.string.appeal_reason_two),
                getString(R.string.appeal_reason_three)};
        // The list index which (0, 1 or 2) is sent as the appeal type, together with the matching
        // reason text.
        new AlertDialog.Builder(this)
                .setTitle(R.string.confirm_appeal_tips)
                .setItems(reasons, (dialog, which) -> appeal(which, reasons[which]))
                .show();
    }

    private void appeal(int type, String reason) {
        // The request body is a JSON object with keys token, grab_id, type and reason, in the same
        // order as the values array.
        RequestBody body = RequestBody.create(JsonMediaType.JSON, JsonUtils.toJsonObject(
                new String[]{"token", "grab_id", "type", "reason"},
                new Object[]{UserStore.getToken(), bean.get_id(), type, reason}).toString());
        // The request runs on the io scheduler, and the reply is handled on the main thread, where
        // the toasts and finish can run.
        ApiRepository.getService().appealGrab(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse resp) {
                        // Only a successful reply closes the screen with RESULT_OK. A refusal
                        // shows the server's message and leaves the user on the page to try again.
                        if (resp.isOk()) {
                            ToastUtils.showShortToast(getString(R.string.appeal_success));
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            ToastUtils.showShortToast(resp.getMessage());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Handing the subscription to the base activity's addDisposable.
                        addDisposable(d);
                    }
                });
    }
}
