/*
 * WebView whose constructors all hand the superclass the context returned by createCompatContext
 * instead of the caller's context.
 */
package com.drabenix.wawaji.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 在API 18到22上用新的配置context创建WebView
 */
public class FixedContextWebview extends WebView {

    public FixedContextWebview(Context context) {
        super(createCompatContext(context));
    }

    public FixedContextWebview(Context context, AttributeSet attrs) {
        super(createCompatContext(context), attrs);
    }

    public FixedContextWebview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(createCompatContext(context), attrs, defStyleAttr);
    }

    public FixedContextWebview(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(createCompatContext(context), attrs, defStyleAttr, defStyleRes);
    }

    /**
     * privateBrowsing is forwarded unchanged to the matching WebView constructor.
     */
    public FixedContextWebview(Context context, AttributeSet attrs, int defStyleAttr, boolean privateBrowsing) {
        super(createCompatContext(context), attrs, defStyleAttr, privateBrowsing);
    }

    public static Context createCompatContext(Context context) {
        // Only SDK levels 18 through 22 match. On those the context is replaced by one built from
        // an empty Configuration, and every other level gets the caller's context unchanged.
        if (Build.VERSION.SDK_INT > 17 && Build.VERSION.SDK_INT < 23) {
            return context.createConfigurationContext(new Configuration());
        } else {
            return context;
        }
    }

}
