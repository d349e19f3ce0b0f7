package com.drabenix.wawaji.fragments;

import android.os.Bundle;
import android.view.View;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.databinding.DialogSettlingBinding;
import com.drabenix.wawaji.utils.GameSettledEvent;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Shown while the server settles a round: type 0 for the magic ball, 1 for the coin cabinets.
 * It closes on GameSettledEvent (the magic ball's settlement, a coin cabinet's win); the cabinets
 * dismiss it themselves on a settlement without a win.
 */
public class SettlingDialog extends BaseDialogFragment<DialogSettlingBinding> {

    public SettlingDialog(int type) {
        Bundle arguments = new Bundle();
        arguments.putInt("type", type);
        setArguments(arguments);
    }

    /**
     * Used when the system recreates the fragment; the type comes back from the arguments.
     */
    public SettlingDialog() {
    }

    @Override
    protected boolean usesDataBinding() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_settling;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setCancelable(false);
        getBinding().titleText.setText(getArguments().getInt("type") == 0 ? "正在结算，请稍候..." : "正在结算积分，请稍候...");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSettled(GameSettledEvent event) {
        // The settlement may come while the screen is in the background.
        dismissAllowingStateLoss();
    }
}
