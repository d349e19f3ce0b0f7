/*
 * Shows the end-of-round result for the gem game in one of two modes, chosen by the type argument.
 * "settle" shows the coins won, and "noCoins" turns the same layout into a top-up prompt.
 * newInstance packs winCoins, type and from into the arguments; initViews restyles the views and
 * then bindButtons wires the confirm press, which reads the stored type. onActivityCreated starts
 * the window as non-focusable and switches it to fullscreen once it is shown. onDismiss passes the
 * dismissal on to the host activity when the activity listens for it.
 */
package com.drabenix.wawaji.fragments;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.databinding.DialogGemBoomSettleBinding;
import com.drabenix.wawaji.mvp.view.acitvity.TopUpActivity;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.ScaleAnimUtils;

public class GemBoomSettleDialog extends BaseDialogFragment<DialogGemBoomSettleBinding> {

    /**
     * Set in initViews and read again by the confirm listener, so it must be assigned before any
     * press.
     */
    private String type;

    /**
     * putInt unboxes winCoins, so passing null throws a NullPointerException here.
     */
    public static GemBoomSettleDialog newInstance(Integer winCoins, String type, String from) {
        GemBoomSettleDialog dialog = new GemBoomSettleDialog();
        Bundle args = new Bundle();
        args.putInt("winCoins", winCoins);
        args.putString("type", type);
        args.putString("from", from);
        dialog.setArguments(args);
        return dialog;
    }

    @Override
    protected boolean usesDataBinding() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_gem_boom_settle;
    }

    public class CloseHandler {
        public void onClose(View v) {
            dismiss();
        }
    }

    @Override
    @SuppressLint("LongLogTag")
    protected void initViews() {
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getBinding().setHandles(new CloseHandler());
        if (getArguments() != null) {
            // Falls back to 0 only when the key is missing, which never happens for a dialog built
            // by newInstance.
            Integer winCoins = getArguments().getInt("winCoins", 0);
            type = getArguments().getString("type");
            getArguments().getString("from");
            // Any other type, including null, leaves the layout as inflated, and the confirm
            // button then only dismisses.
            if ("noCoins".equals(type)) {
                getBinding().closeButton.setVisibility(View.VISIBLE);
                getBinding().bgLayout.setImageResource(R.drawable.img_bbl_modal_recharge);
                getBinding().coinsCount.setText("金币不足请充值");
                // Resource id 0 removes the view's background.
                getBinding().coinsCount.setBackgroundResource(0);
                getBinding().coinsCount.setTextColor(Color.parseColor("#000000"));
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) getBinding().coinsCount.getLayoutParams();
                // The 105 dp value is converted to pixels for the current screen density before it
                // is used as a margin.
                layoutParams.topMargin = DensityUtils.dp2px(getContext(), 105f);
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                // Setting the params back makes the view lay itself out again with the changed
                // margin and width.
                getBinding().coinsCount.setLayoutParams(layoutParams);
            } else if ("settle".equals(type)) {
                getBinding().bgLayout.setImageResource(R.drawable.img_bbl_modal_settlement);
                // Concatenating with "" turns the boxed count into text; for example, 30 shows as
                // "30".
                getBinding().coinsCount.setText("" + winCoins);
            }
        }

        bindButtons();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void bindButtons() {
        getBinding().confirmButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        ScaleAnimUtils.zoomOut(v);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        ScaleAnimUtils.zoomIn(v);
                        // Only the recharge prompt opens TopUpActivity. In every mode the dialog
                        // is dismissed afterwards.
                        if ("noCoins".equals(type)) {
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), TopUpActivity.class);
                            startActivity(intent);
                        }
                        dismiss();
                        break;
                }
                // Consuming the down event keeps ACTION_UP coming to this listener. It also keeps
                // the view's own click handling from running.
                return true;
            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // getDialog() and its window can both be null, so the flags are applied only when both
        // exist.
        if (getDialog() != null) {
            final Window window = getDialog().getWindow();
            if (window != null) {
                window.addFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                // Once shown, make the window focusable again and hide the system bars
                getDialog().setOnShowListener(new DialogInterface.OnShowListener() {
                    @Override
                    public void onShow(DialogInterface dialog) {
                        window.clearFlags(WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
                        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
                        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
                    }
                });
            }
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // A host that does not implement OnDismissListener is not told. The dialog passed on is
        // the one being dismissed.
        if (getActivity() instanceof DialogInterface.OnDismissListener) {
            ((DialogInterface.OnDismissListener) getActivity()).onDismiss(dialog);
        }
    }
}
