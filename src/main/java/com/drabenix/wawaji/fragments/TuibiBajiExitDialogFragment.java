/*
 * Shows a dialog built from a number of minutes and a flag given by the caller. newInstance stores
 * both as arguments. initViews, called from onCreateView after binding, puts the minutes into the
 * tip and replaces the description text when the flag is false. The confirm and close buttons both
 * just dismiss it.
 */
package com.drabenix.wawaji.fragments;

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

import com.drabenix.magicbox.R;

public class TuibiBajiExitDialogFragment extends BaseDialogFragment {
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.tip)
    TextView tip;
    @BindView(R.id.desc)
    TextView desc;

    public static TuibiBajiExitDialogFragment newInstance(int time, boolean autoOut) {
        Bundle args = new Bundle();
        args.putInt("time", time);
        // autoOut is stored under the key "timeout", which is what initViews reads back.
        args.putBoolean("timeout", autoOut);
        TuibiBajiExitDialogFragment fragment = new TuibiBajiExitDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initViews() {
        if (getArguments() != null) {
            // getInt returns 0 when the key is absent, so the tip then shows 0 minutes.
            int time = getArguments().getInt("time");
            tip.setText("共计保护" + time + "分钟");
            boolean autoOut = getArguments().getBoolean("timeout");
            // When autoOut is true, the description keeps whatever text the layout gives it.
            if (!autoOut) {
                desc.setText("余额不足，已退出霸机");
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_tuibi_baji_exit, container, false);
        ButterKnife.bind(this, view);
        // Gives the same transparent, untitled window as TuibiBajiDialogFragment.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        initViews();
        return view;
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }

    @OnClick(R.id.confirm)
    void confirm() {
        dismiss();
    }
}
