/*
 * Lets the user submit a code in one of two modes, chosen by the "type" intent extra: 1 redeems a
 * welfare code and any other value submits an invite code. onCreate reads the mode and fills in
 * the labels, and in invite mode it locks the form if the user already has an invite code. The
 * commit button routes to one of two submit methods. Both send a JSON body with the stored token
 * and the typed code, run the request on the io scheduler and handle the reply on the main thread.
 * On an ok reply they add the returned coins to the locally stored balance and show a toast.
 */
package com.drabenix.wawaji.activities;

import com.drabenix.wawaji.network.ApiRepository;

import okhttp3.RequestBody;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.network.ApiClient;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.response.CheckInviteCodeResp;
import com.drabenix.wawaji.network.response.WelfareCodeResp;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;
import io.reactivex.disposables.Disposable;

public class WelfareCodeActivity extends BaseActivity {
    @BindView(R.id.code)
    EditText code;
    @BindView(R.id.tv_qq_group)
    TextView tvQqGroup;

    /**
     * Holds the value read from the intent in onCreate, where a missing extra also gives 1; every
     * value other than 1 selects invite mode.
     */
    private int type = 1;

    @BindView(R.id.top_title)
    TextView topTitle;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.commit)
    TextView commit;
    @BindView(com.drabenix.magicbox.R.id.icon)
    ImageView icon;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_welfare_code;
    }

    @OnClick(R.id.back)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.commit)
    void commit() {
        if (type == 1) {
            submitWelfareCode();
        } else {
            submitInviteCode();
        }
    }

    void submitWelfareCode() {
        // The emptiness check uses trimmed text, but the request sends the text untrimmed, so
        // surrounding spaces reach the server as typed.
        if (code.getText().toString().trim().length() > 0) {
            // Keys and values are paired by index, so "token" maps to the stored token and "code"
            // maps to the typed code.
            String[] params = {"token", "code"};
            Object[] values = {UserStore.getToken(), code.getText().toString()};

            RequestBody requestBody = RequestBody.create(JsonMediaType.JSON, JsonUtils.toJsonObject(params, values).toString());
            ApiRepository.getService().getPromoCash(requestBody).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<WelfareCodeResp>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            addDisposable(d);
                        }

                        @Override
                        public void onNext(WelfareCodeResp resp) {
                            super.onNext(resp);
                            // A reply that is not ok produces no message in this mode, whereas
                            // invite mode shows the server's message.
                            if (resp.isOk()) {
                                // The stored balance is raised locally from the reply: a balance
                                // of 50 with 20 returned coins becomes 70.
                                UserStore.setCoins(UserStore.getCoins() + resp.getResult().getCoins());
                                // This fixed text is used only when the reply gives zero coins and
                                // no doll.
                                String msg = "兑换成功，获得奖励";
                                // Coins take precedence: a reply with 5 coins and a doll shows
                                // only the coin message.
                                if (resp.getResult().getCoins() != 0) {
                                    msg = String.format(WaApplication.getInstance().getString(R.string.exchange_welfare_code_success),
                                            String.valueOf(resp.getResult().getCoins()));

                                } else if (resp.getResult().getDoll() != null) {
                                    msg = getString(R.string.exchange_welfare_code_success_get_dolls)
                                            + resp.getResult().getDoll().getName();
                                }
                                ToastUtils.showToastWithDuration(msg, 0);
                            }
                        }
                    });
        } else {
            // Blank or whitespace-only input never reaches the network and shows a hint toast
            // instead.
            ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(R.string.please_input_correct_welfare_code), 0);
        }
    }

    void submitInviteCode() {
        if (code.getText().toString().trim().length() > 0) {
            String[] params = {"token", "code"};
            Object[] values = {UserStore.getToken(), code.getText().toString()};

            RequestBody requestBody = RequestBody.create(JsonMediaType.JSON, JsonUtils.toJsonObject(params, values).toString());
            ApiRepository.getService().sendInviteCode(requestBody).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<CheckInviteCodeResp>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // The invite request registers its subscription through
                            // getCompositeDisposable(), while the welfare request uses
                            // addDisposable.
                            getCompositeDisposable().add(d);
                        }

                        @Override
                        public void onNext(CheckInviteCodeResp resp) {
                            super.onNext(resp);
                            if (resp.isOk()) {
                                // The invite reward is read from getInvite(), not from getResult()
                                // as in the welfare reply.
                                UserStore.setCoins(UserStore.getCoins() + resp.getInvite().getCoins());
                                String msg = WaApplication.getInstance().getString(R.string.be_invited_success);
                                ToastUtils.showToastWithDuration(msg, 0);
                            } else {
                                ToastUtils.showShortToast(resp.getMessage());
                            }
                        }
                    });
        } else {
            ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(R.string.please_input_correct_code), 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setLightSystemUi();
        type = getIntent().getIntExtra("type", 1);
        if(type == 1){
            // Welfare mode keeps the layout's texts and only fills the group number from the
            // preset into the format string.
            tvQqGroup.setText(String.format(WaApplication.getInstance().getString(R.string.qq_group_num),
                    AppPreferences.getPreset().getQQGroup()));
        }else {
            topTitle.setText("输入邀请码");
            tvTitle.setText("输入邀请码 获得金币奖励");
            tvQqGroup.setText("每个人只有一次机会哦！");
            code.setHint("请输入邀请码");
            tvTip.setText("如需邀请码，请关注微信公众号“乐玩”");
            // A stored invite code means the user has used their single chance, so the button is
            // disabled and the field cannot take focus.
            if(!TextUtils.isEmpty(UserStore.getInviteCode())){
                commit.setEnabled(false);
                code.setFocusable(false);
                code.setFocusableInTouchMode(false);
                code.setHint(R.string.already_input_invite_code);
                icon.setImageResource(R.drawable.thumb_report);
            }
        }
    }
}
