/*
 * Shows a dialog whose description, price line and VIP line are filled from numbers the caller
 * gives, plus an optional countdown in the tip text. newInstance puts every setting into the
 * arguments Bundle. onCreateView binds the views and then calls initViews, which reads the
 * settings back and decides whether the confirm button is shown, whether it is enabled, and
 * whether the countdown runs. The countdown updates the tip until it runs out and then closes the
 * dialog, and onDestroy stops it. Confirming posts a ChainableFlag on the default EventBus and
 * closes the dialog; the close icon only closes it.
 */
package com.drabenix.wawaji.fragments;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.utils.ChainableFlag;

import org.greenrobot.eventbus.EventBus;

public class TuibiBajiDialogFragment extends BaseDialogFragment {
    private boolean reverseBaji = false;
    private boolean enable = false;
    private boolean coinEnough = true;
    /**
     * The field defaults match the fallbacks initViews uses when an argument is missing.
     */
    private int bajiPrice = 3;
    /**
     * Whole seconds; startCountDown turns this into the timer length in milliseconds.
     */
    private int secondLeft;
    private int occupyOpenCoins;
    private int occupyFreeCoins;
    /**
     * Non-null only while a countdown started by initViews has not been cancelled.
     */
    private CountDownTimer countDownTimer;

    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.vip_desc)
    TextView vipDesc;

    /**
     * Each value goes under its own key, so it stays with the fragment's arguments if the fragment
     * is recreated. The reverse flag is stored as "isReverseBaji", which initViews reads back.
     */
    public static TuibiBajiDialogFragment newInstance(int bajiPrice, boolean isReverseBaji,
                                                      boolean enable, int secondLeft,
                                                      int occupyOpenCoins, int occupyFreeCoins,
                                                      boolean coinEnough) {
        Bundle args = new Bundle();
        args.putInt("bajiPrice", bajiPrice);
        args.putBoolean("isReverseBaji", isReverseBaji);
        args.putBoolean("enable", enable);
        args.putInt("secondLeft", secondLeft);
        args.putInt("occupyOpenCoins", occupyOpenCoins);
        args.putInt("occupyFreeCoins", occupyFreeCoins);
        args.putBoolean("coinEnough", coinEnough);
        TuibiBajiDialogFragment fragment = new TuibiBajiDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void startCountDown() {
        // It ticks every 500 ms so the whole-second text changes promptly; with 2700 ms left,
        // integer division shows 2. A secondLeft of 0 gives a zero-length timer that finishes at
        // once and closes the dialog.
        countDownTimer = new CountDownTimer(secondLeft * 1000, 500) {
            @Override
            public void onTick(long millisUntilFinished) {
                tip.setText("注意：" + (int) (millisUntilFinished / 1000) + "\"内不投币将超时下机");
            }

            @Override
            public void onFinish() {
                // On timeout the dialog closes by itself, with no event posted; the app may be in
                // the background by then, after its state was saved.
                dismissAllowingStateLoss();
            }
        };
        countDownTimer.start();
    }

    private void cancelCountDown() {
        // Clearing the field turns a second call into a no-op.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void initViews() {
        // Without arguments, the field defaults stand and the texts below show those values.
        if (getArguments() != null) {
            reverseBaji = getArguments().getBoolean("isReverseBaji", false);
            enable = getArguments().getBoolean("enable", false);
            bajiPrice = getArguments().getInt("bajiPrice", 3);
            secondLeft = getArguments().getInt("secondLeft", 0);
            occupyOpenCoins = getArguments().getInt("occupyOpenCoins", 0);
            occupyFreeCoins = getArguments().getInt("occupyFreeCoins", 0);
            coinEnough = getArguments().getBoolean("coinEnough", true);
        }
        desc.setText("本局投" + occupyOpenCoins + "币后可开启霸机。霸机后，玩家独霸机器，其他人不可围观，如玩家超时下机或意外下机，将自动保留机器，最长10分钟");
        price.setText("0币/分钟\n" + bajiPrice + "币/分钟");
        vipDesc.setText("玩家单局投币" + occupyFreeCoins + "后，本局霸机免费\n如机器故障，修复后免费留机10分钟");

        // These checks combine. The button is visible only when reverseBaji is false and enable is
        // true. Even then, coinEnough false leaves it visible but disabled.
        confirm.setEnabled(enable);
        if (reverseBaji || !enable) {
            confirm.setVisibility(View.GONE);
        }
        if (!coinEnough) {
            confirm.setEnabled(false);
        }
        // The countdown runs in exactly the case where the button is visible, whatever coinEnough
        // is. For example, reverse false, enable true and coinEnough false give a disabled button
        // with a running timer.
        if (!reverseBaji && enable) {
            startCountDown();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_tuibi_baji, container, false);
        // Binding must come before initViews, which writes to the bound TextViews.
        ButterKnife.bind(this, view);
        // ColorDrawable(0) is fully transparent, so only the layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews();
        return view;
    }

    @Override
    public void onDestroy() {
        // Stops the timer so onTick and onFinish cannot touch the dialog after it is destroyed.
        cancelCountDown();
        super.onDestroy();
    }


    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }

    @OnClick(R.id.confirm)
    void confirm() {
        EventBus eventBus = EventBus.getDefault();
        // The button is hidden while reverseBaji is true, so a tap normally builds this flag from
        // true; withFlag(true) is applied before posting.
        ChainableFlag event = new ChainableFlag(!reverseBaji);
        event.withFlag(true);
        eventBus.post(event);
        dismiss();
    }
}
