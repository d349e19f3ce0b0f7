package com.drabenix.wawaji.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaGlobals;
import com.drabenix.wawaji.activities.YoungModePasswordActivity;

/**
 * Youth-mode lock shown between 22:00 and 08:00: the app can't be used until the mode is turned
 * off with its password. The shown instance is kept in {@link #instance} so the password screens
 * and the application can close it.
 */
public class YoungModeDialogLockFragment extends BaseDialogFragment<ViewDataBinding> {

    /**
     * This field holds the latest instance from newInstance; other screens close it through
     * dismissInstance.
     */
    public static YoungModeDialogLockFragment instance;

    private LockDismissListener dismissListener;

    public static YoungModeDialogLockFragment newInstance() {
        // Each new instance replaces the previous one in the static field.
        instance = new YoungModeDialogLockFragment();
        return instance;
    }

    public static void dismissInstance() {
        // Only an added instance is dismissed; otherwise this does nothing.
        if (instance != null && instance.isAdded()) {
            // Allowing state loss lets it close while the host is in the background, e.g. under
            // the password screens.
            instance.dismissAllowingStateLoss();
        }
    }

    public void setOnDismissListener(LockDismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_young_mode_lock;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Back and outside taps can't close the lock; only turning the mode off does.
        setCancelable(false);
        ((TextView) view.findViewById(R.id.tvTitle)).setText("青少年模式");
        ((TextView) view.findViewById(R.id.desc)).setText(
                "为保护未成年人身心健康，青少年模式下每日22:00至次日8:00无法使用，请注意休息。");
        TextView confirm = view.findViewById(R.id.confirm);
        confirm.setText("关闭青少年模式");
        confirm.setOnClickListener(v -> {
            // The lock stays up under the password page; it closes once the mode is turned off.
            WaGlobals.AppState.keepLockDialog = true;
            YoungModePasswordActivity.start(getContext(), "TYPE_COMMIT_0", "YoungModeDialogLockFragment");
        });
        // The lock offers no way out other than the password.
        view.findViewById(R.id.cancel).setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared once the lock is back in front, so it only spans the trip to the
        // password page.
        WaGlobals.AppState.keepLockDialog = false;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // A newer instance may already be in the field; only this one's own entry is cleared.
        if (instance == this) {
            instance = null;
        }
        // The listener runs after the static field is cleared.
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    public interface LockDismissListener {
        void onDismiss();
    }
}
