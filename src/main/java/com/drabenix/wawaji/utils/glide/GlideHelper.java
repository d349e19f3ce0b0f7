/*
 * Static helpers that set a default placeholder or original-size loading on a caller's request
 * options and return that same object.
 */
package com.drabenix.wawaji.utils.glide;

import android.annotation.SuppressLint;

import com.bumptech.glide.request.BaseRequestOptions;
import com.drabenix.magicbox.R;

public class GlideHelper {

    @SuppressLint("CheckResult")
    public static BaseRequestOptions<?> applyPlaceholder(BaseRequestOptions<?> requestBuilder){
        //设置占位图
        requestBuilder.placeholder(R.drawable.defaultavatar01);
        return requestBuilder;
    }

    @SuppressLint("CheckResult")
    public static BaseRequestOptions<?> applyOriginalSize(BaseRequestOptions<?> requestBuilder){
        // Integer.MIN_VALUE is Glide's original-size value, so no resize is applied.
        requestBuilder.override(Integer.MIN_VALUE, Integer.MIN_VALUE);
        return  requestBuilder;
    }
}
