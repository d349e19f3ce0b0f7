/*
 * Presents a title-less dialog inflated from dialog_notifications_land, with content and confirm
 * behaviour chosen by the integer "TYPE" argument. onCreateView binds the views, gives the window
 * a transparent background, turns off cancel on outside touch, reads the type from the arguments
 * and then runs initViews, so the type is known before any view is changed. With type 0 the
 * layout's texts stay and confirming opens the notification settings; with type 1 the sound
 * background and texts appear and confirming turns sound on by clearing the mute preference.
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

public class NotificationLandDialogFragment extends BaseDialogFragment {


    @BindView(com.drabenix.magicbox.R.id.title)
    TextView title;
    @BindView(com.drabenix.magicbox.R.id.desc)
    TextView desc;
    @BindView(com.drabenix.magicbox.R.id.update)
    TextView update;
    @BindView(R.id.layout_bg)
    ConstraintLayout layoutBg;

    /**
     * A missing bundle or a missing "TYPE" key both leave this at 0, since Bundle.getInt defaults
     * to 0.
     */
    private int type = 0;

    @Override
    protected void initViews() {
        // Only the sound variant calls hideSystemUi and restyles the views.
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
            // For any type besides 0 and 1 the method returns early and the dialog is not
            // dismissed.
            default:
                return;

        }

        dismiss();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(com.drabenix.magicbox.R.layout.dialog_notifications_land, container, false);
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
