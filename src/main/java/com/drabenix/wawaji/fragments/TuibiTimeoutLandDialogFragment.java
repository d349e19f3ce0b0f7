package com.drabenix.wawaji.fragments;

import android.widget.TextView;

import com.drabenix.magicbox.R;

/**
 * Landscape twin of TuibiTimeoutDialogFragment: the round ended by time-out, confirm closes it.
 * Views are bound by TuibiTimeoutLandDialogFragment_ViewBinding.
 */
public class TuibiTimeoutLandDialogFragment extends BaseDialogFragment {
    /**
     * This field is filled by the generated ViewBinding and is not read here.
     */
    TextView confirm;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_tuibi_timeout_land;
    }

    /**
     * This only closes the dialog; the room stays open.
     */
    void setConfirm() {
        dismiss();
    }
}
