/*
 * Shows a progress dialog that cannot be cancelled. It subscribes itself to the default EventBus
 * when its view is created, dismisses itself on the main thread when a CloseDialogEvent arrives,
 * and unsubscribes in onDestroy. A mode passed through the arguments picks the look, and mode 1
 * removes the background dim and restyles the text.
 */
package com.drabenix.wawaji.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.databinding.DialogPreparingBinding;
import com.drabenix.wawaji.utils.CloseDialogEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Blocking progress dialog with no cancel path of its own; it closes only when a CloseDialogEvent event is
 * posted on the EventBus.
 */
public class PreparingDialogFragment extends DialogFragment {

    private final String tag = PreparingDialogFragment.class.getSimpleName();
    private DialogPreparingBinding binding;
    /**
     * Mode 0 is the default look and mode 1 applies the restyle in onStart. Any other value looks
     * like 0.
     */
    private int mode = 0;

    /**
     * The mode is kept in the arguments rather than only a field, so onCreate recovers it after
     * the system recreates the fragment through the no-arg constructor.
     */
    public PreparingDialogFragment(int mode) {
        Bundle arguments = new Bundle();
        arguments.putInt("mode", mode);
        setArguments(arguments);
    }

    /**
     * Used when the system recreates the fragment; the mode comes back from the arguments.
     */
    public PreparingDialogFragment() {
    }

    /**
     * Guarded because onCreateView can run again for the same instance, and EventBus throws when
     * an already registered subscriber registers again.
     */
    private void registerBus() {
        if (!isBusRegistered()) {
            EventBus.getDefault().register(this);
        }
    }

    private boolean isBusRegistered() {
        return EventBus.getDefault().isRegistered(this);
    }

    private void unregisterBus() {
        if (isBusRegistered()) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onClose(CloseDialogEvent event) {
        // The allowing-state-loss variant keeps an event that arrives after the state is saved
        // from throwing.
        dismissAllowingStateLoss();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mode = getArguments().getInt("mode", 0);
        }
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFragment_alpha);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_preparing, container, true);
        // Back and outside taps are both disabled, so the CloseDialogEvent event is the only way this
        // dialog closes.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        registerBus();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Registration lasts until the fragment itself is destroyed, not just until its view is.
        unregisterBus();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Mode 1 sets dimAmount to 0 so the screen behind stays undimmed. It also gives the text a
        // rounded background, sizes it to 540 by 156 pixels and sets white 16sp text.
        if (mode == 1) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.dimAmount = 0.0f;
            window.setAttributes(layoutParams);
            binding.preparingText.setBackgroundResource(R.drawable.shape_round_egg_award);
            ViewGroup.LayoutParams params = binding.preparingText.getLayoutParams();
            params.width = 540;
            params.height = 156;
            binding.preparingText.setLayoutParams(params);
            binding.preparingText.setTextColor(Color.parseColor("#ffffff"));
            binding.preparingText.setTextSize(16);
        }

    }

}
