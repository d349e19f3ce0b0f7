/*
 * Shows a fixed dialog with two buttons: confirm opens TopUpActivity and close dismisses the
 * dialog. It takes no arguments, and its click listeners are attached in onViewCreated after the
 * superclass has handled the new view.
 */
package com.drabenix.wawaji.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.databinding.DialogGemBoomVipUniqueBinding;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;

public class GemBoomVipUniqueDialog extends BaseDialogFragment<DialogGemBoomVipUniqueBinding> {

    public static GemBoomVipUniqueDialog newInstance() {
        return new GemBoomVipUniqueDialog();
    }

    @Override
    protected boolean usesDataBinding() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gem_boom_vip_unique;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached each time a view is created, so a re-created view gets them
        // again.
        bindButtons();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindButtons() {
        getBinding().confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog stays open while TopUpActivity starts; only the close button
                // dismisses it.
                Intent intent = new Intent();
                intent.setClass(getActivity(), TopUpActivity.class);
                startActivity(intent);
            }
        });

        getBinding().closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
