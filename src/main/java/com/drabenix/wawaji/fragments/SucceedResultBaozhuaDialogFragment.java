package com.drabenix.wawaji.fragments;

import com.drabenix.magicbox.R;

/**
 * Success dialog for a catch won as a burst-claw prize (room_ret with type 1).
 */
public class SucceedResultBaozhuaDialogFragment extends SucceedResultDialogFragment {

    @Override
    protected int getLayoutId() {
        // The dialog has the same views and behaviour as its parent, in the burst-claw layout.
        return R.layout.dialog_succeed_result_baozhua;
    }
}
