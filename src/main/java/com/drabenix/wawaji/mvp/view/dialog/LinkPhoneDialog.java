/*
 * Runs a phone-binding dialog that cannot be cancelled: the user enters a number, requests a
 * verification code, then submits the number and the code. Button clicks read the EditText fields
 * and hand the raw strings to LinkPhonePresenter, which answers through the LinkPhoneView
 * callbacks. onCodeSent starts a 30-second countdown on the send button. showPrizeResult
 * dismisses, posts PhoneLinkedEvent and, for a nonzero amount, opens a result dialog. The close
 * button posts LinkPhoneClosedEvent on the default EventBus. Apart from the view cache, the
 * countdown timer is the only mutable state, and it is cancelled in onDestroy.
 */
package com.drabenix.wawaji.mvp.view.dialog;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.databinding.DialogLinkPhoneBinding;
import com.drabenix.wawaji.fragments.LuckyTableResultDialogFragment;
import com.drabenix.wawaji.mvp.base.BaseMvpFragment;
import com.drabenix.wawaji.mvp.presenter.LinkPhonePresenter;
import com.drabenix.wawaji.utils.LinkPhoneClosedEvent;
import com.drabenix.wawaji.utils.PhoneLinkedEvent;
import com.drabenix.wawaji.utils.ToastUtils;

import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;

import org.greenrobot.eventbus.EventBus;

public final class LinkPhoneDialog extends BaseMvpFragment<LinkPhonePresenter, DialogLinkPhoneBinding> implements LinkPhoneView {
    public static final Factory FACTORY = new Factory(null);
    /**
     * Null whenever no countdown is running. startCountdown and cancelCountdown keep at most one
     * timer alive.
     */
    private CountDownTimer countDownTimer;
    // View cache, only ever cleared here.
    private HashMap viewCache;

    public static final LinkPhoneDialog newInstanceWithTitle(String str) {
        return FACTORY.newInstanceWithTitle(str);
    }

    public static final LinkPhoneDialog newInstance() {
        return FACTORY.newInstance();
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Back presses and outside touches cannot dismiss the dialog. Closing therefore goes
        // through the close button, which also posts LinkPhoneClosedEvent, or through a successful
        // link.
        setCancelable(false);
        ((DialogLinkPhoneBinding) getBinding()).closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                LinkPhoneDialog.this.dismiss();
                // Posted after dismiss, so listeners elsewhere learn that the dialog was closed
                // from this button.
                EventBus.getDefault().post(new LinkPhoneClosedEvent());
            }
        });
        ((DialogLinkPhoneBinding) getBinding()).tvSendCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditText phoneText = ((DialogLinkPhoneBinding) LinkPhoneDialog.this.getBinding()).etPhoneNum;
                String phone = phoneText.getText().toString();
                // The raw text, which may be empty, goes to the presenter without any check here.
                LinkPhoneDialog.this.getPresenter().sendVerifyCode(phone);
            }
        });
        ((DialogLinkPhoneBinding) getBinding()).confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                EditText phoneText = ((DialogLinkPhoneBinding) LinkPhoneDialog.this.getBinding()).etPhoneNum;
                String phone = phoneText.getText().toString();
                EditText codeText = ((DialogLinkPhoneBinding) LinkPhoneDialog.this.getBinding()).etVerifyCode;
                String code = codeText.getText().toString();
                // Both fields are read at click time, so the values submitted are the ones showing
                // now, including edits made after the code was sent.
                LinkPhoneDialog.this.getPresenter().linkPhone(phone, code);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_link_phone;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    protected LinkPhonePresenter createPresenter() {
        return new LinkPhonePresenter(this);
    }

    // Disables the send button for 30 seconds and shows the remaining time.
    public final void startCountdown() {
        // Cancelling first means a repeated call restarts from 30 seconds, instead of running two
        // timers that both write the button text.
        cancelCountdown();
        TextView textView = ((DialogLinkPhoneBinding) getBinding()).tvSendCode;
        textView.setEnabled(false);
        // Ticks every 500 ms for 30000 ms. With 29600 ms left, 29600 / 1000 truncates to 29, so
        // the label shows 29s, and the shown number is rounded down from the true time left.
        // onFinish restores the label and enables the button again.
        this.countDownTimer = new CountDownTimer(30000L, 500L) {
            @Override
            public void onFinish() {
                TextView sendCode = ((DialogLinkPhoneBinding) LinkPhoneDialog.this.getBinding()).tvSendCode;
                sendCode.setText("获取验证码");
                TextView sendCodeAgain = ((DialogLinkPhoneBinding) LinkPhoneDialog.this.getBinding()).tvSendCode;
                sendCodeAgain.setEnabled(true);
            }

            @Override
            public void onTick(long millisUntilFinished) {
                final long seconds = millisUntilFinished / 1000;
                ((DialogLinkPhoneBinding) LinkPhoneDialog.this.getBinding()).etVerifyCode.post(new Runnable() {
                    @Override
                    public final void run() {
                        TextView sendCode = ((DialogLinkPhoneBinding) LinkPhoneDialog.this.getBinding()).tvSendCode;
                        sendCode.setText("剩余" + seconds + "s");
                    }
                });
            }
        };
        CountDownTimer countDownTimer2 = this.countDownTimer;
        if (countDownTimer2 != null) {
            countDownTimer2.start();
        }
    }

    public final void cancelCountdown() {
        CountDownTimer countDownTimer2 = this.countDownTimer;
        if (countDownTimer2 != null) {
            countDownTimer2.cancel();
        }
        // Reset to null so the field reflects that no timer is running.
        this.countDownTimer = null;
    }

    @Override
    public void onDestroy() {
        // Stops the timer before teardown. Otherwise onTick or onFinish could still reach the
        // binding after the fragment is gone.
        cancelCountdown();
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearViewCache();
    }

    public static final class Factory {
        // Marker-parameter constructor used for the static instance.
        public Factory(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        private Factory() {
        }

        public final LinkPhoneDialog newInstance() {
            return new LinkPhoneDialog();
        }

        /**
         * Stores the title under the "title" argument key. newInstance builds the same dialog with
         * no arguments at all.
         */
        public final LinkPhoneDialog newInstanceWithTitle(String str) {
            Bundle bundle = new Bundle();
            bundle.putString("title", str);
            LinkPhoneDialog linkPhoneDialog = new LinkPhoneDialog();
            linkPhoneDialog.setArguments(bundle);
            return linkPhoneDialog;
        }
    }

    @Override
    public void showPrizeResult(int i) {
        // Dismissal and the event happen for every result, including 0. Only a nonzero amount
        // opens LuckyTableResultDialogFragment; for example, 50 produces the text 恭喜您获得50抓币 .
        dismiss();
        EventBus.getDefault().post(new PhoneLinkedEvent());
        if (i != 0) {
            // Uses the parent fragment manager, the one that held this dialog, with the tag
            // LuckyTableDialogFragment.
            LuckyTableResultDialogFragment.newInstance("恭喜您获得" + i + "抓币 ", " 可在消费记录查看 ", "")
                    .show(getParentFragmentManager(), "LuckyTableDialogFragment");
        }
    }

    @Override
    public void onCodeSent() {
        // The countdown starts only when the presenter reports that the code was sent, so a send
        // that never reports back leaves the button enabled.
        startCountdown();
        ToastUtils.showShortToast("发送成功");
    }

    @Override
    public void onPhoneLinkError() {
    }
}
