/*
 * Asks the player to confirm leaving the game room: confirming posts ExitRoomEvent on the default
 * EventBus and dismisses, while closing only dismisses.
 */
package com.drabenix.wawaji.fragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.databinding.DialogGameExitConfirmBinding;
import com.drabenix.wawaji.utils.ExitRoomEvent;

import org.greenrobot.eventbus.EventBus;

public class GameExitConfirmDialogFragment extends BaseDialogFragment<DialogGameExitConfirmBinding> {

    public static GameExitConfirmDialogFragment newInstance() {
        GameExitConfirmDialogFragment fragment = new GameExitConfirmDialogFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_game_exit_confirm;
    }

    @Override
    protected boolean usesDataBinding() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout's click bindings call into this handler object, so it must be set before the
        // buttons can respond.
        getBinding().setHandlers(new GameExitConfirmHandlers());
        // Outside touches, cancellation and back-key presses are all blocked, so only the two
        // handler buttons close the dialog.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK &&
                event.getAction() == KeyEvent.ACTION_DOWN);
    }

    public class GameExitConfirmHandlers {
        public void onExitConfirmClick(View view) {
            EventBus.getDefault().post(new ExitRoomEvent());
            dismiss();
        }

        public void onCloseClick(View view) {
            dismiss();
        }
    }
}
