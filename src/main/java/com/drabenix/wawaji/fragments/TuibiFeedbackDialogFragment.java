/*
 * Lets the user report a fault with a room by picking one of four reasons, typing text for the
 * last one, and sends the report to the server. initViews reads the room id and type, sets the
 * reason texts, registers the four radio images, and installs the confirm and character-count
 * listeners. Clicks on the reason rows go through onViewClicked(View) to selectReason, which
 * updates selectedIndex and the radios. Confirm turns selectedIndex into a type and a text for
 * submitFeedback, which posts JSON and closes the dialog once a response arrives.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.disposables.Disposable;

import okhttp3.RequestBody;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.FrameLayout;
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
import android.text.TextUtils;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;

import java.util.ArrayList;
import java.util.List;

public class TuibiFeedbackDialogFragment extends BaseDialogFragment {

    /**
     * Read from ROOM_TYPE, and 0 when the argument is missing; a value of 2 changes the first
     * reason's text.
     */
    private int roomType;

    @BindView(R.id.root_layout)
    ConstraintLayout rootLayout;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.layout_reason_one)
    RelativeLayout layoutReasonOne;
    @BindView(R.id.layout_reason_two)
    RelativeLayout layoutReasonTwo;
    @BindView(R.id.layout_reason_three)
    RelativeLayout layoutReason3;
    @BindView(R.id.layout_reason_four)
    RelativeLayout layoutReason4;

    @BindView(R.id.radio1)
    ImageView radio1;
    @BindView(R.id.radio2)
    ImageView radio2;
    @BindView(R.id.radio3)
    ImageView radio3;
    @BindView(R.id.radio4)
    ImageView radio4;

    @BindView(R.id.layout_other_content)
    FrameLayout layoutOtherContent;

    @BindView(R.id.et_content)
    EditText etOther;

    @BindView(R.id.tv_title1)
    TextView tvTitle1;

    @BindView(R.id.tvContentCount)
    TextView tvContentCount;

    @BindView(R.id.confirm)
    TextView confirm;

    /**
     * Filled by initViews in row order, so position i holds the radio for reason index i.
     */
    private List<ImageView> radioViews = new ArrayList<>();

    private void submitFeedback(String roomId, int type, String content) {
        // Disabled so a second tap cannot send a duplicate report while this one is in flight;
        // onError turns it back on.
        confirm.setEnabled(false);
        // The body is a JSON object of token, room_id, type and content. The call runs on the io
        // scheduler, and its callbacks run on the main thread so they can touch views.
        ApiRepository.getService().reportRoom(
                RequestBody.create(JsonMediaType.JSON, JsonUtils.toJsonObject(
                        new String[]{"token", "room_id", "type", "content"},
                        new Object[]{UserStore.getToken(), roomId, type, content}).toString()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<BaseResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse baseResponse) {
                        super.onNext(baseResponse);
                        // The dialog closes after any response, but the thank-you toast appears
                        // only when isOk is true.
                        if (baseResponse.isOk()) {
                            ToastUtils.showShortToast(WaApplication.getInstance().getString(R.string.feedback_recieved));
                        }
                        dismiss();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Re-enabled first so the user can try again after a failed request.
                        confirm.setEnabled(true);
                        super.onError(e);
                    }
                });
    }

    String[] reasons;
    /**
     * Starts at 0, so confirming without choosing a row sends the first reason.
     */
    private int selectedIndex = 0;
    private String roomId;

    /**
     * Exactly one radio ends up selected. Choosing the last one (index 3 of four) shows the
     * free-text box with a hint. Any other choice hides it and clears the typed text, so going
     * back to the last reason starts empty.
     */
    private void selectReason(int index) {
        confirm.setEnabled(true);
        selectedIndex = index;
        for (int i = 0; i < radioViews.size(); i++) {
            ImageView imageView = radioViews.get(i);
            if (index == i) {
                imageView.setSelected(true);
            } else {
                imageView.setSelected(false);
            }
        }
        String hint = null;
        if (selectedIndex == radioViews.size() - 1) {
            layoutOtherContent.setVisibility(View.VISIBLE);
            hint = "请在此输入故障描述";
        } else {
            layoutOtherContent.setVisibility(View.GONE);
            etOther.setText(null);
        }
        // hint stays null for the preset reasons, which removes any hint.
        etOther.setHint(hint);
    }

    @Override
    protected void initViews() {
        if (getArguments() != null) {
            roomId = getArguments().getString("ROOM_ID");
            roomType = getArguments().getInt("ROOM_TYPE");

        }
        // Built only once per instance, so the roomType change below stays in this array.
        if (reasons == null) {
            reasons = new String[]{"出币故障", "下落途中卡币", "水果灯识别异常", "其他"};
        }
        layoutOtherContent.setVisibility(View.GONE);
        // Room type 2 replaces both the stored first reason, which is the text that gets sent, and
        // the first row's title.
        if (roomType == 2) {
            reasons[0] = "投币后机器不出球";
            tvTitle1.setText(reasons[0]);
        }
        radioViews.add(radio1);
        radioViews.add(radio2);
        radioViews.add(radio3);
        radioViews.add(radio4);
        confirm.setOnClickListener(new View.OnClickListener() {
            // Index 2 sends type 6 with the third preset text. Index 3 sends type 7 with the typed
            // text, and if that text is empty a toast appears and nothing is sent.
            @Override
            public void onClick(View v) {
                // feedback types sent for these reasons start at 4
                int periodType = selectedIndex + 4;
                String reason = reasons[selectedIndex];
                if (selectedIndex == reasons.length - 1) {
                    reason = etOther.getText().toString();
                    if (TextUtils.isEmpty(reason)) {
                        ToastUtils.showShortToast("反馈内容不能为空~");
                        return;
                    }
                }
                submitFeedback(roomId, periodType, reason);
            }
        });
        etOther.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Shows the current length over 50; for example, 12 characters shows 12/50.
                tvContentCount.setText(etOther.getText().length() + "/50");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_tuibi_feedback, container, false);
        ButterKnife.bind(this, view);
        // The null check skips setting the transparent background when the dialog has no window.
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        hideSystemUi();
        // Tapping outside or pressing back closes the dialog without sending anything.
        getDialog().setCanceledOnTouchOutside(true);
        getDialog().setCancelable(true);
        initViews();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    @OnClick(R.id.iv_close)
    public void onViewClicked() {
        dismiss();

    }

    @OnClick({R.id.layout_reason_four, R.id.layout_reason_two, R.id.layout_reason_three, R.id.layout_reason_one})
    public void onViewClicked(View view) {
        // Maps each reason row to its index in reasons and radioViews; any other id returns
        // without changing the selection.
        int index = 0;
        switch (view.getId()) {
            case R.id.layout_reason_one:
                index = 0;
                break;
            case R.id.layout_reason_two:
                index = 1;
                break;
            case R.id.layout_reason_three:
                index = 2;
                break;
            case R.id.layout_reason_four:
                index = 3;
                break;
            default:
                return;
        }
        selectReason(index);
    }
}
