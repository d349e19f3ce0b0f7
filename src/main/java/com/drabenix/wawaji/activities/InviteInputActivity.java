/*
 * Lets a user enter an inviter's code once. On each resume it works out an input state from
 * UserStore: 0 when input is open, 1 when a code was already entered and 3 when the time window
 * has passed. updateInputState then enables or disables the field and commit button and switches
 * the background, hint and hint colour to match. Commit posts the trimmed code with the user's
 * token as JSON. On success the returned coins are added to the stored balance and the screen
 * closes; otherwise the server's message is shown.
 */
package com.drabenix.wawaji.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.response.CheckInviteCodeResp;
import com.drabenix.wawaji.utils.DateUtils;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

public class InviteInputActivity extends BaseActivity {

    @BindView(R.id.edit_layout) LinearLayout layoutEdit;
    @BindView(R.id.code) EditText code;
    @BindView(R.id.commit) TextView commit;
    @BindView(R.id.tv_input_tip)
    TextView tvTip;



    @OnClick(R.id.back)
    void back() {
        onBackPressed();
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, InviteInputActivity.class);

        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_invite_input;
    }

    @OnClick(R.id.commit)
    void commit() {
        submitInviteCode();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setLightStatusBar(true);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Recomputed on every resume, not only on create, so a change to the stored inviter shows
        // when the user returns.
        refreshInputState();
    }

    void refreshInputState() {
        // 0: 可以输入, 1: 已经输入过邀请码, 3: 已超过输入期限
        int state = !TextUtils.isEmpty(UserStore.getInviter()) ? 1 :
                DateUtils.isOlderThanOneDay(UserStore.getCreateDate()) ? 3 : 0;

        updateInputState(state);
    }

    /**
     * Any non-zero state disables input; states 1 and 3 differ only in their hint text.
     */
    void updateInputState(int state) {
        layoutEdit.setBackground(getDrawable(state > 0 ? R.drawable.bg_edit_input_invite_disable : R.drawable.bg_edit_input_invite));

        // The activity's getColor(int) needs API 23, so older devices keep the layout's hint
        // colour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            code.setHintTextColor(getColor(state > 0 ? R.color.color_input_invite_disable : R.color.color_input_invite_active));
        }

        code.setHint(state == 0 ? "请输入邀请码" : state == 1 ? "您已经输入过邀请码" :"输入邀请码已超过期限");

        code.setEnabled(state == 0);

        commit.setEnabled(state == 0);
    }

    void submitInviteCode() {
        // Input made only of whitespace counts as empty and shows the invalid-code toast without
        // sending a request.
        if (code.getText().toString().trim().length() > 0) {
            String code = this.code.getText().toString().trim();

            // The body is a JSON object with keys token and code, built from the two parallel
            // arrays.
            RequestBody body = RequestBody.create(JsonMediaType.JSON,
                    JsonUtils.toJsonObject(new String[]{"token", "code"},
                            new Object[]{UserStore.getToken(), code}).toString());

            ApiRepository.getService().sendInviteCode(body)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<CheckInviteCodeResp>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                            // Tracking the subscription in the activity's composite disposable
                            // ties it to the activity rather than leaving it running unowned.
                            getCompositeDisposable().add(d);
                        }

                        @Override
                        public void onNext(CheckInviteCodeResp data) {
                            super.onNext(data);

                            if (data.isOk()) {
                                // Adds the invite's coins to the locally stored balance, so the
                                // reward shows without reloading the user.
                                UserStore.setCoins(UserStore.getCoins() + data.getInvite().getCoins());
                                ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(R.string.be_invited_success), 0);
                                // Closes only on success; on failure the screen stays open and
                                // shows the server's message.
                                finish();
                            } else {
                                ToastUtils.showShortToast(data.getMessage());
                            }

                        }
                    });
        } else {
            ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(R.string.please_input_correct_code), 0);
        }
    }
}
