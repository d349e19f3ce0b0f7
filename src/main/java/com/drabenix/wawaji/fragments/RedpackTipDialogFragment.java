package com.drabenix.wawaji.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;

/**
 * The red-packet tip shown on the first openings of the invite screen, closed by its button.
 */
public class RedpackTipDialogFragment extends BaseDialogFragment<ViewDataBinding> {

    public static RedpackTipDialogFragment newInstance() {
        return new RedpackTipDialogFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_redpack_tip;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Throws if dialog_redpack_tip has no confirm view, because findViewById then returns
        // null.
        view.findViewById(R.id.confirm).setOnClickListener(v -> dismiss());
    }
}
