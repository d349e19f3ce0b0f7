/*
 * Shows a landscape feedback dialog with two reasons, lets the user pick one, and posts the choice
 * as a room report. onCreateView inflates the layout, binds the annotated fields through
 * ButterKnife and styles the dialog window, then calls initViews. initViews reads the room
 * arguments, prepares the reason texts and installs the confirm handler. Row clicks go through
 * onViewClicked into selectReason, which updates selectedIndex and the radio images, and confirm
 * reads that same selectedIndex and hands it to submitFeedback. submitFeedback disables confirm
 * while the request runs and closes the dialog when a response arrives.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class TuibiFeedbackLandDialogFragment extends BaseDialogFragment {

    /**
     * Indexed by selectedIndex, so its order must match the order of radioViews: slot 0 for the
     * first row, slot 1 for the second.
     */
    String[] reasonTexts;

    @BindView(R.id.root_layout)
    ConstraintLayout rootLayout;
    @BindView(R.id.layout_reason_one)
    RelativeLayout layoutReasonOne;
    @BindView(R.id.layout_reason_two)
    RelativeLayout layoutReasonTwo;
    @BindView(R.id.radio1)
    ImageView radio1;
    @BindView(R.id.radio2)
    ImageView radio2;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.tv_title1)
    TextView tvTitle1;
    /**
     * Stays 0 when no arguments were supplied, and roomId below stays null.
     */
    private int roomType;
    private String roomId;
    /**
     * Starts at 0, so confirming without tapping a row reports the first reason.
     */
    private int selectedIndex = 0;
    /**
     * Filled in initViews; selectReason compares each list position with the chosen index.
     */
    private List<ImageView> radioViews = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.dialog_tuibi_feedback_land, container, false);
        ButterKnife.bind(this, v);
        // The transparent background means only the inflated layout is drawn, without the default
        // window background.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        hideSystemUi();
        // Tapping outside or pressing back dismisses the dialog without sending anything.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        initViews();
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * Maps each row to its index: the first row selects 0 and the second selects 1. Any other id
     * returns without changing the selection.
     */
    @OnClick({R.id.layout_reason_one, R.id.layout_reason_two})
    public void onViewClicked(View view) {
        int index = 0;
        switch (view.getId()) {
            case R.id.layout_reason_one:
                index = 0;
                break;
            case R.id.layout_reason_two:
                index = 1;
                break;
            default:
                return;
        }
        selectReason(index);
    }

    @Override
    protected void initViews() {
        // The keys ROOM_ID and ROOM_TYPE must match those written by whoever creates the fragment.
        if (getArguments() != null) {
            roomId = getArguments().getString("ROOM_ID");
            roomType = getArguments().getInt("ROOM_TYPE");
        }
        // Built once per instance, so the roomType override below edits this same array; the
        // second entry comes from string resources.
        if (reasonTexts == null) {
            reasonTexts = new String[]{"投币后机器不出币", WaApplication.getInstance().getString(R.string.other_situation)};
        }
        // For roomType 2 the first reason text is replaced and is also shown as the first row's
        // title; other types keep the layout's title text.
        if (roomType == 2) {
            reasonTexts[0] = "投币后机器不出球";
            tvTitle1.setText(reasonTexts[0]);
        }
        radioViews.add(radio1);
        radioViews.add(radio2);

        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The reported type is the index plus 4: the first row sends 4 and the second
                // sends 5, and content is the matching reason text.
                int type = selectedIndex;
                String content = reasonTexts[selectedIndex];
                submitFeedback(roomId, type + 4, content);
            }
        });
    }

    private void submitFeedback(String roomId, int type, String content) {
        // Disabled before the request so a second tap cannot send a duplicate report. onError
        // turns it back on, while onNext leaves it off and dismisses.
        confirm.setEnabled(false);
        // keys and values are parallel arrays: each key is paired with the value at the same
        // position to build the JSON body.
        String[] keys = {"token", "room_id", "type", "content"};
        Object[] values = {UserStore.getToken(), roomId, type, content};
        RequestBody body = RequestBody.create(JsonMediaType.JSON, JsonUtils.toJsonObject(keys, values).toString());
        // The call runs on the io scheduler, and its result is delivered on the main thread, where
        // the views and the toast can be touched.
        ApiRepository.getService()
                .reportRoom(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        // Any response closes the dialog: success shows the feedback-received
                        // string, otherwise the toast shows the server's message.
                        ToastUtils.showShortToast(baseResponse.isOk() ? WaApplication.getInstance().getString(R.string.feedback_recieved) : baseResponse.getMessage());
                        TuibiFeedbackLandDialogFragment.this.dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        confirm.setEnabled(true);
                        super.onError(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }
                });
    }

    /**
     * Enables confirm and marks only the chosen radio as selected; for which = 1, radio1 is
     * cleared and radio2 is selected.
     */
    private void selectReason(int which) {
        confirm.setEnabled(true);
        selectedIndex = which;
        for (int i = 0; i < radioViews.size(); i++) {
            ImageView radioView = radioViews.get(i);
            if (which == i) {
                radioView.setSelected(true);
            } else {
                radioView.setSelected(false);
            }
        }
    }
}
