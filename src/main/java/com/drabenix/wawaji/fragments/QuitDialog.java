/*
 * Modal confirmation dialog: confirm calls the optional OnOptItemClickListener and then dismisses,
 * while cancel only dismisses. Handlers are bound in initViews, which also makes the dialog
 * non-cancelable so only the two buttons close it.
 */
package com.drabenix.wawaji.fragments;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.databinding.DialogQuitBinding;

public class QuitDialog extends BaseDialogFragment<DialogQuitBinding> {


    public static QuitDialog newInstance(String from) {

        Bundle args = new Bundle();
        QuitDialog fragment = new QuitDialog();
        args.putString("from", from);
        return fragment;
    }

    public class QuitHandlers {

        public void onCancelClick(View view) {
            dismiss();
        }

        public void onConfirmClick(View view) {
            // The listener is optional; with none set, confirm just closes the dialog.
            if (QuitDialog.this.listener != null) {
                QuitDialog.this.listener.onOptItemClick();
            }
            dismiss();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_quit;
    }

    @Override
    protected void initViews() {
        binding.setHandlers(new QuitHandlers());
        setStyle(DialogFragment.STYLE_NORMAL, R.style.DialogFragment_alpha);
        setCancelable(false);
        // Paints the system navigation bar black while the dialog's window is shown.
        getDialog().getWindow().setNavigationBarColor(Color.BLACK);
    }

    @Override
    protected boolean usesDataBinding() {
        return true;
    }

    /**
     * Set through setOnOptItemClickListener; null until then.
     */
    private OnOptItemClickListener listener = null;

    public void setOnOptItemClickListener(OnOptItemClickListener listener) {
        this.listener = listener;
    }

    public interface OnOptItemClickListener {
        void onOptItemClick();
    }
}
