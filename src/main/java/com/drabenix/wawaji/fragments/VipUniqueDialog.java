/*
 * Two buttons: charge opens TopUpActivity and then closes the dialog, close just closes it.
 */
package com.drabenix.wawaji.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.databinding.DialogVipUniqueBinding;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;

/**
 * Told to a player whose VIP level is below the room's: charge leads to the top-up page, close
 * dismisses.
 */
public class VipUniqueDialog extends BaseDialogFragment<DialogVipUniqueBinding> {

    /**
     * Returning true goes with getBinding below, whose charge and close fields come from
     * DialogVipUniqueBinding.
     */
    @Override
    protected boolean usesDataBinding() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_vip_unique;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Uses the hosting activity as context for the explicit intent, then closes so the player
        // comes back to the room and not to this dialog.
        getBinding().charge.setOnClickListener(v -> {
            Intent intent = new Intent();
            intent.setClass(getActivity(), TopUpActivity.class);
            startActivity(intent);
            dismiss();
        });
        getBinding().close.setOnClickListener(v -> dismiss());
    }
}
