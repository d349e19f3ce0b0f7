/*
 * Shows a bottom-sheet dialog for picking the colour style of a won lipstick, then saves that
 * choice on the server. The caller passes the grab as JSON. onViewCreated parses it, shows the
 * doll's name and cover, and calls loadStyles, which fetches the doll's styles and adds one
 * toggleable chip per style. Choosing a chip sets selectedStyle and enables confirm. confirm sends
 * the grab id and style, retrying through RetryOnError. On success it shows a toast, posts a
 * KeyValue of grab id and style on EventBus, and dismisses the dialog.
 */
package com.drabenix.wawaji.fragments;

import com.google.gson.Gson;
import io.reactivex.disposables.Disposable;
import okhttp3.RequestBody;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.flexbox.FlexboxLayout;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.data.GrabBean;
import com.drabenix.wawaji.network.response.DollInfoResp;
import com.drabenix.wawaji.network.response.UpdateGrabVideoResp;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.KeyValue;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;
import com.drabenix.wawaji.utils.glide.GlideRequests;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class ChooseLipstickDialogFragment extends BaseDialogFragment {
  @BindView(R.id.tv_title) TextView tvTitle;
  @BindView(R.id.iv_lipstick) ImageView ivLipstick;
  @BindView(R.id.flex_layout) FlexboxLayout flexboxLayout;
  @BindView(R.id.tv_selected_color) TextView tvSelectedColor;
  @BindView(R.id.confirm) TextView confirm;

  /**
   * Parsed from the "grab" argument in onViewCreated; loadStyles and confirm both read its doll
   * id, saved style and grab id, so it must be set before either runs.
   */
  private GrabBean grabBean;
  /**
   * Every chip created by loadStyles is kept here so that selecting one can clear the selection on
   * all the others.
   */
  private ArrayList<TextView> styleViews = new ArrayList<>();
  /**
   * The style currently chosen, or null when none is; each branch that changes it also sets the
   * confirm button's enabled state to match.
   */
  private String selectedStyle;

  /**
   * The grab travels as a JSON string in the arguments bundle and is parsed back into a GrabBean
   * in onViewCreated.
   */
  public static ChooseLipstickDialogFragment newInstance(String grab) {
    ChooseLipstickDialogFragment fragment = new ChooseLipstickDialogFragment();
    Bundle bundle = new Bundle();
    bundle.putString("grab", grab);
    fragment.setArguments(bundle);
    return fragment;
  }

  /**
   * Fetches the doll's product info on the io scheduler and delivers the result on the main
   * thread, where the chips are created and added to the flex layout.
   */
  private void loadStyles() {
    ApiRepository.getService()
        .getDollInfo(UserStore.getToken(), grabBean.getDoll().get_id())
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<DollInfoResp>() {
          @Override public void onNext(DollInfoResp dollInfoResp) {
            super.onNext(dollInfoResp);
            // A response that is not OK adds no chips, so the layout stays empty and nothing can
            // be selected.
            if (dollInfoResp.isOk()) {
              for (String style : dollInfoResp.getDoll()
                  .getProduct()
                  .getStyles()) {
                TextView tv = new TextView(getContext());
                tv.setBackground(ContextCompat.getDrawable(getContext(),
                    R.drawable.selector_shape_round_rect_flex));
                tv.setText(style);
                tv.setTextSize(12f);
                tv.setGravity(Gravity.CENTER);
                tv.setPadding(30, 20, 30, 20);
                tv.setTextColor(
                    ContextCompat.getColorStateList(getContext(), R.color.btn_lipstick_color));

                // Preselects the style already saved on the grab, so reopening the dialog shows
                // the earlier choice and confirm is usable at once.
                if (style.equals(grabBean.getDollStyle())) {
                  selectedStyle = style;
                  tv.setSelected(true);
                  confirm.setEnabled(true);
                  tvSelectedColor.setText("已选择：" + style);
                }

                // Tapping toggles single selection: a selected chip is cleared, which also
                // disables confirm; otherwise every chip is cleared first and this one becomes the
                // only selected chip.
                tv.setOnClickListener(v -> {
                  if (tv.isSelected()) {
                    // 取消选中重置按钮状态
                    selectedStyle = null;
                    tv.setSelected(false);
                    tvSelectedColor.setText("未选择");
                    confirm.setEnabled(false);
                  } else {

                    // 选中记录当前选中的颜色，并设置确认按钮状态可点击
                    for (TextView textView : styleViews) {
                      if (textView.isSelected()) {
                        textView.setSelected(false);
                      }
                    }

                    selectedStyle = style;

                    tv.setSelected(true);
                    tvSelectedColor.setText("已选择：" + style);
                    confirm.setEnabled(true);
                  }
                });
                styleViews.add(tv);
                // Margins are set after addView because the layout params are only available once
                // the view has been added; the instanceof check skips other param types.
                flexboxLayout.addView(tv);

                // 设置颜色文本的外边距为 12 px
                ViewGroup.LayoutParams layoutParams = tv.getLayoutParams();
                if (layoutParams instanceof FlexboxLayout.LayoutParams) {
                  ((FlexboxLayout.LayoutParams) layoutParams).setMargins(12, 12, 12, 12);
                }
              }
            }
          }

          // Hands the Disposable to the fragment's subscription collection so the request is tied
          // to this fragment.
          @Override public void onSubscribe(Disposable disposable) {
            getSubscriptions().add(disposable);
          }
        });
  }

  @OnClick(R.id.confirm) void confirm() {

    // The button stays disabled while the request runs so repeated taps cannot send duplicate
    // updates; onError turns it back on.
    confirm.setEnabled(false);

    // {"token": "大长长长长长长长长长长长", "grab": {"_id": "啊啊哈哈","dollStyle": "缇"}}
    JSONObject json = JsonUtils.toJsonObject(new String[] { "_id", "dollStyle" },
        new Object[] { grabBean.get_id(), selectedStyle });

    json = JsonUtils.toJsonObject(new String[] { "token", "grab" },
        new Object[] { UserStore.getToken(), json });

    RequestBody requestBody =
        RequestBody.create(JsonMediaType.JSON, json.toString());

    ApiRepository.getService()
        .updateGrab(requestBody)
        .retryWhen(new RetryOnError(this))
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(new BaseObserver<UpdateGrabVideoResp>() {
          @Override public void onNext(UpdateGrabVideoResp resp) {
            if (resp.isOk()) {
              ToastUtils.showShortToast("选择颜色成功");
              // Posts the grab id with its new style on the bus before dismissing, so subscribers
              // can update their copy of this grab.
              EventBus.getDefault()
                  .post(new KeyValue(grabBean.get_id(), selectedStyle));
              dismiss();
            }
          }

          @Override public void onError(Throwable e) {
            super.onError(e);
            confirm.setEnabled(true);
          }

          @Override public void onSubscribe(Disposable disposable) {
            addSubscription(disposable);
          }
        });
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    View rootView = inflater.inflate(R.layout.dialog_choose_lipstick, container, false);
    ButterKnife.bind(this, rootView);

    // The dialog can be cancelled with back or by touching outside; the transparent background
    // lets the layout draw its own shape, and the title bar is removed.
    getDialog().setCanceledOnTouchOutside(true);
    getDialog().setCancelable(true);
    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
    getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
    return rootView;
  }

  @Override public void onStart() {
    super.onStart();
    // Window attributes are applied here, when the dialog window is about to be shown, docking it
    // to the bottom edge at full screen width.
    Window window = getDialog().getWindow();
    WindowManager.LayoutParams lp = window.getAttributes();
    lp.gravity = Gravity.BOTTOM;
    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    window.setAttributes(lp);
    window.setBackgroundDrawable(new ColorDrawable(0));
  }

  @Override public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    if (getArguments() == null) dismiss();

    String grab = getArguments().getString("grab");

    // The title, the cover image and loadStyles all read the parsed grab, so parsing has to come
    // first and loadStyles is called last.
    grabBean = new Gson().fromJson(grab, GrabBean.class);

    tvTitle.setText(grabBean.getDoll()
        .getName());

    GlideRequests.with(ivLipstick)
        .load(grabBean.getDoll()
            .getCoverimg())
        .into(ivLipstick);

    loadStyles();
  }
}
