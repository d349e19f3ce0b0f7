package com.drabenix.wawaji.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.activities.RoomActivity;

/**
 * Shown to the player who caught the prize: the prize's picture (argument "imgUrl"), sharing to
 * WeChat friends or moments through the room fragment, and a button to go on.
 */
public class SucceedResultDialogFragment extends BaseDialogFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_succeed_result;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no arguments or no "imgUrl", the image keeps its layout default.
        String imgUrl = getArguments() != null ? getArguments().getString("imgUrl") : null;
        if (imgUrl != null) {
            Glide.with(this).load(imgUrl).into((ImageView) view.findViewById(R.id.img));
        }
        view.findViewById(R.id.share_friends).setOnClickListener(v -> {
            ShareListener listener = shareListener();
            // Outside a RoomActivity nothing is shared, but the dialog still closes.
            if (listener != null) listener.shareFriend();
            dismiss();
        });
        view.findViewById(R.id.wechat_circle).setOnClickListener(v -> {
            ShareListener listener = shareListener();
            if (listener != null) listener.shareCircle();
            dismiss();
        });
        // Going on only closes the dialog.
        view.findViewById(R.id.btn_continue).setOnClickListener(v -> dismiss());
    }

    /**
     * The room fragment of the hosting RoomActivity, which shares the catch; null elsewhere.
     */
    ShareListener shareListener() {
        // instanceof also fails when getActivity() is null, so a detached dialog gets null here.
        if (getActivity() instanceof RoomActivity
                && ((RoomActivity) getActivity()).roomFragment instanceof ShareListener) {
            return (ShareListener) ((RoomActivity) getActivity()).roomFragment;
        }
        return null;
    }
}
