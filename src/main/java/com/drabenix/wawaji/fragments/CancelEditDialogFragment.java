package com.drabenix.wawaji.fragments;

import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Asks whether to drop a player-show post being written: cancel keeps editing, give up closes the
 * editor through a MessageEvent.
 */
public class CancelEditDialogFragment extends BaseDialogFragment<ViewDataBinding> {

    public static CancelEditDialogFragment newInstance() {
        return new CancelEditDialogFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_cancel_edit;
    }

    /**
     * Only closes the dialog; the post being written stays open.
     */
    void cancel() {
        dismiss();
    }

    void giveup() {
        dismiss();
        // The event carries no data; its arrival alone is the signal.
        EventBus.getDefault().post(new MessageEvent());
    }
}
