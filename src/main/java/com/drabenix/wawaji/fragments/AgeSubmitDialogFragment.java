/*
 * Lets the user pick a birthday and send it to the server. Picking goes through
 * DatePickerDialogFragment, which calls back onDateSelected with a 1-based month. That callback
 * stores the date in birthdayCalendar, shows it, and toggles the underage tip. Confirm then
 * requires a stored date before submitBirthday posts the update. The birthday is saved to
 * UserStore and the dialog closes only when the server reply is ok.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.databinding.DialogAgeSubmitBinding;
import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.network.BaseObserver;
import com.drabenix.wawaji.network.JsonMediaType;
import com.drabenix.wawaji.network.response.UserInfoResp;
import com.drabenix.wawaji.utils.DateUtils;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;

import java.util.Calendar;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import okhttp3.RequestBody;

import org.json.JSONObject;

public class AgeSubmitDialogFragment extends BaseDialogFragment<DialogAgeSubmitBinding> implements DatePickerDialogFragment.OnDateSelectedListener {

    /**
     * Stays null until a date is picked; onConfirmClick checks for that before submitting.
     */
    private Calendar birthdayCalendar;

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_age_submit;
    }

    @Override
    protected boolean usesDataBinding() {
        return true;
    }

    @Override
    protected void initViews() {
        getBinding().setHandlers(new AgeSubmitHandlers());
    }

    @Override
    public void onDateSelected(int year, int month, int dayOfMonth) {
        // getInstance starts from the current moment, so only the date fields are replaced and the
        // time of day stays as it is now.
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based
        calendar.set(year, month - 1, dayOfMonth);
        birthdayCalendar = calendar;
        // The text is not zero-padded: a pick of (2005, 3, 7) shows as 2005-3-7.
        getBinding().birthdayText.setText(year + "-" + month + "-" + dayOfMonth);

        // The tip shows whenever DateUtils.isAdult returns false for the chosen date; INVISIBLE
        // keeps the tip's space, so the layout does not shift.
        if (DateUtils.isAdult(birthdayCalendar.getTimeInMillis())) {
            getBinding().underageTipText.setVisibility(View.INVISIBLE);
        } else {
            getBinding().underageTipText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends {"token": ..., "user": {"_id": ..., "birthday": millis}} as a JSON body;
     * birthdayCalendar must be non-null, which onConfirmClick ensures.
     */
    private void submitBirthday() {
        JSONObject user = JsonUtils.toJsonObject(
                new String[]{"_id", "birthday"},
                new Object[]{UserStore.getId(), birthdayCalendar.getTimeInMillis()});
        JSONObject params = JsonUtils.toJsonObject(
                new String[]{"token", "user"},
                new Object[]{UserStore.getToken(), user});
        RequestBody body = RequestBody.create(JsonMediaType.JSON, params.toString());
        // The request runs on the IO scheduler and results come back on the main thread, where the
        // toasts and dismiss are allowed.
        ApiRepository.getService().updateUser(body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseObserver<UserInfoResp>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Hands the disposable to the fragment's addSubscription so the request is
                        // tracked together with the dialog.
                        AgeSubmitDialogFragment.this.addSubscription(d);
                    }

                    @Override
                    public void onNext(UserInfoResp resp) {
                        super.onNext(resp);
                        if (resp.isOk()) {
                            ToastUtils.showShortToast(AgeSubmitDialogFragment.this.getString(R.string.edit_success));
                            // Stores the birthday as the server returned it, not the locally
                            // picked value.
                            UserStore.setBirthday(resp.getUser().getBirthday());
                            AgeSubmitDialogFragment.this.dismiss();
                        } else {
                            ToastUtils.showShortToast(resp.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }
                });
    }

    public class AgeSubmitHandlers {
        public void onBirthdayClick(View view) {
            // With no earlier pick the picker opens at 2000-01-01; otherwise the stored date is
            // converted back to a 1-based month.
            int year = 2000;
            int month = 1;
            int day = 1;

            if (birthdayCalendar != null) {
                year = birthdayCalendar.get(Calendar.YEAR);
                month = 1 + birthdayCalendar.get(Calendar.MONTH);
                day = birthdayCalendar.get(Calendar.DAY_OF_MONTH);
            }

            DatePickerDialogFragment fragment = DatePickerDialogFragment.newInstance();
            fragment.setDate(year, month, day);
            // This fragment receives the picked date through onDateSelected.
            fragment.setOnDateSelectedListener(AgeSubmitDialogFragment.this);
            fragment.show(getFragmentManager(), DatePickerDialogFragment.class.getSimpleName());
        }

        public void onCloseClick(View view) {
            dismiss();
        }

        public void onConfirmClick(View view) {
            // Both a missing pick and a zero-millis date count as no selection.
            if (birthdayCalendar == null || birthdayCalendar.getTimeInMillis() == 0) {
                ToastUtils.showShortToast("请选择出生年月");
                return;
            }

            submitBirthday();
        }
    }
}
