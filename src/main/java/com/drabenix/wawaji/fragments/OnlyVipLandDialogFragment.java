package com.drabenix.wawaji.fragments;

import android.content.Intent;
import android.widget.ImageView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;

/**
 * Landscape twin of OnlyVipDialogFragment, for the two-claw room.
 */
public class OnlyVipLandDialogFragment extends BaseDialogFragment {
    ImageView ivClose;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_only_vip_land;
    }

    @Override
    protected void initViews() {
        hideSystemUi();
    }

    void close() {
        dismiss();
    }

    void toDoll() {
        Intent intent = new Intent(getActivity(), TopUpActivity.class);
        startActivity(intent);
        // Because the dialog is dismissed after startActivity, coming back from top-up shows the
        // room rather than this dialog.
        dismiss();
    }
}
