// Stand-in for com.github.ybq.android.spinkit.SpinKitView from Android-SpinKit (not served here):
// a ProgressBar that spins a SpinKit Circle in white. It reads no XML attributes.
package com.github.ybq.android.spinkit;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import com.github.ybq.android.spinkit.style.Circle;

public class SpinKitView extends ProgressBar {
    public SpinKitView(Context context) {
        this(context, null);
    }

    public SpinKitView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SpinKitView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setIndeterminate(true);
        // Always Circle; the library picks the sprite from SpinKit_Style.
        setIndeterminateDrawable(new Circle());
    }
}
