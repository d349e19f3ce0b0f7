/*
 * Binds MyTicketActivity's pager and tab layout into its fields and sends clicks on the back view
 * to back() through a debouncing listener. unbind nulls those fields and removes the listener, and
 * it throws IllegalStateException if called a second time.
 */
package com.drabenix.wawaji.activities;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.drabenix.magicbox.R;

public class MyTicketActivity_ViewBinding implements Unbinder {
    private MyTicketActivity target;

    private View backView;

    public MyTicketActivity_ViewBinding(final MyTicketActivity target, View source) {
        this.target = target;

        View view;
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
        target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        MyTicketActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.viewPager = null;
        target.tabs = null;

        // Removing the listener drops its reference to the activity, and the field is cleared so
        // the view is not held either.
        backView.setOnClickListener(null);
        backView = null;
    }
}
