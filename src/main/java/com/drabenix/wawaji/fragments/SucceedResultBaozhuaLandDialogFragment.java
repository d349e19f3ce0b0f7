package com.drabenix.wawaji.fragments;

/**
 * Landscape twin of SucceedResultBaozhuaDialogFragment, for the two-claw room: same views, full screen.
 */
public class SucceedResultBaozhuaLandDialogFragment extends SucceedResultBaozhuaDialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        // This runs after super.onStart(), once the dialog window exists, so the dialog goes full
        // screen.
        hideSystemUi();
    }
}
