/*
 * Attaches InviteSucceedDialogFragment to its layout. roundLayout and textView are found by id and
 * stored on the fragment, and taps on the close view call close through a debouncing listener.
 * unbind clears those fields and the listener, and it may run only once.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drabenix.magicbox.R;

public class InviteSucceedDialogFragment_ViewBinding implements Unbinder {
    private InviteSucceedDialogFragment target;

    private View closeView;

    public InviteSucceedDialogFragment_ViewBinding(final InviteSucceedDialogFragment target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing or the view has a different type.
        target.roundLayout = Utils.findRequiredViewAsType(source, R.id.roundLayout, "field 'roundLayout'", ImageView.class);
        target.textView = Utils.findRequiredViewAsType(source, R.id.textView, "field 'textView'", TextView.class);
        view = Utils.findRequiredView(source, R.id.close, "method 'close'");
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
        InviteSucceedDialogFragment target = this.target;
        // target doubles as the bound flag, and null means unbind already ran.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.roundLayout = null;
        target.textView = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
