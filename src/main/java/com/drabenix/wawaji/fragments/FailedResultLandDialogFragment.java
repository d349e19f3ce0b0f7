package com.drabenix.wawaji.fragments;

import com.drabenix.wawaji.activities.RoomActivity;

/**
 * Landscape twin of FailedResultDialogFragment, for the two-claw room: same views, full screen.
 */
public class FailedResultLandDialogFragment extends FailedResultDialogFragment {

    public static FailedResultLandDialogFragment newInstance(boolean showFree) {
        FailedResultLandDialogFragment fragment = new FailedResultLandDialogFragment();
        // showFree is stored in the same goalActive flag the parent reads.
        fragment.goalActive = showFree;
        return fragment;
    }

    /**
     * Starts the next round in the two-claw room.
     */
    @Override
    void playAgain() {
        // Only a two-claw room starts again; in any other room the dialog just closes.
        if (getActivity() instanceof RoomActivity
                && ((RoomActivity) getActivity()).roomFragment instanceof RoomLiveTwoClawFragment) {
            ((RoomLiveTwoClawFragment) ((RoomActivity) getActivity()).roomFragment).performStart();
        }
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Hidden again on every start, so the bars stay away after returning to the app.
        hideSystemUi();
    }
}
