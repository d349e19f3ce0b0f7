/*
 * A timeout notice dialog with one confirm button that shrinks on touch and closes the dialog on
 * release.
 */
package com.drabenix.wawaji.fragments;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.databinding.DialogGemBoomTimeOutBinding;
import com.drabenix.wawaji.utils.ScaleAnimUtils;

public class GemBoomTimeOutDialogFragment extends BaseDialogFragment<DialogGemBoomTimeOutBinding> {

    public static GemBoomTimeOutDialogFragment newInstance() {
        GemBoomTimeOutDialogFragment fragment = new GemBoomTimeOutDialogFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gem_boom_time_out;
    }

    @Override
    protected boolean usesDataBinding() {
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    protected void initViews() {
        super.initViews();

        // Only outside touches are disabled here; back-key cancellation is left unchanged.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        // Both ACTION_UP and ACTION_CANCEL restore the scale and dismiss, so a touch cancelled by
        // a parent taking over the gesture still closes the dialog.
        getBinding().confirmButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ScaleAnimUtils.zoomOut(v);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        ScaleAnimUtils.zoomIn(v);
                        dismiss();
                        break;
                }
                // Returning true consumes every event, so a click listener on this button would
                // never fire; dismissal happens only through this touch listener.
                return true;
            }
        });
    }

}
