/*
 * Shows a coin settlement along with the user's avatar, which is loaded through Glide. When isHold
 * is false, the amount from the arguments is shown at once as credited. Otherwise a waiting
 * message stays until an EmptyValueProvider event arrives on the main thread and fills in the
 * settled amount and status texts.
 */
package com.drabenix.wawaji.fragments;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.databinding.DialogGameWithdrawBinding;
import com.drabenix.wawaji.utils.EmptyValueProvider;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.widget.StrokeGradientTextView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GameWithdrawDialogFragment extends BaseDialogFragment<DialogGameWithdrawBinding> {

    /**
     * isHold chooses between the waiting state and showing coins immediately.
     */
    public static GameWithdrawDialogFragment newInstance(int pos, int coins, boolean isHold) {
        GameWithdrawDialogFragment fragment = new GameWithdrawDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("gamePos", pos);
        bundle.putInt("coins", coins);
        bundle.putBoolean("isHold", isHold);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_game_withdraw;
    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Override
    protected boolean usesDataBinding() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().setHandlers(new GameWithdrawHandlers());

        // Outside touches, cancellation and back keys are blocked, and GameWithdrawHandlers has no
        // methods, so nothing in this class dismisses the dialog.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN;
            }
        });

        if (getArguments() != null) {
            int realCoins = getArguments().getInt("coins");
            int pos = getArguments().getInt("gamePos");
            boolean isHold = getArguments().getBoolean("isHold");
            getBinding().coinsText.setStartColor(Color.parseColor("#fff53b"));
            getBinding().coinsText.setEndColor(Color.parseColor("#d67300"));
            // While held, coinsText keeps its layout visibility and only the status line changes;
            // onWithDrawEvent later makes it visible.
            if (isHold) {
                getBinding().secondText.setText("正在获取玩家分数...");
            } else {
                getBinding().coinsText.setVisibility(View.VISIBLE);
                getBinding().firstText.setText("已到账");
                getBinding().coinsText.setText(realCoins + "币");
            }
            // The avatar loads in both states, but only when arguments are present.
            Glide.with(getBinding().myAvatar)
                    .load(UserStore.getPortrait())
                    .into(getBinding().myAvatar);
        }
    }

    /**
     * MAIN thread mode is needed because this handler writes to views; any EmptyValueProvider
     * posted while this instance is registered triggers it, whatever isHold was.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWithDrawEvent(EmptyValueProvider provider) {
        getBinding().coinsText.setVisibility(View.VISIBLE);
        getBinding().firstText.setText("已到账");
        getBinding().alreadyWithdrawText.setText("已结算");
        getBinding().secondText.setText("机位准备中请稍后");
        StrokeGradientTextView coinsText = getBinding().coinsText;
        // this handler ends by showing the settled coin amount
        coinsText.setText(provider.getValue() + "币");
    }

    public class GameWithdrawHandlers {
    }
}
