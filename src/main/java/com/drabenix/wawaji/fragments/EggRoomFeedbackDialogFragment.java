/*
 * Lets the user pick one of five reasons in a cancelable dialog and then confirm. onCreateView
 * binds the layout, sets up the window and calls initViews, which collects the five radio images
 * into radios and installs the confirm listener. Each reason row maps to an index that
 * selectReason uses to select one radio and enable confirm. Confirm waits 200 ms, then shows a
 * success toast and dismisses, or shows a failure toast and stays open.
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
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class EggRoomFeedbackDialogFragment extends BaseDialogFragment {

    @BindView(R.id.iv_close)
    ImageView ivClose;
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
    @BindView(R.id.confirm)
    TextView confirm;
    @BindView(R.id.root_layout)
    ConstraintLayout rootLayout;

    /**
     * Holds the radios in row order, so index 0 is radio1 for layout_reason_one through index 4
     * for radio5; filled in initViews.
     */
    private List<ImageView> radios = new ArrayList<>();

    /**
     * Example: reason 2 selects radio3 and deselects the other four; an index outside 0..4
     * deselects all of them while still enabling confirm.
     */
    private void selectReason(int reason) {
        confirm.setEnabled(true);
        for (int i = 0; i < radios.size(); i++) {
            ImageView radio = radios.get(i);
            if (reason == i) {
                radio.setSelected(true);
            } else {
                radio.setSelected(false);
            }
        }

    }

    @Override
    protected void initViews() {
        radios.add(radio1);
        radios.add(radio2);
        radios.add(radio3);
        radios.add(radio4);
        radios.add(radio5);
        confirm.setOnClickListener(view -> {
            // The 200 ms delay runs on the confirm view's handler; the check below skips the work
            // if the activity is gone by then.
            confirm.postDelayed(() -> {
                if (getActivity() == null || getActivity().isDestroyed()) {
                    return;
                }
                // Nothing is sent; the outcome is picked at random
                int rand = new Random(System.currentTimeMillis()).nextInt(100);
                // nextInt(100) yields 0..99, so 6..99 (94 of 100) count as success and 0..5 (6 of
                // 100) as failure, in which case the dialog stays open.
                if (rand > 5) {
                    ToastUtils.showShortToast("提交反馈成功");
                    dismiss();
                } else {
                    ToastUtils.showShortToast("提交反馈失败 请稍后重试");
                }
            }, 200);
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_egg_room_feedback, container, false);
        ButterKnife.bind(this, view);
        if (getDialog().getWindow() != null) {
            getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        hideSystemUi();
        // Unlike the result dialog, this one closes on an outside touch or the back key.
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

    @OnClick({R.id.layout_reason_one, R.id.layout_reason_two, R.id.layout_reason_three, R.id.layout_reason_four, R.id.layout_reason_five})
    public void onViewClicked(View view) {
        // Maps each row id to its zero-based index; other ids do nothing.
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
            default:
                break;
        }

    }

}
