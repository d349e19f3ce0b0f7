/*
 * Shows a non-cancellable in-game notice whose text, background and buttons depend on an integer
 * type taken from its arguments. The confirm button then posts the EventBus event that matches
 * that type. Types 2, 3, 5 and 6 hide the close and recharge buttons and show the dismiss button.
 * Any other type shows the price-based top-up notice with those buttons left visible. The type is
 * kept in dialogType so that the click handlers and teardown can branch on it, and an optional
 * listener is called after each dismissal.
 */
package com.drabenix.wawaji.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.blankj.utilcode.util.SPUtils;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.databinding.DialogGameCoinsNotEnoughBinding;
import com.drabenix.wawaji.utils.ShootTimeoutEvent;
import com.drabenix.wawaji.utils.RotateToStartGameEvent;
import com.drabenix.wawaji.utils.ShowInGameTopupEvent;
import com.drabenix.wawaji.utils.ToastUtils;

import org.greenrobot.eventbus.EventBus;

public class GameCoinsNotEnoughDialogFragment extends BaseDialogFragment<DialogGameCoinsNotEnoughBinding> {

    /**
     * Stays 0 until onViewCreated reads the arguments; with no arguments it remains 0, so the
     * confirm handler then posts nothing and only dismisses.
     */
    int dialogType;

    /**
     * type selects the display branch; any value other than 2, 3, 5 or 6 gives the notice built
     * from price.
     */
    public static GameCoinsNotEnoughDialogFragment newInstanceWithPrice(int price, int type) {
        GameCoinsNotEnoughDialogFragment fragment = new GameCoinsNotEnoughDialogFragment();
        Bundle args = new Bundle();
        args.putInt("roomPrice", price);
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fixes the type at 3, the branch that shows message as given.
     */
    public static GameCoinsNotEnoughDialogFragment newInstanceWithMessage(String title, String message) {
        GameCoinsNotEnoughDialogFragment fragment = new GameCoinsNotEnoughDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("message", message);
        args.putInt("type", 3);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_game_coins_not_enough;
    }

    @Override
    protected boolean usesDataBinding() {
        return true;
    }

    /**
     * Posts RotateToStartGameEvent and closes, the same outcome as confirming a type-5 dialog.
     */
    private Runnable autoExitRunnable = () -> {
        EventBus.getDefault().post(new RotateToStartGameEvent());
        dismiss();
    };

    @Override
    public void onDestroy() {
        // For type 5, any pending run of autoExitRunnable is removed from the dismiss button's
        // queue so it cannot fire after teardown; onDestroyView does the same.
        if (dialogType == 5) {
            getBinding().dismissButton.removeCallbacks(autoExitRunnable);
        }
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        if (dialogType == 5) {
            getBinding().dismissButton.removeCallbacks(autoExitRunnable);
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().setHandlers(new GameCoinsNotEnoughHandlers());
        if (getDialog() != null) {
            getDialog().setCancelable(false);
            getDialog().setCanceledOnTouchOutside(false);
            // Consumes back-key presses, which together with setCancelable(false) leaves the
            // dialog's own buttons as the only way to close it.
            getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK &&
                    event.getAction() == KeyEvent.ACTION_DOWN);
        }
        if (getArguments() != null) {
            dialogType = getArguments().getInt("type");
            if (dialogType == 3) {
                getBinding().messageText.setText(getArguments().getString("message"));
                getBinding().dismissButton.setVisibility(View.VISIBLE);
            } else if (dialogType == 2) {
                getBinding().layoutBg.setBackgroundResource(R.drawable.img_wsy_modal_fail1);
                getBinding().messageText.setText("您60秒没有射击，已超时下机\n下机后剩余分数全额换算为金币");
                getBinding().dismissButton.setVisibility(View.VISIBLE);
                getBinding().dismissButton.setImageResource(R.drawable.btn_yes_purple);
            } else if (dialogType == 5) {
                getBinding().messageText.setText("请旋转手机，开始游戏");
                getBinding().dismissButton.setVisibility(View.VISIBLE);

            } else if (dialogType == 6) {
                getBinding().layoutBg.setBackgroundResource(R.drawable.img_wsy_modal_fail1);
                getBinding().messageText.setText("游戏时间到，您已自动下机");
                getBinding().dismissButton.setVisibility(View.VISIBLE);
                getBinding().dismissButton.setImageResource(R.drawable.btn_yes_purple);
            }
            else {
                getBinding().layoutBg.setBackgroundResource(R.drawable.img_wsy_modal_nogold);
                int price = getArguments().getInt("roomPrice");
                getBinding().messageText.setText("本机最低需投" + price + "币进行上分\n下机后剩余分数全额换算为金币");
                // Returning here keeps the close and recharge buttons visible for the price
                // notice; every other branch falls through and hides them.
                return;
            }
            getBinding().closeButton.setVisibility(View.GONE);
            getBinding().rechargeButton.setVisibility(View.GONE);
        }
    }

    /**
     * Optional and set by the caller; it is invoked after the base class has handled onDismiss.
     */
    private DialogInterface.OnDismissListener dismissListener;

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public class GameCoinsNotEnoughHandlers {
        public void onConfirmClick(View view) {
            // Type 2 reports the shooting timeout and type 5 the rotation prompt; all other types
            // only dismiss.
            if (dialogType == 2) {
                EventBus.getDefault().post(new ShootTimeoutEvent());
            } else if (dialogType == 5) {
                EventBus.getDefault().post(new RotateToStartGameEvent());
            }
            dismiss();
        }

        public void onRestrictedClick(View view) {
            // KEY_YOUNG_MODE reads as false when unset, so top-up opens unless the flag was stored
            // as true; in that mode a toast appears and the dialog stays open.
            if (!SPUtils.getInstance().getBoolean("KEY_YOUNG_MODE")) {
                EventBus.getDefault().post(new ShowInGameTopupEvent());
                dismiss();
            } else {
                ToastUtils.showShortToast("青少年模式下该功能不可用");
            }
        }
    }
}
