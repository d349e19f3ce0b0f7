/*
 * Binds WXEntryActivity's rootLayout and text fields from a view tree and clears them again on
 * unbind. findRequiredViewAsType fails if either id is absent or of another type.
 */
package com.drabenix.wawaji.wxapi;

import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class WXEntryActivity_ViewBinding implements Unbinder {
    private WXEntryActivity target;

    public WXEntryActivity_ViewBinding(WXEntryActivity target, View source) {
        this.target = target;

        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", CoordinatorLayout.class);
        target.text = Utils.findRequiredViewAsType(source, com.drabenix.magicbox.R.id.text, "field 'text'", TextView.class);
    }

    @Override
    public void unbind() {
        WXEntryActivity target = this.target;
        // A second unbind call throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootLayout = null;
        target.text = null;
    }
}
