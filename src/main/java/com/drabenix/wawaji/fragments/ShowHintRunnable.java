/*
 * Swaps the two-claw tutorial from the first image view to the second.
 * TwoClawDescDialog.DialogHost posts this on a delay while the two images rotate.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;

import com.drabenix.wawaji.databinding.DialogTwoClawDescBinding;

class ShowHintRunnable implements Runnable {
    /**
     * Gives access to the dialog's binding through its dialog field.
     */
    final TwoClawDescDialog.DialogHost host;

    ShowHintRunnable(TwoClawDescDialog.DialogHost dialogHost) {
        host = dialogHost;
    }

    @Override
    public void run() {
        if (host.dialog.getBinding().ivDesc2 == null || host.dialog.getBinding().ivDesc == null) {
            // 视图为空时不切换
            return;
        }
        host.dialog.getBinding().ivDesc2.setVisibility(View.VISIBLE);
        host.dialog.getBinding().ivDesc.setVisibility(View.GONE);
    }
}
