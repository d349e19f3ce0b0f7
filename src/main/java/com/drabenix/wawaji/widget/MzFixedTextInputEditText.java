package com.drabenix.wawaji.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;

import com.google.android.material.textfield.TextInputEditText;

/**
 * The text fields of the login dialog. Meizu's system input service crashes on a
 * TextInputEditText whose hint comes from its TextInputLayout, so on Meizu devices the hint is
 * read from the field itself.
 */
public class MzFixedTextInputEditText extends TextInputEditText {

    public MzFixedTextInputEditText(Context context) {
        super(context);
    }

    public MzFixedTextInputEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MzFixedTextInputEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public CharSequence getHint() {
        // The manufacturer is matched ignoring case; other makers keep the normal hint.
        if ("Meizu".equalsIgnoreCase(Build.MANUFACTURER)) {
            // The hint is given only while the field is empty; once it holds text, null is
            // returned.
            return getText() == null || getText().length() == 0 ? super.getHint() : null;
        }
        return super.getHint();
    }
}
