// Stand-in for com.bigkoo.pickerview.view.OptionsPickerView from Android-PickerView (not served
// here): a dialog with a title bar (cancel, title, confirm) and up to three linked wheels, the
// second and third listing the options under the choice made in the one before. Confirming (or
// returnData) tells the select listener the chosen indexes; cancelling tells the cancel listener.
// Options are shown by their toString().
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;

import java.util.Collections;
import java.util.List;

public class OptionsPickerView<T> {
    private final OptionsPickerBuilder options;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private final TextView submitView;
    private final Dialog dialog;
    private List<T> items1 = Collections.emptyList();
    private List<? extends List<T>> items2;
    private List<? extends List<? extends List<T>>> items3;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.options = builder;
        android.content.Context context = builder.context;
        int padding = dp(12);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(builder.bgColor);

        LinearLayout titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setBackgroundColor(builder.titleBgColor);
        TextView cancelView = textView(builder.cancelText, builder.cancelColor, padding);
        TextView titleView = textView(builder.titleText, builder.titleColor, padding);
        titleView.setGravity(Gravity.CENTER);
        submitView = textView(builder.submitText, builder.submitColor, padding);
        titleBar.addView(cancelView);
        titleBar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        titleBar.addView(submitView);
        root.addView(titleBar);

        View divider = new View(context);
        divider.setBackgroundColor(builder.dividerColor);
        root.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        LinearLayout wheelRow = new LinearLayout(context);
        wheelRow.setOrientation(LinearLayout.HORIZONTAL);
        for (int i = 0; i < wheels.length; i++) {
            // The columns are platform NumberPickers rather than the library's own WheelView, so
            // the WheelView styling and label options of the library are absent.
            NumberPicker wheel = new NumberPicker(context);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            wheel.setWrapSelectorWheel(false);
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.contentTextSize,
                    context.getResources().getDisplayMetrics()));
            final int column = i;
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    refill(column + 1);
                }
            });
            wheels[i] = wheel;
            wheelRow.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        root.addView(wheelRow);

        // This stub always shows the picker in a Dialog, whereas the library by default attaches
        // it to the activity's decor view and uses a dialog only when set to.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(builder.bgColor));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (options.cancelListener != null) {
                    options.cancelListener.onCancel();
                }
                dismiss();
            }
        });
        submitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData();
                dismiss();
            }
        });
    }

    private TextView textView(String text, int color, int padding) {
        TextView view = new TextView(options.context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                options.context.getResources().getDisplayMetrics()));
    }

    /** One column of options. */
    public void setPicker(List<T> options1Items) {
        setPicker(options1Items, null, null);
    }

    /** Three linked columns: the second lists, per first option, its options; the third, per pair. */
    public void setPicker(List<T> options1Items, List<? extends List<T>> options2Items,
            List<? extends List<? extends List<T>>> options3Items) {
        items1 = options1Items == null ? Collections.<T>emptyList() : options1Items;
        items2 = options2Items;
        items3 = options3Items;
        setSelectOptions(options.option1, options.option2, options.option3);
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        int[] selected = {option1, option2, option3};
        for (int column = 0; column < wheels.length; column++) {
            fill(column);
            NumberPicker wheel = wheels[column];
            if (wheel.getVisibility() == View.VISIBLE) {
                wheel.setValue(Math.max(wheel.getMinValue(), Math.min(selected[column], wheel.getMaxValue())));
            }
        }
    }

    /** Refills the columns from the given one on, after a choice in the one before. */
    private void refill(int fromColumn) {
        for (int column = fromColumn; column < wheels.length; column++) {
            fill(column);
        }
    }

    private void fill(int column) {
        List<?> items = itemsFor(column);
        NumberPicker wheel = wheels[column];
        if (items == null || items.isEmpty()) {
            wheel.setVisibility(column == 0 ? View.INVISIBLE : View.GONE);
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(0);
            return;
        }
        String[] labels = new String[items.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(items.get(i));
        }
        int value = Math.min(wheel.getValue(), labels.length - 1);
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(labels.length - 1);
        wheel.setDisplayedValues(labels);
        wheel.setValue(value);
        wheel.setVisibility(View.VISIBLE);
    }

    private List<?> itemsFor(int column) {
        if (column == 0) {
            return items1;
        }
        if (column == 1) {
            return items2 == null ? null : at(items2, wheels[0].getValue());
        }
        if (items3 == null) {
            return null;
        }
        List<? extends List<T>> byFirst = at(items3, wheels[0].getValue());
        return byFirst == null ? null : at(byFirst, wheels[1].getValue());
    }

    private static <E> E at(List<E> list, int index) {
        return index >= 0 && index < list.size() ? list.get(index) : null;
    }

    /** The chosen index in each column (0 for a column with no options). */
    private int[] selection() {
        int[] selected = new int[3];
        for (int i = 0; i < wheels.length; i++) {
            selected[i] = wheels[i].getVisibility() == View.VISIBLE ? wheels[i].getValue() : 0;
        }
        return selected;
    }

    /** Tells the select listener the current choice, as confirming does. */
    public void returnData() {
        if (options.selectListener != null) {
            int[] selected = selection();
            options.selectListener.onOptionsSelect(selected[0], selected[1], selected[2], submitView);
        }
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}
