/*
 * Runs the same room feedback dialog as RoomFeedbackDialogFragment but inflates
 * dialog_room_feedback_land; the rest of the logic is identical. A reason row tap is routed by
 * onViewClicked(View) into selectReason, which records selectedIndex and updates the radio icons.
 * The confirm listener set in initViews turns that index into a type number and reason text for
 * submitFeedback. The network call runs on an IO thread and its result is handled on the main
 * thread, where any response closes the dialog and an error re-enables confirm.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.disposables.Disposable;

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
import com.drabenix.wawaji.activities.GameRecordActivity;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;

import java.util.ArrayList;
import java.util.List;

public class RoomFeedbackLandDialogFragment extends BaseDialogFragment {

    /**
     * Id of the reported room, null when the fragment has no arguments or no "ROOM_ID" entry;
     * whatever it holds is passed on unchanged to submitFeedback.
     */
    private String roomId;
    /**
     * Reason texts indexed like the five rows; reasons[i] becomes the content field when row i is
     * chosen.
     */
    String[] reasons;

    @Override
    protected void initViews() {
        if (getArguments() != null) {
            roomId = getArguments().getString("ROOM_ID");
        }
        // Filled only on the first initViews call of this instance; later view recreations keep
        // the existing array.
        if (reasons == null) {
            reasons = new String[]{WaApplication.getInstance().getString(R.string.dolls_not_need),
                    WaApplication.getInstance().getString(R.string.no_video),
                    WaApplication.getInstance().getString(R.string.bad_arrow),
                    "正面摄像头视角不正或异常",
                    WaApplication.getInstance().getString(R.string.other_situation)};
        }
        // Called from onCreateView on every view creation, so the list is emptied first and holds
        // only the icons of the current view.
        radioViews.clear();
        radioViews.add(radio1);
        radioViews.add(radio2);
        radioViews.add(radio3);
        radioViews.add(radio4);
        radioViews.add(radio5);
        // Sends the currently selected reason; with no row tapped yet selectedIndex is still 0, so
        // the first reason is reported.
        confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = 0;
                String reasonStr = reasons[selectedIndex];
                // selectedIndex 0–4 becomes the same type number; e.g. choosing the fifth row
                // gives selectedIndex 4, so type 4 is sent with reasons[4].
                switch (selectedIndex) {
                    case 0:
                        index = 0;
                        break;
                    case 1:
                        index = 1;
                        break;
                    case 2:
                        index = 2;
                        break;
                    case 3:
                        index = 3;
                        break;
                    case 4:
                        index = 4;
                        break;
                }
                submitFeedback(roomId, index, reasonStr);
            }
        });
        // Tapping the tip text starts the game record screen without dismissing the dialog.
        tvTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GameRecordActivity.start(getActivity());
            }
        });
    }

    @BindView(R.id.radio1)
    ImageView radio1;
    @BindView(R.id.radio2)
    ImageView radio2;
    @BindView(R.id.radio3)
    ImageView radio3;
    @BindView(R.id.radio4)
    ImageView radio4;
    @BindView(R.id.radio5)
    ImageView radio5;
    /**
     * Radio icons in row order; list position j corresponds to selectedIndex j.
     */
    private List<ImageView> radioViews = new ArrayList<>();
    @BindView(R.id.root_layout)
    ConstraintLayout rootLayout;
    @BindView(R.id.layout_reason_one)
    RelativeLayout layoutReasonOne;
    @BindView(R.id.layout_reason_two)
    RelativeLayout layoutReasonTwo;
    @BindView(R.id.layout_reason_three)
    RelativeLayout layoutReasonThree;
    @BindView(R.id.layout_reason_four)
    RelativeLayout layoutReasonFour;
    @BindView(R.id.layout_reason_five)
    RelativeLayout layoutReasonFive;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Views must be bound before initViews runs, since initViews uses radio1–radio5, confirm
        // and tvTip, which are null until then.
        View view = inflater.inflate(R.layout.dialog_room_feedback_land, container, false);
        ButterKnife.bind(this, view);
        if (getDialog().getWindow() != null) {
            // Only the layout itself shows over a transparent window, and the dialog closes on the
            // back key or a touch outside it.
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        hideSystemUi();
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        initViews();
        return view;
    }

    /**
     * Currently chosen reason, always written through selectReason.
     */
    private int selectedIndex = 0;

    /**
     * Turns confirm on, stores i and selects only the matching icon; e.g. selectReason(0) selects
     * radio1 and clears the other four.
     */
    private void selectReason(int i) {
        confirm.setEnabled(true);
        selectedIndex = i;
        for (int j = 0; j < radioViews.size(); j++) {
            ImageView imageView = radioViews.get(j);
            if (i == j) {
                imageView.setSelected(true);
            } else {
                imageView.setSelected(false);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Disabling confirm first blocks a second submit while waiting; the four keys and four values
     * are written in the same order and serialized into a JSON body.
     */
    private void submitFeedback(String roomId, int reason, String content) {
        confirm.setEnabled(false);
        String[] keys = {"token", "room_id", "type", "content"};
        Object[] values = {UserStore.getToken(), roomId, reason, content};
        RequestBody body = RequestBody.create(JsonMediaType.JSON, JsonUtils.toJsonObject(keys, values).toString());
        // Work is subscribed on the IO scheduler and observed on the main thread so the callbacks
        // can safely change views and dismiss.
        ApiRepository.getService().reportRoom(body)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        ToastUtils
                                .showShortToast(baseResponse.isOk() ? WaApplication.getInstance().getString(R.string.feedback_recieved) : baseResponse
                                        .getMessage());
                        dismiss();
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

    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();
    }

    /**
     * Each of the five row layouts selects its reason index, 0 for the first row up to 4 for the
     * fifth.
     */
    @OnClick({R.id.layout_reason_one, R.id.layout_reason_two, R.id.layout_reason_three, R.id.layout_reason_four, R.id.layout_reason_five})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.layout_reason_one:
                selectReason(0);
                break;
            case R.id.layout_reason_two:
                selectReason(1);
                break;
            case R.id.layout_reason_three:
                selectReason(2);
                break;
            case R.id.layout_reason_four:
                selectReason(3);
                break;
            case R.id.layout_reason_five:
                selectReason(4);
                break;
        }
    }
}
