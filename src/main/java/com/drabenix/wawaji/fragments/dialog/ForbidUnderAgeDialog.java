package com.drabenix.wawaji.fragments.dialog;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.fragments.BaseDialogFragment;

/**
 * Tells a user whose real-name check says under 18 that the app can't be used; shown after login
 * and on the home screen.
 */
public class ForbidUnderAgeDialog extends BaseDialogFragment<ViewDataBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_forbid_under_age;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView message = view.findViewById(R.id.message);
        // Only the message is set here; the text comes from the string resource.
        message.setText(R.string.forbid_under_age_use);
    }
}
