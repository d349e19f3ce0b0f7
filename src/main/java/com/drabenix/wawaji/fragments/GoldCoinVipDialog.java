/*
 * Shows a data-bound dialog with two buttons. Confirm opens TopUpActivity and leaves the dialog
 * showing; close dismisses it.
 */
package com.drabenix.wawaji.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.databinding.DialogGoldCoinVipUniqueBinding;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;

public class GoldCoinVipDialog extends BaseDialogFragment<DialogGoldCoinVipUniqueBinding> {

    public static GoldCoinVipDialog newInstance() {
        return new GoldCoinVipDialog();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void setClickListeners() {
        // Starts TopUpActivity from the hosting activity. The dialog is not dismissed here, so it
        // is still on screen when the user returns.
        getBinding().confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), TopUpActivity.class);
                startActivity(intent);
            }
        });

        // This is the only button handler that closes the dialog.
        getBinding().closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gold_coin_vip_unique;
    }

    @Override
    protected boolean usesDataBinding() {
        return true;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached here, once the dialog's view has been created and passed in.
        setClickListeners();
    }

}
