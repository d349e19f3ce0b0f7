/*
 * Compound view that shows a key label beside a numeric value, inflated through data binding into
 * this LinearLayout. The first key and value come from the KeyValueView styled attributes, and
 * each setter stores its field and pushes the text to the bound views. Touches shrink the view on
 * press and restore it on release or cancel, while the base class still handles clicks.
 */
package com.drabenix.wawaji.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.databinding.WidgetKeyValueBinding;
import com.drabenix.wawaji.utils.ScaleAnimUtils;

@SuppressLint ("ClickableViewAccessibility")
public class KeyValueView extends LinearLayout {

    private WidgetKeyValueBinding binding;
    private String key;
    private long value;

    public KeyValueView(Context context) {
        this(context, null);
    }

    public KeyValueView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public KeyValueView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this with attachToRoot true makes the inflated layout a child of this view; the
        // setters below write through the binding, so it must exist before they run.
        binding = DataBindingUtil.inflate(inflater, R.layout.widget_key_value, this, true);

        // With the one-argument constructor attrs is null, so the key defaults to null and the
        // value to 0, which shows the placeholder.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.KeyValueView);
        setKey(typedArray.getString(0));
        setValue(typedArray.getInt(1, 0));
        typedArray.recycle();
    }

    public String getKey() {
        return key;
    }

    public long getValue() {
        return value;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ScaleAnimUtils.zoomOut(this);
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                ScaleAnimUtils.zoomIn(this);
                break;
        }
        return super.onTouchEvent(event);
    }

    public void setKey(String key) {
        this.key = key;
        binding.keyView.setText(key);
        invalidate();
    }

    public void setValue(long value) {
        this.value = value;
        // Zero and negatives both count as no value: setValue(-5) shows the dashes, while getValue
        // still returns -5.
        if (value <= 0) {
            binding.valueView.setText("- -");
        } else {
            binding.valueView.setText(String.valueOf(value));
        }
        invalidate();
    }
}
