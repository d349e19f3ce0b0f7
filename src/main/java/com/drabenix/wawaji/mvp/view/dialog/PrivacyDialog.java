package com.drabenix.wawaji.mvp.view.dialog;

import android.os.Bundle;
import android.view.View;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.databinding.DialogPrivacyBinding;
import com.drabenix.wawaji.fragments.BaseDialogFragment;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.ListenerHolder;
import com.drabenix.wawaji.utils.Marker20;
import com.drabenix.wawaji.utils.PayNameHelper;

import org.greenrobot.eventbus.EventBus;

/**
 * The user agreement and privacy policy, shown by the login screen. Agreeing stores the consent
 * and hands the login channel it was opened for back to the login screen; disagreeing tells the
 * login screen, which then lets the user only browse.
 */
public class PrivacyDialog extends BaseDialogFragment<DialogPrivacyBinding> {

    /**
     * Used when the dialog is created without a loginType argument.
     */
    private PayNameHelper.LoginChannel loginType = PayNameHelper.LoginChannel.AGREEMENT;

    public static PrivacyDialog createInstance(PayNameHelper.LoginChannel loginType) {
        Bundle args = new Bundle();
        // Kept in the arguments, so it survives the fragment being recreated.
        args.putSerializable("loginType", loginType);
        PrivacyDialog dialog = new PrivacyDialog();
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_privacy;
    }

    @Override
    protected boolean usesDataBinding() {
        return true;
    }

    @Override
    protected void initViews() {
        // Keeps the default when the argument is missing or null.
        if (getArguments() != null && getArguments().getSerializable("loginType") != null) {
            loginType = (PayNameHelper.LoginChannel) getArguments().getSerializable("loginType");
        }
        binding.setHandlers(new PrivacyHandlers());
        binding.tvPrivacyTitle.setText(R.string.privacy_dialog_title);
        binding.tvPrivacyContent.setText(R.string.privacy_dialog_content);
        // One of the two buttons must be chosen.
        setCancelable(false);
    }

    public class PrivacyHandlers {

        public void onAgreeClick(View view) {
            // Stored before the event is posted, so the login screen already sees the consent.
            AppPreferences.setAcceptPrivacy(true);
            // Set before dismiss and before the event, so whoever handles ListenerHolder already
            // sees it.
            WaApplication.getInstance().pending = true;
            dismiss();
            EventBus.getDefault().post(new ListenerHolder(loginType));
        }

        public void onDisagreeClick(View view) {
            // Unlike agreeing, no consent is stored, and the event goes out before the dialog
            // closes.
            EventBus.getDefault().post(new Marker20());
            dismiss();
        }
    }
}
