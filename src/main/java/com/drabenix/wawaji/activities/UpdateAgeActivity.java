/*
 * Lets the user view and change their birthday. The stored millisecond value is loaded into a
 * Calendar and shown as year-month-day, and the date picker replaces it. Leaving the screen by
 * back or by the close button posts the date to the server. The birthday field is shared between
 * the picker callback and the submit request, and UserStore is updated only from the server's
 * reply.
 */
package com.drabenix.wawaji.activities;

import okhttp3.RequestBody;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.databinding.ActivityUpdateAgeBinding;
import com.drabenix.wawaji.fragments.DatePickerDialogFragment;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.response.UserInfoResp;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;

import java.util.Calendar;

import org.json.JSONObject;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class UpdateAgeActivity extends BaseActivity<ActivityUpdateAgeBinding>
        implements DatePickerDialogFragment.OnDateSelectedListener {

    /**
     * Holds the date to submit. It is set in afterCreate from UserStore, so it is non-null before
     * any back press.
     */
    private Calendar birthday;

    public static void start(Context context) {
        Intent intent = new Intent(context, UpdateAgeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_update_age;
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    protected void afterCreate() {
        super.afterCreate();
        setLightSystemUi();
        getBinding().setHandlers(new UpdateAgeHandler());
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(UserStore.getBirthday());
        birthday = calendar;
        // Calendar months start at 0, so one is added for display. A stored 5 March 2000 has MONTH
        // 2 and shows as "2000-3-5", with no zero padding.
        getBinding().birthdayText.setText(calendar.get(Calendar.YEAR)
                + "-"
                + (calendar.get(Calendar.MONTH) + 1)
                + "-"
                + calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onBackPressed() {
        // Submits on every back press, even when the date was not changed. The request starts
        // before the activity finishes, so its toast can appear after the screen has closed.
        submitBirthday();
        super.onBackPressed();
    }

    private void submitBirthday() {
        // 提交到后台
        JSONObject jsonObject = JsonUtils.toJsonObject(new String[]{"_id", "birthday" },
                new Object[]{UserStore.getId(), birthday.getTimeInMillis() });
        JSONObject obj = JsonUtils.toJsonObject(new String[]{"token", "user" },
                new Object[]{UserStore.getToken(), jsonObject });
        RequestBody requestBody = RequestBody.create(JsonMediaType.JSON, obj.toString());
        ApiRepository.getService().updateUser(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserInfoResp>() {
                    @Override
                    public void onNext(UserInfoResp resp) {
                        super.onNext(resp);
                        if (resp.isOk()) {
                            ToastUtils.showShortToast(getString(R.string.edit_success));
                            // Stores the birthday the server returned, not the local Calendar, so
                            // UserStore follows the server's value.
                            UserStore.setBirthday(resp.getUser()
                                    .getBirthday());
                        } else {
                            // On a non-ok reply the server message is shown and UserStore keeps
                            // the old birthday.
                            ToastUtils.showShortToast(resp.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    public class UpdateAgeHandler {
        public void onCloseClick(View v) {
            // Routes close through onBackPressed, so the close button also submits the birthday.
            onBackPressed();
        }

        public void onBirthdayClick(View v) {
            // The 2000-1-1 defaults apply only when birthday is null. Months in this handler are
            // 1-based.
            int year = 2000;
            int month = 1;
            int day = 1;
            if (birthday != null) {
                year = birthday.get(Calendar.YEAR);
                month = birthday.get(Calendar.MONTH) + 1;
                day = birthday.get(Calendar.DAY_OF_MONTH);
            }
            DatePickerDialogFragment dialog = DatePickerDialogFragment.newInstance();
            // Passes a 1-based month; onDateSelected also treats its monthOfYear as 1-based.
            dialog.setDate(year, month, day);
            dialog.setOnDateSelectedListener(UpdateAgeActivity.this);
            dialog.show(getSupportFragmentManager(), "DatePickerDialogFragment");
        }
    }

    @Override
    public void onDateSelected(int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // Converts the 1-based month back to Calendar's 0-based field, so picking 1999-12-31 sets
        // MONTH 11. The hour, minute and second fields keep the current time from getInstance, so
        // the submitted millis carry today's clock time.
        calendar.set(year, monthOfYear - 1, dayOfMonth);
        birthday = calendar;
        getBinding().birthdayText.setText(year + "-" + monthOfYear + "-" + dayOfMonth);
    }
}
