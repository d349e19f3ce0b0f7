/*
 * Connects ChangeNameActivity to its layout. The constructor finds the nickname field and the
 * clear and back views in the source view, assigns the field, and attaches click listeners that
 * call clear() and back(). unbind reverses this by nulling the field and detaching both listeners,
 * and it may run only once.
 */
package com.drabenix.wawaji.activities;

import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class ChangeNameActivity_ViewBinding implements Unbinder {
    private ChangeNameActivity target;
    private View clearView;
    private View backView;

    public ChangeNameActivity_ViewBinding(final ChangeNameActivity target, View source) {
        this.target = target;

        // This lookup throws if the view is missing or has another type, and the description
        // string names the field in that error.
        target.nickname = Utils.findRequiredViewAsType(source, R.id.nickname, "field 'nickname'", AppCompatEditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.clear, "method 'clear'");
        clearView = view;
        // The debouncing listener ignores clicks that follow too closely after a previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clear();
            }
        });

        view = Utils.findRequiredView(source, R.id.back, "method 'back'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.back();
            }
        });
    }

    @Override
    public void unbind() {
        ChangeNameActivity target = this.target;
        // A second call throws, because the first call set target to null.
        if (target == null)  throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.nickname = null;

        // Each listener is removed before its view reference is dropped, so the views no longer
        // hold listeners that point at the activity.
        clearView.setOnClickListener(null);
        clearView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
