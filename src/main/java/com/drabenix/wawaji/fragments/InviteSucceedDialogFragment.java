/*
 * Confirmation dialog shown after an invite code is accepted. newInstance stores the code and coin
 * count in the arguments bundle. onCreateView formats them into the invite_success_tip string and
 * styles parts of it with spans located by marker substrings.
 */
package com.drabenix.wawaji.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.utils.LogUtils;
import com.drabenix.wawaji.utils.ViewUtils2;

public class InviteSucceedDialogFragment extends BaseDialogFragment {

    @BindView(R.id.roundLayout)
    ImageView roundLayout;

    @BindView(R.id.textView)
    TextView textView;

    /**
     * Values passed through arguments rather than fields stay available when the system recreates
     * the fragment.
     */
    public static InviteSucceedDialogFragment newInstance(String code, long coins) {
        Bundle args = new Bundle();
        args.putString("code", code);
        args.putLong("coins", coins);
        InviteSucceedDialogFragment f = new InviteSucceedDialogFragment();
        f.setArguments(args);
        return f;
    }

    @OnClick(R.id.close)
    void close(){
        dismiss();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_invite_succeed, container, false);
        ButterKnife.bind(this, view);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        ViewUtils2.setRoundCorner(roundLayout, 20.0F);
        String code = "";
        long coins = 0;
        // Without arguments the text shows an empty code and 0 coins.
        if (getArguments() != null) {
            code = getArguments().getString("code", "");
            coins = getArguments().getLong("coins", 0);
        }

        String str = String.format(WaApplication.getInstance().getString(R.string.invite_success_tip), code, coins);
        Spannable ssb = new SpannableString(str);
        // Spans are placed by searching the formatted text, so it must contain all three marker
        // substrings and at least 13 characters. indexOf returns -1 for a missing marker, and -1
        // is not a valid span bound.
        int pos0 = str.length();
        int pos1 = str.indexOf("验证");
        int pos2 = str.indexOf("你获得");
        int pos3 = str.indexOf("个金币");
        LogUtils.logDebugWithTag("InviteSucceedDialogFrag", "length: " + pos0 + ", pos1: " + pos1 + ", pos2: " + pos2);
        // The final 13 characters are shrunk to 12sp.
        ssb.setSpan(new AbsoluteSizeSpan(12, true), pos0 - 13, pos0, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // Everything before the first marker gets the primary color and 18sp.
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(),
                R.color.colorPrimary)), 0, pos1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(18, true), 0, pos1, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        // The marker found at pos2 is three characters long, so pos2 + 3 starts the highlight just
        // after it and pos3 ends it before the last marker. For example, with pos2 10 and pos3 15
        // the span covers indexes 13 and 14.
        ssb.setSpan(new ForegroundColorSpan(ContextCompat.getColor(getActivity(),
                R.color.colorPrimary)), pos2 + 3, pos3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        ssb.setSpan(new AbsoluteSizeSpan(18, true), pos2 + 3, pos3, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(ssb);
        return view;
    }
}
