/*
 * Lets a user sign in with a phone number and an SMS verification code. onSendCodeClick validates
 * the number from codeInput, requests a code and, on an ok reply, calls startCountdown, which
 * disables the send button for 60 seconds. onLoginClick sends that number and the code from
 * mobileInput, plus the OS, the device UUID and, when DeviceInfo.isAndroidQ() is true, the OAID.
 * An ok reply registers the account and saves the login channel and user, then either posts
 * Marker12 and closes for an under-age user, or cancels the timer and opens MainCNActivity. The
 * countDownTimer field is shared by these paths and by onDestroy.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import android.graphics.drawable.ColorDrawable;
import android.os.CountDownTimer;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.activities.MainCNActivity;
import com.drabenix.wawaji.databinding.DialogMobileLoginBinding;
import com.drabenix.wawaji.network.ApiClient;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.response.UserResp;
import com.drabenix.wawaji.network.response.VerifyCodeResp;
import com.drabenix.wawaji.utils.AppPrefs;
import com.drabenix.wawaji.utils.device.DeviceInfo;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.LogUtils;
import com.drabenix.wawaji.utils.LoginAccountStore;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.PayNameHelper;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.Marker12;
import com.drabenix.wawaji.utils.UserStore;

import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

public class MobileLoginDialogFragment extends BaseDialogFragment<DialogMobileLoginBinding> {

    /**
     * Accepts exactly 11 digits starting with 1: for example, 13812345678 matches, while a leading
     * +86 or any space fails.
     */
    String phonePattern = "^1[0-9]{10}$";
    /**
     * Assigned only after an ok send-code reply. It is cancelled on cancel, on an adult login and
     * on destroy, so its callbacks stop updating the button.
     */
    public CountDownTimer countDownTimer;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_mobile_login;
    }

    /**
     * 开始倒计时
     */
    private void startCountdown() {
        // The button stays disabled for the whole countdown, so no new code can be requested until
        // onFinish re-enables it.
        binding.sendCodeButton.setEnabled(false);
        countDownTimer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Ticks can still arrive after the host activity is gone, so the update is skipped
                // rather than touching a dead view.
                if(getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                // Integer division floors the remaining time: 42700 ms left shows 42s.
                binding.sendCodeButton.post(() -> binding.sendCodeButton.setText(
                        millisUntilFinished / 1000 + "s"));
            }

            @Override
            public void onFinish() {
                if(getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                // Restores the label and re-enables sending; this is the only place the button is
                // enabled again.
                binding.sendCodeButton.setText(
                        WaApplication.getInstance().getString(R.string.get_code));
                binding.sendCodeButton.setEnabled(true);
            }
        }.start();
    }

    @Override
    protected void initViews() {
        binding.setHandlers(new LoginHandlers());
        getDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        LogUtils.logDebug("BuildConfig.DEBUG -> false");
        LogUtils.logDebug("ApiRequest.isTest() -> " + ApiClient.isTrustedServer());
    }

    @Override
    protected boolean usesDataBinding() {
        return true;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    public class LoginHandlers {
        public void onCancelClick(View view) {
            // Stops the countdown so that no tick touches the button after the dialog closes.
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            dismiss();
        }

        public void onSendCodeClick(View view) {
            // codeInput holds the phone number here: it is matched against phonePattern and sent
            // under the mobile key.
            if (Pattern.matches(phonePattern,
                    binding.codeInput.getText())) {
                String jsonString = JsonUtils.toJsonObject(new String[]{"mobile"},
                        new Object[]{binding.codeInput.getText().toString()}).toString();
                RequestBody requestBody = RequestBody.create(JsonMediaType.JSON,
                        jsonString);
                ApiRepository.getService().sendVerificationCode(requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<VerifyCodeResp>() {
                            @Override
                            public void onNext(VerifyCodeResp resp) {
                                super.onNext(resp);
                                // Only an ok reply starts the countdown; otherwise the button
                                // stays enabled and the user can request another code.
                                if (resp.isOk()) {
                                    startCountdown();
                                }
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                getSubscriptions().add(d);
                            }
                        });
            } else {
                ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(R.string.phone_error),
                        Toast.LENGTH_SHORT);
            }
        }

        public void onLoginClick(View view) {
            // Only lengths are checked. codeInput must have 11 characters and is sent as mobile,
            // and mobileInput must have 6 and is sent as vericode; any other length shows
            // please_check_phone and sends no request.
            if (binding.codeInput.length() == 11
                    && binding.mobileInput.length() == 6) {
                String jsonString;
                // When this check is true, the payload carries the OAID as a fifth field;
                // otherwise it has the same four fields without it.
                if (DeviceInfo.isAndroidQ()) {
                    jsonString = JsonUtils.toJsonObject(new String[]{"mobile", "vericode",
                            "os", "deviceUUID", "oaid"},
                            new Object[]{binding.codeInput.getText().toString(),
                                    binding.mobileInput.getText().toString(),
                                    "android", DeviceInfo.getUuid(), DeviceInfo.getOaid()}).toString();
                } else {
                    jsonString = JsonUtils.toJsonObject(new String[]{"mobile", "vericode",
                            "os", "deviceUUID"},
                            new Object[]{binding.codeInput.getText().toString(),
                                    binding.mobileInput.getText().toString(),
                                    "android", DeviceInfo.getUuid()}).toString();
                }
                RequestBody requestBody = RequestBody.create(JsonMediaType.JSON,
                        jsonString);
                ApiRepository.getService().loginByVericode(requestBody)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new BaseObserver<UserResp>() {
                            @Override
                            public void onNext(UserResp resp) {
                                super.onNext(resp);
                                if (resp.isOk()) {
                                    WaApplication.getInstance().setReady(false);
                                    try {
                                        // Registers the user id before anything else is saved.
                                        // Hitting the account limit shows account_error and
                                        // returns, so no login type or user is stored and the main
                                        // screen is not opened.
                                        LoginAccountStore.addAccount(getContext(), "" + resp.getUser().get_id());
                                    } catch (LoginAccountStore.AccountLimitException e) {
                                        ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(R.string.account_error), Toast.LENGTH_SHORT);
                                        return;

                                    }
                                    AppPreferences.setLoginType(PayNameHelper.LoginChannel.MOBILE.getDesc());
                                    // If saving the token and user returns false, nothing further
                                    // happens: the dialog stays open and any running countdown
                                    // continues.
                                    if (UserStore.saveLoginUser(resp.getToken(), resp.getUser())) {
                                        // An age of 0 is treated as unknown and passes. Ages 1 to
                                        // 17 post Marker12 (under age) and close the dialog without
                                        // opening the main screen.
                                        if (resp.getUser().getAge() != 0 && resp.getUser().getAge() < 18) {
                                            // Marker12 is posted only while the fragment has an
                                            // activity, but the dialog is dismissed either way.
                                            if(getActivity() != null) {
                                                EventBus.getDefault().post(new Marker12());
                                            }
                                            dismiss();
                                            return;
                                        }
                                        if (countDownTimer != null) {
                                            countDownTimer.cancel();
                                        }
                                        // Stores the first-landing coin count from the reply
                                        // before MainCNActivity is started.
                                        AppPrefs.setFirstLand(resp.getFirstlandCoins());
                                        MainCNActivity.start(getContext());
                                    }
                                }
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                getSubscriptions().add(d);
                            }
                        });
            } else {
                ToastUtils.showToastWithDuration(WaApplication.getInstance().getString(
                        R.string.please_check_phone),
                        Toast.LENGTH_SHORT);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling and clearing the timer here stops ticks after destruction and makes the later
        // null checks skip it.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }
}
