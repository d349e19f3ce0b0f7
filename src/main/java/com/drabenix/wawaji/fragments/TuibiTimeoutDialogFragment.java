package com.drabenix.wawaji.fragments;

import android.os.Bundle;
import android.widget.TextView;

import com.drabenix.magicbox.R;

/**
 * Shown when the pusher round ends by time-out (grab_finished for this player); the confirm button
 * only closes it, the room stays open. Views are bound by TuibiTimeoutDialogFragment_ViewBinding.
 */
public class TuibiTimeoutDialogFragment extends BaseDialogFragment {
    /**
     * This field is filled by the generated ViewBinding and is not read here.
     */
    TextView confirm;

    public static TuibiTimeoutDialogFragment newInstance() {
        TuibiTimeoutDialogFragment fragment = new TuibiTimeoutDialogFragment();
        // An empty arguments Bundle keeps getArguments() non-null for the base class.
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_tuibi_timeout;
    }

    void setConfirm() {
        // This only closes the dialog; the room stays open.
        dismiss();
    }
}
