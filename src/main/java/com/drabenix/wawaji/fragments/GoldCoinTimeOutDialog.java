/*
 * Shows a timeout notice whose confirm button shrinks while pressed and dismisses the dialog on
 * release. Touches outside the dialog do not close it.
 */
package com.drabenix.wawaji.fragments;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.databinding.DialogGoldCoinTimeOutBinding;
import com.drabenix.wawaji.utils.ScaleAnimUtils;

public class GoldCoinTimeOutDialog extends BaseDialogFragment<DialogGoldCoinTimeOutBinding> {

    public static GoldCoinTimeOutDialog newInstance() {
        return new GoldCoinTimeOutDialog();
    }

    /**
     * Has no members; it only fills the handler variable of the binding.
     */
    public class TimeOutHandler {

    }

    @Override
    protected boolean usesDataBinding() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gold_coin_time_out;
    }

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void initViews() {
        super.initViews();
        getDialog().setCanceledOnTouchOutside(false);
        getBinding().setHandler(new TimeOutHandler());
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        getBinding().confirmButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ScaleAnimUtils.zoomOut(v);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        // Release and cancel both restore the button's size and close the dialog.
                        ScaleAnimUtils.zoomIn(v);
                        dismiss();
                        break;
                }

                // Returning true on ACTION_DOWN keeps ACTION_UP coming to this listener.
                return true;
            }
        });
    }
}
