/*
 * newInstance packs the title, message and both button labels into the fragment arguments, and
 * onViewCreated reads them back into the views. The left button closes the dialog and then
 * finishes the hosting activity. The right button only closes the dialog.
 */
package com.drabenix.wawaji.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;

/**
 * Asks before leaving a screen: the left button leaves (finishes the host), the right one stays.
 */
public class TipDialogFragment extends BaseDialogFragment<ViewDataBinding> {

    /**
     * The texts travel in the arguments Bundle, which the fragment manager restores when it
     * recreates the fragment, so the dialog shows the same texts afterwards.
     */
    public static TipDialogFragment newInstance(String title, String content, String leftText, String rightText) {
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("content", content);
        args.putString("leftText", leftText);
        args.putString("rightText", rightText);
        TipDialogFragment fragment = new TipDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /** The plain leave-or-stay question. */
    public static TipDialogFragment newEmptyInstance() {
        // The empty title makes onViewCreated hide the title view, so only the question and the
        // two buttons show.
        return newInstance("", "确定要退出吗？", "退出", "取消");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_tip;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without arguments every text is null: the views show nothing, and the title is hidden.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        TextView title = view.findViewById(R.id.tv_title);
        title.setText(args.getString("title"));
        title.setVisibility(TextUtils.isEmpty(args.getString("title")) ? View.GONE : View.VISIBLE);
        ((TextView) view.findViewById(R.id.tv_content)).setText(args.getString("content"));
        TextView left = view.findViewById(R.id.btn_left);
        left.setText(args.getString("leftText"));
        left.setOnClickListener(v -> {
            // The null check covers a click that arrives after the fragment has left its activity;
            // then only the dialog closes.
            dismiss();
            if (getActivity() != null) {
                getActivity().finish();
            }
        });
        TextView right = view.findViewById(R.id.btn_right);
        right.setText(args.getString("rightText"));
        right.setOnClickListener(v -> dismiss());
    }
}
