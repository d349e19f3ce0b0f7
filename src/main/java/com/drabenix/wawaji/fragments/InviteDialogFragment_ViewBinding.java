/*
 * Connects InviteDialogFragment to its inflated layout. The constructor finds each required view
 * by id, stores it in the fragment's fields, and routes clicks on confirm and iv_close to commit
 * and close. unbind reverses this once, clearing the fields and click listeners so the views no
 * longer reference the fragment.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class InviteDialogFragment_ViewBinding implements Unbinder {
    private InviteDialogFragment target;

    private View confirmView;
    private View closeView;

    public InviteDialogFragment_ViewBinding(final InviteDialogFragment target, View source) {
        this.target = target;

        View view;
        // The description text goes into the error thrown when the id is absent from the layout.
        view = Utils.findRequiredView(source, R.id.confirm, "field 'confirm' and method 'commit'");
        target.confirm = Utils.castView(view, R.id.confirm, "field 'confirm'", TextView.class);
        confirmView = view;
        // Debouncing drops taps that arrive in quick succession, which limits duplicate commit
        // calls.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.commit();
            }
        });
        target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", AppCompatEditText.class);
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_close, "method 'close'");
        closeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
    }

    @Override
    public void unbind() {
        InviteDialogFragment target = this.target;
        // A second unbind throws, because target was already cleared.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.confirm = null;
        target.code = null;
        target.tvTip = null;

        confirmView.setOnClickListener(null);
        confirmView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
