/*
 * Dialog shown for a machine fault, configured by the autoReward, coins and isInBaji arguments
 * that newInstance stores. onViewCreated sets texts and buttons from them and makes the dialog
 * modal, so the buttons are the only way out. The overridden dismiss opens LinkPhoneDialog for
 * isInBaji users with no stored mobile, and otherwise shows a toast and posts Marker13.
 */
package com.drabenix.wawaji.fragments;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.activities.WebViewActivity;
import com.drabenix.wawaji.databinding.DialogTuibiProblemBinding;
import com.drabenix.wawaji.utils.Marker13;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.mvp.view.dialog.LinkPhoneDialog;

import org.greenrobot.eventbus.EventBus;

public class TuibiProblemDialog extends BaseDialogFragment<DialogTuibiProblemBinding> {

    /**
     * dismiss reads these arguments directly, so instances need to be created here.
     */
    public static TuibiProblemDialog newInstance(boolean autoReward, int coins, boolean isInBaji) {
        Bundle args = new Bundle();
        args.putBoolean("autoReward", autoReward);
        args.putInt("coins", coins);
        args.putBoolean("isInBaji", isInBaji);
        TuibiProblemDialog fragment = new TuibiProblemDialog();
        fragment.setArguments(args);
        return fragment;
    }

    public class TuibiProblemHandlers {

        public void onCloseClick(View view) {
            // Goes through the overridden dismiss, so closing also triggers the phone-link or
            // toast step.
            dismiss();
        }

        public void onRuleClick(View view) {
            Intent intent = new Intent(getContext(), WebViewActivity.class);
            intent.putExtra("title", "推币机补偿规则");
            intent.putExtra("url", "https://help.example/tuibi-rules");
            startActivity(intent);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_tuibi_problem;
    }

    @Override
    protected boolean usesDataBinding() {
        return true;
    }

    @Override
    public void dismiss() {
        boolean isInBaji = getArguments().getBoolean("isInBaji");
        if (isInBaji && TextUtils.isEmpty(UserStore.getMobile())) {
            // Shown on the parent fragment manager, since this dialog is being removed.
            LinkPhoneDialog.newInstanceWithTitle("机器修复后，有手机短信提醒您及时上机").show(getParentFragmentManager(), "LinkPhoneDialog");
        } else {
            ToastUtils.showShortToast("已呼叫维修小哥，将会尽快安排维修");
            EventBus.getDefault().post(new Marker13());
        }
        super.dismiss();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().setHandlers(new TuibiProblemHandlers());
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN);
        if (getArguments() != null) {
            boolean reward = getArguments().getBoolean("autoReward");
            boolean isInBaji = getArguments().getBoolean("isInBaji");
            // With autoReward the second button is hidden and the coin amount is highlighted in
            // the text.
            if (reward) {
                getBinding().secondButton.setVisibility(View.GONE);
                String text = "系统将自动补偿您" + getArguments().getInt("coins") + "抓币";
                SpannableString span = new SpannableString(text);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#fff6d2"));
                // Colours only the number: it starts at index 8, the length of the fixed prefix,
                // and ends where the suffix begins; for coins 20 the span is 8 to 10.
                span.setSpan(colorSpan, 8, text.indexOf("抓币"), 0);
                getBinding().tvCoins.setText(span);
                getBinding().tvCoins.setTextSize(13);
            } else {
                // Without autoReward, a coins value of exactly 999 hides the second button and
                // replaces the coin text with a contact-support message; other values keep the
                // layout's text.
                if (getArguments().getInt("coins") == 999) {
                    getBinding().secondButton.setVisibility(View.GONE);
                    getBinding().tvCoins.setText("请截图后联系客服申请补偿，新手机除外");
                }
            }
            // Applied after the branches above, so the second button's visibility finally depends
            // only on isInBaji.
            getBinding().secondButton.setVisibility(isInBaji ? View.GONE : View.VISIBLE);
            getBinding().firstButton.setText(isInBaji ? "确认" : "呼叫维修");
            getBinding().tip2Text.setText(isInBaji ? "我们会尽快安排维修。\n绑定手机，故障维修后可接收短信通知" : "机器故障，会尽快安排维修。");
        }
    }
}
