/*
 * Builds a reward dialog from three string arguments. newInstance packs the title, description and
 * image address into the bundle. onViewCreated reads them back and shows the picture with Glide
 * only when the address is non-empty. On confirm, the dialog dismisses itself and posts a
 * FinishEvent.
 */
package com.drabenix.wawaji.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.bumptech.glide.Glide;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.utils.FinishEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * Shows a reward: a title, a description and an optional picture, closed by its button.
 */
public class LuckyTableResultDialogFragment extends BaseDialogFragment<ViewDataBinding> {

    public static LuckyTableResultDialogFragment newInstance(String title, String desc, String imageUrl) {
        LuckyTableResultDialogFragment fragment = new LuckyTableResultDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("desc", desc);
        bundle.putString("imageUrl", imageUrl);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_lucky_table_result;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Missing arguments become an empty bundle, so the lookups below return null instead of
        // throwing.
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        ((TextView) view.findViewById(R.id.tvTitle)).setText(args.getString("title"));
        ((TextView) view.findViewById(R.id.desc)).setText(args.getString("desc"));
        String imageUrl = args.getString("imageUrl");
        // A null or empty address leaves the image view as the layout defines it.
        if (!TextUtils.isEmpty(imageUrl)) {
            ImageView image = view.findViewById(R.id.image);
            image.setVisibility(View.VISIBLE);
            // Glide.with(this) ties the load to this fragment, so the request stops when the
            // dialog goes away.
            Glide.with(this).load(imageUrl).into(image);
        }
        // The dialog under this one (the wheel, the new-user gift) closes with it.
        view.findViewById(R.id.confirm).setOnClickListener(v -> {
            dismiss();
            EventBus.getDefault().post(new FinishEvent());
        });
    }
}
