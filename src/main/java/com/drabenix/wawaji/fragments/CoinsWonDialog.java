/*
 * Shows a non-cancelable dialog that reports how many coins the user won. The count travels in the
 * fragment arguments, is read back in onCreate and is formatted into the text in onCreateView. The
 * dialog closes when the confirm button is tapped or when a CloseDialogEvent is posted on the
 * default EventBus. The subscriber is registered in onCreateView and unregistered in onDestroy.
 */
package com.drabenix.wawaji.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.databinding.DialogSettledBinding;
import com.drabenix.wawaji.utils.CloseDialogEvent;

import java.util.Locale;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Coins Won Dialog to show coins bonus and the dialog is automatically closed when a close event is posted.
 */
public class CoinsWonDialog extends DialogFragment {

    private final String tag = CoinsWonDialog.class.getSimpleName();
    /**
     * Copied from the arguments in onCreate. It stays 0 when the fragment has no arguments.
     */
    private int coins;

    /**
     * The count is kept in the arguments, so it survives when the framework recreates the
     * fragment with the no-argument constructor.
     */
    public CoinsWonDialog() {
    }

    /**
     * The "coins" key must match the key that onCreate reads.
     */
    public CoinsWonDialog(final int coins) {
        Bundle arguments = new Bundle();
        arguments.putInt("coins", coins);
        setArguments(arguments);
    }

    private boolean isEventBusRegistered() {
        return EventBus.getDefault().isRegistered(this);
    }

    private void registerEventBus() {
        // EventBus throws if the same subscriber registers twice. onCreateView can run again when
        // the view is recreated, so the check prevents a second registration.
        if (!isEventBusRegistered()) {
            EventBus.getDefault().register(this);
        }
    }

    private void unregisterEventBus() {
        if (isEventBusRegistered()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClose(CloseDialogEvent event) {
        // Allowing state loss avoids an IllegalStateException when the event arrives after the
        // host has saved its state.
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            coins = getArguments().getInt("coins");
        }
        setStyle(STYLE_NORMAL, R.style.DialogFragment_alpha);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The no-title feature must be requested before any content is added to the dialog window,
        // which is why it comes before the inflate.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        DialogSettledBinding binding = DataBindingUtil.inflate(inflater, R.layout.dialog_settled, container, true);
        setCancelable(false);
        // For coins = 50, %d renders the number 50 inside the message.
        binding.winText.setText(String.format(Locale.CHINA, "恭喜你,获得%d金币", coins));
        binding.confirmButton.setOnClickListener(v -> dismiss());

        // Unregistration happens in onDestroy, not onDestroyView, so the dialog can still be
        // closed by an event between those two calls.
        registerEventBus();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterEventBus();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }
}
