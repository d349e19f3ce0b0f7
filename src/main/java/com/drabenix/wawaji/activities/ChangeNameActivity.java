/*
 * Lets the user edit their nickname and saves it when they leave the screen. onCreate fills the
 * field from the "name" intent extra. Leaving by the back button or system back runs
 * onBackPressed, which checks the trimmed text, posts it with the stored token and user id to
 * updateUser, and closes through finishWithResult. The result code tells the caller whether the
 * server accepted the change, and on success the returned nickname is cached in UserStore.
 */
package com.drabenix.wawaji.activities;

import okhttp3.RequestBody;

import android.os.Bundle;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.response.UserInfoResp;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.LogUtils;
import com.drabenix.wawaji.utils.UserStore;

import org.json.JSONObject;

import io.reactivex.disposables.Disposable;

public class ChangeNameActivity extends BaseActivity {

    @BindView(R.id.nickname)
    AppCompatEditText nickname;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_change_name;
    }

    protected String getPageName() {
        return "ChangeName";
    }

    @OnClick(R.id.back)
    void back() {
        onBackPressed();
    }

    @OnClick(R.id.clear)
    void clear() {
        nickname.getText().clear();
    }

    /**
     * Calls the superclass onBackPressed directly, because calling the overridden one would
     * validate the text and send the request again.
     */
    private void finishWithResult(boolean ok) {
        setResult(ok ? RESULT_OK : RESULT_CANCELED);

        super.onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // Only submit a nickname of 1 to 20 characters after trimming
        if (nickname.getText().toString().trim().length() <= 0
                || nickname.getText().toString().trim().length() >= 21) {
            // A blank or too-long name closes the screen as cancelled without any request; for
            // example "   " trims to length 0.
            finishWithResult(false);
            return;
        }

        // The untrimmed text is sent, so leading or trailing spaces reach the server even though
        // only the trimmed length was checked.
        JSONObject userJson = JsonUtils.toJsonObject(new String[]{"nickname", "_id"},
                new Object[]{nickname.getText().toString(), UserStore.getId()});

        // Builds a body of the form {"token": ..., "user": {"nickname": ..., "_id": ...}}.
        JSONObject jsonObject = JsonUtils.toJsonObject(new String[]{"token", "user"},
                new Object[]{UserStore.getToken(), userJson});

        RequestBody requestBody = RequestBody.create(JsonMediaType.JSON, jsonObject.toString());

        // The request runs on the io scheduler and its callbacks run on the main thread. The
        // screen stays open until a response or an error arrives.
        ApiRepository.getService().updateUser(requestBody)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserInfoResp>() {
                    @Override
                    public void onNext(UserInfoResp userInfoResp) {
                        super.onNext(userInfoResp);

                        boolean ok = false;

                        // Only an ok response updates the cache, and it uses the server's returned
                        // nickname rather than the typed text; any other response finishes as
                        // cancelled.
                        if (userInfoResp.isOk()) {
                            UserStore.setNickname(userInfoResp.getUser().getNickname());

                            ok = true;
                        }

                        finishWithResult(ok);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        // Any network or parse failure is logged under the page name, and the
                        // screen then closes as cancelled.
                        LogUtils.logDebugWithTag(ChangeNameActivity.this.getPageName(), e.getMessage());

                        finishWithResult(false);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        WaApplication.getInstance().saveScreenInfo(getWindowManager().getDefaultDisplay());
        setLightSystemUi();

        // A missing "name" extra yields null, which leaves the field empty.
        nickname.setText(getIntent().getStringExtra("name"));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
