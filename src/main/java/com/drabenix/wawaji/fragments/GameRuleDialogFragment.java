/*
 * Displays the game rules in a non-cancellable dialog and fills the rule text from a coin price
 * argument.
 */
package com.drabenix.wawaji.fragments;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.databinding.DialogGameRuleBinding;

public class GameRuleDialogFragment extends BaseDialogFragment<DialogGameRuleBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_game_rule;
    }

    @Override
    protected boolean usesDataBinding() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        getBinding().setHandlers(new GameRuleHandlers());

        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        // Returning true for back-key presses consumes them, so the close button is the only way
        // to dismiss the dialog.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                return keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN;
            }
        });
        // The title is drawn with a yellow-to-orange gradient set from these two colours.
        getBinding().titleText.setStartColor(Color.parseColor("#fff53b"));
        getBinding().titleText.setEndColor(Color.parseColor("#d67300"));
        // Without arguments the rule text keeps what the layout defines; a missing price key reads
        // as 0.
        if (getArguments() != null) {
            int price = getArguments().getInt("price");
            // Points are ten times the coin price: a price of 3 gives 30 points per start and per
            // top-up.
            int realPrice = price * 10;
            getBinding().ruleText.setText("1、开始游戏需要" + price +"币，得" + realPrice + "分\n2、点击上分按钮，每次上" + realPrice + "分\n" +
                    "3、射击按炮台分值扣分，分值越大炮火越强\n" +
                    "4、60'不射击将自动下机\n" +
                    "5、下机后剩余分数全额换算为金币");
        }
    }

    public class GameRuleHandlers {
        public void onCloseClick(View view) {
            dismiss();
        }
    }
}
