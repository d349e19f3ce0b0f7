/*
 * Assigns LipStickFragment's webView from the layout's webView id and throws if it is missing or
 * not a WebView. unbind nulls the field once and throws if called again. There are no click
 * listeners to detach.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class LipStickFragment_ViewBinding implements Unbinder {
    private LipStickFragment target;

    public LipStickFragment_ViewBinding(LipStickFragment target, View source) {
        this.target = target;

        target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
    }

    @Override
    public void unbind() {
        LipStickFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.webView = null;
    }
}
