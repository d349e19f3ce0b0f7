/*
 * Shows a date picker dialog and reports the confirmed date to an optional listener. Callers chain
 * newInstance, setOnDateSelectedListener and setDate before showing it. onCreateView binds the
 * views, applies any preset date, caps the picker at the current moment and wires the confirm
 * button. Months cross this class's API as 1 to 12, while the DatePicker uses 0 to 11.
 */
package com.drabenix.wawaji.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.drabenix.magicbox.R;

import java.util.Calendar;

public class DatePickerDialogFragment extends BaseDialogFragment {

    @BindView(R.id.date_picker)
    DatePicker datePicker;
    @BindView(R.id.btn_confirm)
    Button btnConfirm;

    private OnDateSelectedListener listener;
    /**
     * Preset date from setDate. A year of 0, the field default, means none was given, and the
     * picker keeps its own initial date.
     */
    private int year;
    private int month;
    private int day;

    public static DatePickerDialogFragment newInstance() {
        return new DatePickerDialogFragment();
    }

    public DatePickerDialogFragment setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
        return this;
    }

    public DatePickerDialogFragment setDate(int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        return this;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_date_picker, container, false);
        ButterKnife.bind(this, view);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (this.year != 0) {
            // Shifts to the picker's zero-based month, so a month of 3 from setDate becomes 2
            // here.
            this.datePicker.updateDate(this.year, this.month - 1, this.day);
        }
        // The upper bound is the time the view is created, so future dates cannot be picked.
        this.datePicker.setMaxDate(Calendar.getInstance().getTimeInMillis());
        // The dialog dismisses on confirm whether or not a listener is set, and getMonth() + 1
        // turns 2 back into 3.
        this.btnConfirm.setOnClickListener(v -> {
            if (DatePickerDialogFragment.this.listener != null) {
                DatePickerDialogFragment.this.listener.onDateSelected(DatePickerDialogFragment.this.datePicker.getYear(),
                        DatePickerDialogFragment.this.datePicker.getMonth() + 1, DatePickerDialogFragment.this.datePicker.getDayOfMonth());
            }
            DatePickerDialogFragment.this.dismiss();
        });
        return view;
    }

    public interface OnDateSelectedListener {
        void onDateSelected(int year, int month, int dayOfMonth);
    }
}
