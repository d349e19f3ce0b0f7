/*
 * Shows a confirm button whose label counts down from about 4 seconds in 1-second ticks, then
 * dismisses the dialog itself. The close handler and onDestroyView cancel the timer, so it does
 * not fire after the dialog is gone.
 */
package com.drabenix.wawaji.fragments;

import android.os.CountDownTimer;
import android.view.View;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.databinding.DialogUnregisterFailedReminderBinding;

public class UnregisterFailedDialogFragment extends BaseDialogFragment<DialogUnregisterFailedReminderBinding> {

    private CountDownTimer countDownTimer;

    public static UnregisterFailedDialogFragment newInstance() {
        return new UnregisterFailedDialogFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_unregister_failed_reminder;
    }

    @Override
    protected boolean usesDataBinding() {
        return true;
    }

    @Override
    protected void initViews() {
        getBinding().setHandlers(new UnregisterFailedHandlers());

        countDownTimer = new CountDownTimer(4000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Remaining millis are truncated, so 3999 shows as 3s and anything under 1000
                // shows the plain label.
                long seconds = millisUntilFinished / 1000;

                if (seconds < 1) {
                    getBinding().confirmButton.setText("确定");
                } else {
                    getBinding().confirmButton.setText("确定（" + seconds + "s）");
                }
            }

            @Override
            public void onFinish() {
                // Clearing the field marks the timer finished, so the later null checks in
                // onDestroyView and the close handler skip it.
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                    countDownTimer = null;
                }

                dismiss();
            }
        };
        countDownTimer.start();
    }

    @Override
    public void onDestroyView() {
        // Cancels before the view is destroyed so no tick writes to the binding of a view that no
        // longer exists.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroyView();
    }

    public class UnregisterFailedHandlers {
        public void onCloseClick(View view) {
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimer = null;
            }

            dismiss();
        }
    }
}
