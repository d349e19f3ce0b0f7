package com.drabenix.wawaji.fragments;

import android.content.Intent;
import android.widget.ImageView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;

/**
 * Tells the player that the room is for VIPs only. Go-charge opens the top-up page and leaves the
 * dialog open; close dismisses it. Views are bound by OnlyVipDialogFragment_ViewBinding.
 */
public class OnlyVipDialogFragment extends BaseDialogFragment {
    ImageView ivClose;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_only_vip;
    }

    void close() {
        dismiss();
    }

    /**
     * There is no dismiss here, unlike the landscape dialog, so returning from top-up lands back
     * on this dialog.
     */
    void toDoll() {
        startActivity(new Intent(getActivity(), TopUpActivity.class));
    }
}
