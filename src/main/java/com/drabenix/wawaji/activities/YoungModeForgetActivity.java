/*
 * Screen for leaving teen mode when the password is forgotten: the user requests an SMS code,
 * fills the password field and submits. The code goes either to the stored mobile number or to a
 * number typed in. A static type, set through start(), picks which flow afterCreate() lays out and
 * which request show() sends. The password watcher's colour change on the commit button is what
 * show() later reads to decide whether input is complete. A Timer thread ticks a shared counter
 * that the Handler turns into the resend countdown on the code button, and a successful submit
 * turns teen mode off and closes the related screens.
 */
package com.drabenix.wawaji.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;
import com.drabenix.wawaji.fragments.YoungModeDialogLockFragment;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.BaseResponse;
import com.drabenix.wawaji.network.response.LinkPhoneResp;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;

import java.util.Timer;
import java.util.TimerTask;

public class YoungModeForgetActivity extends BaseActivity {
  //显示页面类型的静态变量
  private static String type = "TYPE_COMMIT_BIND";
  @BindView(R.id.et_phonenum)
  EditText et_phonenum;
  @BindView(R.id.et_password)
  EditText et_password;
  @BindView(R.id.tv_phonenum)
  TextView tv_phonenum;
  @BindView(R.id.btn_getCode)
  Button btn_getCode;
  @BindView(R.id.tv_commit)
  TextView tv_commit;
  private String phone = "";
  private String password = "";
  /**
   * second is the countdown length in seconds; mSecond is the running count, equal to second
   * whenever no countdown is active.
   */
  private int second = 60;
  private int mSecond = 60;
  private TimerTask mTimerTask = null;
  private Timer mTimer = null;
  //倒计时的handler
  private Handler mHandler = new Handler() {
    @Override
    public void handleMessage(Message msg) {
      super.handleMessage(msg);
      int what = msg.what;
      switch (what) {
        case 0:
          //更新倒计时显示
          int mSecond = msg.arg1;
          btn_getCode.setBackgroundResource(R.drawable.bg_full_cccccc_10);
          btn_getCode.setText(mSecond + "s后重新发送");
          btn_getCode.setTextColor(0xff999999);
          // Example: with second = 60, the sixtieth tick sends 0, which stops the timer and
          // restores the button.
          if (mSecond <= 0) {
            //倒计时完毕
            mHandlerInit();
          }
          break;
        default:
          break;
      }
    }
  };
  //密码输入超过6位时删除多余字符，并根据长度切换提交按钮样式
  TextWatcher pwdWatcher = new TextWatcher() {
    private int selectionStart;
    private int selectionEnd;
    private CharSequence temp;

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
      temp = s;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void afterTextChanged(Editable s) {
      // Only the length of the text is checked: under six greys the commit button, and six or more
      // gives it the 333333 text colour that show() treats as valid input.
      selectionStart = et_password.getSelectionStart();
      selectionEnd = et_password.getSelectionEnd();
      if (temp.length() < 6) {
        tv_commit.setBackgroundResource(R.drawable.primary_round_age_gary);
        tv_commit.setTextColor(getResources().getColor(R.color.text_color_999999));
      } else if (temp.length() == 6) {
        tv_commit.setBackgroundResource(R.drawable.primary_round_age);
        tv_commit.setTextColor(getResources().getColor(R.color.text_color_333333));
      } else if (temp.length() > 6) {
        tv_commit.setBackgroundResource(R.drawable.primary_round_age);
        tv_commit.setTextColor(getResources().getColor(R.color.text_color_333333));
        // Extra input is cut by deleting the character just before the cursor, plus any selection,
        // and the shortened text is written back to the field.
        s.delete(selectionStart - 1, selectionEnd);
        et_password.setText(s);
        et_password.setSelection(selectionStart);
      }
    }
  };

  /**
   * 显示页面的具体实现方法，
   *
   * @param context 传入上下文
   * @param type    传入TYPE_COMMIT_VERIFIED 或 TYPE_COMMIT_BIND 显示不同的页面
   */
  public static void start(Context context, String type) {
    // The intent carries no extras; the flow is passed through the static type instead, which
    // afterCreate() and show() of the new screen read.
    context.startActivity(new Intent(context, YoungModeForgetActivity.class));
    // 控制显示页面的类型参数
    YoungModeForgetActivity.type = type;
  }

  /**
   * Clears the stored teen-mode flag, closes each related screen or dialog whose static reference
   * is still set, then closes this screen.
   */
  private void finishAllYoungModePages() {
    SPUtils.getInstance().put("KEY_YOUNG_MODE", false);
    if (YoungModeActivity.instance != null) {
      YoungModeActivity.instance.finish();
    }
    if (YoungModePasswordActivity.activeInstance != null) {
      YoungModePasswordActivity.activeInstance.finish();
    }
    if (YoungModeDialogLockFragment.instance != null) {
      YoungModeDialogLockFragment.instance.dismiss();
    }
    finish();
    ToastUtils.showShortToast("青少年模式已关闭");
  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_young_mode_forget;
  }

  @Override
  protected void afterCreate() {
    super.afterCreate();
    //根据页面显示的需求进行页面更新
    if (type.equals(TYPE_COMMIT_VERIFIED)) {
      //验证码需要发送给已绑定的手机号
      et_phonenum.setVisibility(View.GONE);
      // The typed number is hidden and emptied because the code goes to the stored number in this
      // flow.
      et_phonenum.setText("");
      tv_phonenum.setVisibility(View.VISIBLE);
      if (!TextUtils.isEmpty(UserStore.getMobile())) {
        String mobile = UserStore.getMobile();
        // Masks characters 4 to 7 of the stored number, which therefore needs at least eight
        // characters; an 11-character number shows its first four and last three characters around
        // ****.
        mobile = mobile.replace(mobile.substring(4, 8), "****");
        tv_phonenum.setText(mobile);
      }
    } else if (type.equals(TYPE_COMMIT_BIND)) {
      //验证码需要发送给需要绑定的手机号
      et_phonenum.setVisibility(View.VISIBLE);
      tv_phonenum.setVisibility(View.GONE);
      tv_phonenum.setText("");
    }
    //以下为EditText添加输入判断控制
    tv_commit.setBackgroundResource(R.drawable.primary_round_age_gary);
    // The commit button starts greyed out, matching the watcher's under-six state, until six
    // characters are entered.
    tv_commit.setTextColor(getResources().getColor(R.color.text_color_999999));
    //对输入框进行输入内容监听
    et_password.addTextChangedListener(pwdWatcher);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    WaApplication.getInstance().saveScreenInfo(getWindowManager().getDefaultDisplay());
    setLightSystemUi();
  }

  @OnClick({R.id.back, R.id.btn_getCode, R.id.tv_commit})
  public void show(View v) {
    switch (v.getId()) {
      case R.id.back:
        onBackPressed();
        break;
      case R.id.btn_getCode:
        //发送验证码操作
        if (type.equals(TYPE_COMMIT_VERIFIED)) {
          // The code goes to the stored number in the verified flow and to the trimmed typed
          // number in the bind flow.
          phone = UserStore.getMobile();
        } else if (type.equals(TYPE_COMMIT_BIND)) {
          phone = et_phonenum.getText().toString().trim();
        }
        if (TextUtils.isEmpty(phone)) {
          ToastUtils.showShortToast("手机号码不能为空");
          return;
        }
        // A request is sent only when no countdown is running: mSecond equals second before the
        // first send and after each reset, and reaches 0 as a countdown ends. Mid-countdown, for
        // example at 42, the click does nothing.
        if (mSecond <= 0 || mSecond == second) {
          btn_getCode.setClickable(false);
          btn_getCode.setBackgroundResource(R.drawable.bg_full_cccccc_10);
          btn_getCode.setTextColor(0xff999999);
          // The countdown starts before the reply arrives. A failed reply shows its message and
          // resets the button, while a successful one leaves the countdown running.
          mHandlerStart();
          ApiRepository.fetchBaseResponse(phone, new BaseObserver<BaseResponse>() {
            @Override
            public void onNext(BaseResponse response) {
              if (!response.isOk()) {
                ToastUtils.showShortToast(response.getMessage());
                mHandlerInit();
              }
            }
          });
        }
        break;
      case R.id.tv_commit:
        password = et_password.getText().toString().trim();
        if (type.equals(TYPE_COMMIT_VERIFIED)) {
          // The button's text colour stands in for validation: it is 333333 only when the password
          // field holds six or more characters, otherwise the click sends nothing.
          if (tv_commit.getCurrentTextColor() == getResources().getColor(R.color.text_color_333333)) {//密码格式正确
            ApiRepository.postRequest(password, new BaseObserver<BaseResponse>() {
              @Override
              public void onNext(BaseResponse response) {
                if (response.isOk()) {
                  //提交成功
                  //关闭青少年模式
                  finishAllYoungModePages();
                } else {
                  ToastUtils.showShortToast(response.getMessage());
                }
              }
            });
          }
        } else if (type.equals(TYPE_COMMIT_BIND)) {
          // The number is read again here because it may have changed since the code was
          // requested.
          phone = et_phonenum.getText().toString().trim();
          if (TextUtils.isEmpty(phone)) {
            ToastUtils.showShortToast("手机号码不能为空");
            return;
          }
          if (tv_commit.getCurrentTextColor() == getResources().getColor(R.color.text_color_333333)) {//密码格式正确
            ApiRepository.linkPhone(phone, password, new BaseObserver<LinkPhoneResp>() {
              @Override
              public void onNext(LinkPhoneResp response) {
                if (response.isOk()) {
                  //提交成功
                  UserStore.setMobile(phone);
                  // A coin count of 0 in the reply leaves the stored coins unchanged.
                  if (response.getUser_coins() != 0) {
                    UserStore.setCoins(response.getUser_coins());
                  }
                  //关闭青少年模式
                  finishAllYoungModePages();
                } else {
                  ToastUtils.showShortToast(response.getMessage());
                }
              }
            });
          }
        }
        break;
    }
  }

  /**
   * 倒计时
   */
  private void mHandlerStart() {
    // Only one timer exists at a time, so a call while it runs adds no second ticker. The first
    // tick comes one second after the start and then once per second.
    if (mTimer == null) {
      mTimer = new Timer();
      mTimerTask = new MyTimerTask();
      mTimer.schedule(mTimerTask, 1000, 1000);
    }
  }

  /**
   * 倒计时初始化
   */
  private void mHandlerInit() {
    // Cancels pending ticks, sets the count back to second and makes the button clickable again,
    // so the next click passes the check in show().
    if (mTimerTask != null) {
      mTimerTask.cancel();
      mTimerTask = null;
    }
    if (mTimer != null) {
      mTimer.cancel();
      mTimer = null;
    }
    btn_getCode.setText("获取验证码");
    btn_getCode.setTextColor(0xff333333);
    mSecond = second;
    btn_getCode.setClickable(true);
    btn_getCode.setBackgroundResource(R.drawable.bg_full_fdc915_10);
    btn_getCode.setTextColor(0xff333333);
    btn_getCode.setText("重新获取");
  }

  //静态变量中的显示类型，点击验证码前验证码发送的对象为已验证手机号
  private static final String TYPE_COMMIT_VERIFIED = "TYPE_COMMIT_VERIFIED";
  //静态变量中的显示类型，点击验证码前验证码发送的对象为页面输入的未验证手机号
  private static final String TYPE_COMMIT_BIND = "TYPE_COMMIT_BIND";

  /**
   * 定时器类
   */
  private class MyTimerTask extends TimerTask {
    @Override
    public void run() {
      // Runs on the Timer's own thread. It only decrements the shared count and hands the new
      // value to mHandler in arg1, leaving every view change to the handler's thread.
      mSecond--;
      Message message = new Message();
      message.what = 0;
      message.arg1 = mSecond;//时间传递
      mHandler.sendMessage(message);
    }
  }

}
