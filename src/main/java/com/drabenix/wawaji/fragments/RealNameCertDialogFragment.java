/*
 * Shows a real-name certification prompt whose click handlers are bound through data binding. With
 * isFocus true the primary button is hidden and neither an outside tap nor the back key closes the
 * dialog; otherwise both close paths work. Confirm posts NotFocusRealNameCertEvent outside focus
 * mode, tells the close listener and dismisses. Commit opens RealNameCommitDialogFragment and
 * posts YoungCannotPlayEvent once that dialog closes.
 */
package com.drabenix.wawaji.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.blankj.utilcode.util.SPUtils;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.databinding.DialogRealNameCertBinding;
import com.drabenix.wawaji.utils.NotFocusRealNameCertEvent;
import com.drabenix.wawaji.utils.YoungCannotPlayEvent;

import org.greenrobot.eventbus.EventBus;

public class RealNameCertDialogFragment extends BaseDialogFragment<DialogRealNameCertBinding> {

    /**
     * isFocus is read from the arguments in onViewCreated and stays false when no arguments are
     * set.
     */
    private boolean isFocus;

    private CloseListener closeListener = null;

    private DismissListener dismissListener;

    public static RealNameCertDialogFragment newInstance(int certType, boolean isFocus) {
        RealNameCertDialogFragment dialog = new RealNameCertDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("isFocus", isFocus);
        args.putInt("certType", certType);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_real_name_cert;
    }

    @Override
    protected void initViews() {
        getBinding().setHandlers(new RealNameClickHandlers());
    }

    @Override
    protected boolean usesDataBinding() {
        return true;
    }

    @Override
    public void onDismiss(@NonNull DialogInterface dialog) {
        // The listener fires at most once because it is nulled after its call, before the
        // superclass handles the dismissal.
        if(dismissListener != null) {
            dismissListener.onDismiss();
            dismissListener = null;
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(getArguments() != null) {
            isFocus = getArguments().getBoolean("isFocus");
            if(isFocus) {
                getBinding().primaryButton.setVisibility(View.GONE);
                getDialog().setCanceledOnTouchOutside(false);
                getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Returning true consumes the back key, for both press and release, so it
                        // cannot close the dialog in focus mode. Other keys pass through.
                        return keyCode == KeyEvent.KEYCODE_BACK;
                    }
                });
            }else {
                getBinding().primaryButton.setVisibility(View.VISIBLE);
                getDialog().setCanceledOnTouchOutside(true);
            }
        }
        // The award layout shows only when the stored int KEY_VERIFY is 0 (or absent) and KEY_IVV
        // is not 1. Otherwise it is hidden.
        if(SPUtils.getInstance().getInt("KEY_VERIFY", 0) == 0 && SPUtils.getInstance().getInt("KEY_IVV") != 1) {
            binding.awardLayout.setVisibility(View.VISIBLE);
        }else{
            binding.awardLayout.setVisibility(View.GONE);
        }
    }

    public void setOnCloseListener(CloseListener closeListener) {
        this.closeListener = closeListener;
    }

    public void setOnDismissListener(DismissListener listener) {
        this.dismissListener = listener;
    }

    public interface DismissListener {
        void onDismiss();
    }

    public interface CloseListener {
        void onConfirm();
    }

    /**
     * initViews hands an instance to the binding, so the layout's click attributes call these
     * methods.
     */
    public class RealNameClickHandlers {
        public void onConfirmClick(View button) {
            // NotFocusRealNameCertEvent is posted only when the dialog is optional, not in focus mode.
            if (!isFocus) {
                EventBus.getDefault().post(new NotFocusRealNameCertEvent());
            }
            // The listener runs before dismiss, while the dialog is still attached.
            if(closeListener != null) {
                closeListener.onConfirm();
            }
            RealNameCertDialogFragment.this.dismiss();
        }

        public void onCommitClick(View button) {
            // The commit dialog is shown before this one dismisses itself; once the commit dialog
            // closes, YoungCannotPlayEvent is posted.
            RealNameCommitDialogFragment dialog = RealNameCommitDialogFragment.newInstance(isFocus, "RealNameCertDialogFragment");
            // This listener stays attached to the commit dialog after this fragment has dismissed
            // itself, so the event is posted whenever that dialog closes.
            dialog.setOnDismissListener(new RealNameCommitDialogFragment.OnDismissCallback() {
                @Override
                public void onDismiss() {
                    EventBus.getDefault().post(new YoungCannotPlayEvent());
                }
            });
            dialog.show(getFragmentManager(), "RealNameCommitDialogFragment");
            RealNameCertDialogFragment.this.dismiss();
        }
    }
}
