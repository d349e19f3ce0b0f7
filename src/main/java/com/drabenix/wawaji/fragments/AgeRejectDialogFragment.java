/*
 * A data-bound dialog with two actions: close only dismisses it, while update dismisses it and
 * then opens UpdateAgeActivity from the fragment's context.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.activities.UpdateAgeActivity;
import com.drabenix.wawaji.databinding.DialogAgeRejectBinding;

public class AgeRejectDialogFragment extends BaseDialogFragment<DialogAgeRejectBinding> {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_age_reject;
    }

    @Override
    protected boolean usesDataBinding() {
        return true;
    }

    @Override
    protected void initViews() {
        // The layout's click bindings call into this handler object, so it is set as soon as the
        // views are created.
        getBinding().setHandlers(new AgeRejectHandlers());
    }

    public class AgeRejectHandlers {
        public void onCloseClick(View view) {
            dismiss();
        }

        public void onUpdateClick(View view) {
            dismiss();
            UpdateAgeActivity.start(getContext());
        }
    }
}
