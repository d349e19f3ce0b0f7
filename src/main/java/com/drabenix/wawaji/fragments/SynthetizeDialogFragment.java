/*
 * A confirm dialog that lists description lines passed in its arguments. Confirm posts an
 * ActiveCount event carrying the "level" argument to the default EventBus and then closes; cancel
 * only closes. It needs arguments with an int "level" and may have a string array "descs".
 */
package com.drabenix.wawaji.fragments;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.utils.ActiveCount;
import com.drabenix.wawaji.utils.ViewUtils2;

import org.greenrobot.eventbus.EventBus;

public class SynthetizeDialogFragment extends BaseDialogFragment {

  @BindView(R.id.root_layout)
  LinearLayout rootLayout;
  @BindView(R.id.desc)
  LinearLayout desc;
  @BindView(R.id.cancel)
  TextView cancel;
  @BindView(R.id.confirm)
  TextView confirm;

  @OnClick(R.id.cancel)
  void cancel() {
    dismiss();
  }

  @OnClick(R.id.confirm)
  void confirm() {

    // getArguments must be non-null or this throws; the event is posted before the dialog is
    // dismissed.
    EventBus.getDefault()
        .post(new ActiveCount(true, getArguments().getInt("level")));
    dismiss();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

    View view = inflater.inflate(R.layout.fragment_synthetize, container, false);
    ButterKnife.bind(this, view);

    // Colour 0 is fully transparent, so only the rounded root layout is visible.
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    //去掉dialog的标题
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

    ViewUtils2.setRoundCorners(rootLayout, 20);

    String[] descs = getArguments().getStringArray("descs");
    // Adds one TextView per string, each with a top margin of 6, size 12 text and a bullet
    // drawable padded by 12. Lines are added only while the container is still empty, so the lines
    // are not appended twice.
    if (descs != null && desc.getChildCount() == 0) {
      for (int i = 0; i < descs.length; i++) {
        TextView tv = new TextView(getContext());
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        params.topMargin = 6;
        tv.setLayoutParams(params);
        tv.setText(descs[i]);
        tv.setTextColor(getContext().getResources().getColor(R.color.common_text_color));
        tv.setTextSize(12);
        tv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.shape_round_yellow, 0, 0, 0);
        tv.setCompoundDrawablePadding(12);
        desc.addView(tv, i);
      }
    }

    return view;
  }
}
