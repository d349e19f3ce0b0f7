/*
 * Shows the youth-mode notice with fixed texts. Confirm opens YoungModeActivity and closes the
 * dialog, and the second button only closes it. Every close, by either button, goes through
 * onDismiss, which calls the optional DismissListener.
 */
package com.drabenix.wawaji.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.activities.YoungModeActivity;

/**
 * The once-a-day youth-mode notice for users who have not turned the mode on; it leads to
 * YoungModeActivity.
 */
public class YoungModeDialogFragment extends BaseDialogFragment<ViewDataBinding> {

    /**
     * Optional, and null means no one is told. It is a plain field, not an argument, so the
     * fragment manager does not restore it on recreation.
     */
    private DismissListener dismissListener;

    public static YoungModeDialogFragment newInstance() {
        return new YoungModeDialogFragment();
    }

    public void setOnDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_young_mode;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ((TextView) view.findViewById(R.id.tvTitle)).setText("青少年模式");
        ((TextView) view.findViewById(R.id.desc)).setText(
                "为呵护未成年人健康成长，我们推出了青少年模式。开启后每日22:00至次日8:00无法使用，且需输入密码才能关闭。");
        TextView confirm = view.findViewById(R.id.confirm);
        confirm.setText("进入青少年模式");
        confirm.setOnClickListener(v -> {
            // Opens the youth-mode screen first, then closes the notice over it.
            YoungModeActivity.start(getContext());
            dismiss();
        });
        TextView cancel = view.findViewById(R.id.cancel);
        cancel.setText("我知道了");
        cancel.setOnClickListener(v -> dismiss());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
    }

    /**
     * Callback for the host, with no arguments; it only signals that the notice is gone.
     */
    public interface DismissListener {
        void onDismiss();
    }
}
