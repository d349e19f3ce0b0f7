/*
 * Shows a dialog without a title, built from the dialog_notifications layout, whose texts and
 * confirm action depend on the integer "TYPE" argument. onCreateView inflates and binds the views,
 * makes the window background transparent, blocks dismissal by outside touches, reads the type and
 * only then calls initViews, which branches on it. Type 0 keeps the layout's own texts and opens
 * the notification settings on confirm; type 1 shows the sound texts and background and clears the
 * mute preference on confirm.
 */
package com.drabenix.wawaji.fragments;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.NotificationSettings;
import com.drabenix.wawaji.utils.ToastUtils;

public class NotificationDialogFragment extends BaseDialogFragment {


    @BindView(com.drabenix.magicbox.R.id.title)
    TextView title;
    @BindView(com.drabenix.magicbox.R.id.desc)
    TextView desc;
    @BindView(com.drabenix.magicbox.R.id.update)
    TextView update;
    @BindView(R.id.layout_bg)
    ConstraintLayout layoutBg;

    /**
     * Stays 0 when there is no arguments bundle, and Bundle.getInt also returns 0 for a missing
     * "TYPE" key, so both cases fall to the notification variant.
     */
    private int type = 0;

    @Override
    protected void initViews() {
        // Any type other than 1, including unknown values, leaves the views as inflated.
        if(type == 1){
            hideSystemUi();
            layoutBg.setBackgroundResource(R.drawable.thumb_turnsound);
            title.setText(R.string.turn_on_sound);
            desc.setText(R.string.turn_on_sound_to_better_exp);
        }
    }



    @OnClick(com.drabenix.magicbox.R.id.update)
    void onConfirm() {
        switch (type){
            case 0:
                ToastUtils.showShortToast(WaApplication.getInstance().getString(R.string.go_setting_to_enable_notification));
                NotificationSettings.openSettings(getActivity());
                break;
            case 1:
                AppPreferences.setMute(false);
                ToastUtils.showShortToast(WaApplication.getInstance().getString(R.string.success_open_sound));
                break;
            default:
                // Unknown types return before dismiss, so the confirm button then does nothing and
                // the dialog stays open.
                return;

        }

        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(com.drabenix.magicbox.R.layout.dialog_notifications, container, false);
        ButterKnife.bind(this, view);

        if(getDialog().getWindow() != null){
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }

        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);


        if(getArguments() != null)
            type = getArguments().getInt("TYPE");


        initViews();

        return view;
    }



    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }
}
