/*
 * Both buttons are bound in onViewCreated, after the base class has built the view, and the dialog
 * is made modal there: outside touches, cancel and the back key cannot close it.
 */
package com.drabenix.wawaji.fragments;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.databinding.DialogGameTopupconfirmBinding;
import com.drabenix.wawaji.utils.CheckTradeEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Confirmation dialog for a top-up. Confirm posts a CheckTradeEvent event, and either button closes the
 * dialog.
 */
public class TopupConfirmDialog extends BaseDialogFragment<DialogGameTopupconfirmBinding> {

    /**
     * Takes no arguments; the dialog has no state beyond its bound handlers.
     */
    public static TopupConfirmDialog newInstance() {
        return new TopupConfirmDialog();
    }

    public class TopupConfirmHandlers {

        public void onCancelClick(View view) {
            dismiss();
        }

        public void onConfirmClick(View view) {
            EventBus.getDefault().post(new CheckTradeEvent());
            dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_game_topupconfirm;
    }

    @Override
    protected boolean usesDataBinding() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().setHandlers(new TopupConfirmHandlers());
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        // Returns true for a back-key press, consuming it so the dialog stays; every other key
        // returns false and is handled normally.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN);
    }
}
