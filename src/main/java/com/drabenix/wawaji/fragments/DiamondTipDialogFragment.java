/*
 * Shows a dialog stating how many diamonds each coin insertion deducts. newInstance packs the
 * room's values into arguments. After onCreateView binds the views and styles the window,
 * onViewCreated calls initViews to choose the rate and set the text. The button only dismisses the
 * dialog.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.utils.AppPreferences;

public class DiamondTipDialogFragment extends BaseDialogFragment {

  @BindView(R.id.tv_rate) TextView tvRate;

  /**
   * The initial 3 is replaced in initViews by the argument value whenever arguments exist.
   */
  private double gemRatio = 3;

  public static DiamondTipDialogFragment newInstance(int roomPrice, double roomGem) {
    Bundle args = new Bundle();
    args.putInt("roomPrice", roomPrice);
    args.putDouble("roomGem", roomGem);
    DiamondTipDialogFragment fragment = new DiamondTipDialogFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override protected void initViews() {
    // Without arguments there is no rate to show, so the dialog closes before touching tvRate.
    if(getArguments() == null) {
      dismiss();
      return;
    }
    getArguments().getInt("roomPrice");
    gemRatio = getArguments().getDouble("roomGem");

    // 若房间未设置钻石兑换比例，则使用全局设置
    if(gemRatio == 0) {
      gemRatio = AppPreferences.getPreset().getGemGenerateRatio();
    }

    // If both the room value and the preset are 0, the text shows 3.0; a room value of 1.5 is
    // shown as 1.5.
    tvRate.setText("每次投币扣除" + (gemRatio == 0 ? 3.0 : gemRatio) + "钻");
  }

  @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.dialog_diamond_tip, container, false);
    ButterKnife.bind(this, view);
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    getDialog().setCanceledOnTouchOutside(false);
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    hideSystemUi();
    return view;
  }

  @OnClick(R.id.btn_know) public void onKnow() {
    dismiss();
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initViews();
  }
}
