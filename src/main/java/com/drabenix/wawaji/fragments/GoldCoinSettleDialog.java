/*
 * Shows the gold-coin game's result in one of two modes, picked by the type argument. "settle"
 * shows the coins won, and "noCoins" turns the dialog into a top-up prompt with a visible close
 * button. newInstance stores winCoins and type in the arguments, and initViews restyles the images
 * and text. bindButtons makes the confirm press open TopUpActivity in the prompt mode and then
 * dismiss. The type field carries the chosen mode from initViews to that listener.
 */
package com.drabenix.wawaji.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.databinding.DialogGoldCoinSettleBinding;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.ScaleAnimUtils;

public class GoldCoinSettleDialog extends BaseDialogFragment<DialogGoldCoinSettleBinding> {

    private String type;

    /**
     * putInt unboxes winCoins, so passing null throws a NullPointerException.
     */
    public static GoldCoinSettleDialog newInstance(Integer winCoins, String type) {
        GoldCoinSettleDialog dialog = new GoldCoinSettleDialog();
        Bundle args = new Bundle();
        args.putInt("winCoins", winCoins);
        args.putString("type", type);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected boolean usesDataBinding() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gold_coin_settle;
    }

    public class CloseHandler {
        public void onClose(View v) {
            dismiss();
        }
    }

    @Override
    protected void initViews() {
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getBinding().setHandles(new CloseHandler());
        if (getArguments() != null) {
            Integer winCoins = getArguments().getInt("winCoins", 0);
            type = getArguments().getString("type");
            // A type that matches neither branch keeps the inflated layout, and the confirm button
            // then only dismisses.
            if ("noCoins".equals(type)) {
                getBinding().closeButton.setVisibility(View.VISIBLE);
                getBinding().ivComplete.setImageDrawable(getResources().getDrawable(R.drawable.img_jbcs_modal_recharge));
                getBinding().tvCoinsCount.setText("金币不足请充值");
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getBinding().tvCoinsCount.getLayoutParams();
                // The 100 dp value is converted to pixels for the screen density.
                layoutParams.topMargin = DensityUtils.dp2px(getContext(), 100f);
                getBinding().tvCoinsCount.setLayoutParams(layoutParams);
                getBinding().confirmButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_jbcs_determine));
            } else if ("settle".equals(type)) {
                // Hidden so that the confirm button is the visible way to close the result.
                getBinding().closeButton.setVisibility(View.GONE);
                getBinding().ivComplete.setImageDrawable(getResources().getDrawable(R.drawable.img_jbcs_modal_settlement));
                getBinding().confirmButton.setImageDrawable(getResources().getDrawable(R.drawable.btn_jbcs_determine));
                // For example, winCoins 50 gives "恭喜您获得50币".
                String resultStr = "恭喜您获得" + winCoins + "币";
                getBinding().tvCoinsCount.setText(resultStr);
            }
        }

        bindButtons();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindButtons() {
        getBinding().confirmButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ScaleAnimUtils.zoomOut(v);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        ScaleAnimUtils.zoomIn(v);
                        // Only the prompt mode starts TopUpActivity. Every mode dismisses
                        // afterwards.
                        if ("noCoins".equals(type)) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), TopUpActivity.class);
                            startActivity(intent);
                        }
                        dismiss();
                        break;
                }
                // Consuming every event keeps ACTION_UP arriving after ACTION_DOWN, and the view's
                // own click handling does not run.
                return true;
            }
        });
    }
}
