/*
 * Builds its own view in onCreateView. It decodes the merged prize from the "bean" JSON argument
 * and shows its level, name and cover. The confirm button closes the dialog.
 */
package com.drabenix.wawaji.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.network.data.DollBean;
import com.drabenix.wawaji.utils.glide.GlideRequests;
import com.google.gson.Gson;

/**
 * Shown after a plain merge (one level up): the prize that came out, from the "bean" argument
 * (a DollBean as JSON).
 */
public class SynthetizeSucDialogFragment extends BaseDialogFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_synthetize_suc, container, false);
        // Requires arguments that hold a "bean" string; a doll with level 3 gives the title
        // "恭喜！你合成出一个Lv3级奖品".
        DollBean doll = new Gson().fromJson(getArguments().getString("bean"), DollBean.class);
        // A transparent window background lets the layout's own shape show. The no-title feature
        // removes the dialog's title strip, and it must be requested before the dialog's content
        // is set.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        ((TextView) view.findViewById(R.id.title)).setText(String.format("恭喜！你合成出一个Lv%d级奖品", doll.getLevel()));
        ((TextView) view.findViewById(R.id.doll_name)).setText(doll.getName());
        GlideRequests.with(this).load(doll.getCoverimg()).into((ImageView) view.findViewById(R.id.doll_image));
        view.findViewById(R.id.confirm).setOnClickListener(v -> dismiss());
        return view;
    }
}
