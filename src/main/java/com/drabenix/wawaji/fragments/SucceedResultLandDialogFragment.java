package com.drabenix.wawaji.fragments;

/**
 * Landscape twin of SucceedResultDialogFragment, for the two-claw room: same views, full screen.
 */
public class SucceedResultLandDialogFragment extends SucceedResultDialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        // This runs after super.onStart(), once the dialog window exists, so the dialog goes full
        // screen.
        hideSystemUi();
    }
}
