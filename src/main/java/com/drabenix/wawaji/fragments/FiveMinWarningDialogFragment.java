/*
 * Builds a youth-mode warning dialog that can't be cancelled, on the platform DialogFragment.
 * onCreateView inflates the layout, binds views with ButterKnife, makes the window untitled and
 * transparent, and fills in the text. The confirm click dismisses it, and onDestroyView releases
 * the bindings.
 */
package com.drabenix.wawaji.fragments;

import android.app.DialogFragment;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.drabenix.magicbox.R;

/**
 * Youth mode: warns that the usable time of the day ends in five minutes. BaseActivity shows it on
 * the platform fragment manager, at most once per process.
 */
public class FiveMinWarningDialogFragment extends DialogFragment {

    @BindView(R.id.desc)
    TextView desc;

    private Unbinder unbinder;

    public static FiveMinWarningDialogFragment newInstance() {
        return new FiveMinWarningDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_five_time_warning, container, false);
        // Binding must come before desc is used below, or desc would still be null.
        unbinder = ButterKnife.bind(this, view);
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        // Back presses and outside taps can't close it, so only the confirm button does.
        setCancelable(false);
        desc.setText("青少年模式每日可用时间还剩5分钟，21:00后将无法使用");
        return view;
    }

    @OnClick(R.id.confirm)
    void confirm(View v) {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        // It unbinds once and drops the reference, because a second unbind throws "Bindings
        // already cleared".
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
