/*
 * Shows a dialog with no title and no cancel, holding a spinner sprite tinted with one color and a
 * line of text. The constructor sets the defaults, the primary color and a loading message.
 * setLoadingStyle may replace them, but only onCreateView reads them, so it has to be called
 * before the dialog's view is created.
 */
package com.drabenix.wawaji.fragments;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.ybq.android.spinkit.style.Circle;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaApplication;

public class ProgressDialogFragment extends BaseDialogFragment {

    @BindView(R.id.progress)
    public ProgressBar progress;
    @BindView(R.id.tv)
    public TextView tv;

    int indicatorColor;
    String message;

    com.github.ybq.android.spinkit.sprite.Sprite spinner = new Circle();

    /**
     * A null spinner, a color of 0 or a null message keeps the current value, so a color whose int
     * value is 0 can never be set here.
     */
    public void setLoadingStyle(com.github.ybq.android.spinkit.sprite.Sprite spinner, int color, String message) {
        if (spinner != null) {
            this.spinner = spinner;
        }

        if (color != 0) {
            this.indicatorColor = color;
        }

        if (message != null) {
            this.message = message;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_progress, container, false);
        ButterKnife.bind(this, rootView);
        // A transparent window background leaves only the inflated layout visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0x00000000));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(false);

        // Style is applied only here, so calling setLoadingStyle while the dialog is showing does
        // not change it.
        spinner.setColor(indicatorColor);
        progress.setIndeterminateDrawable(spinner);
        tv.setText(message);

        return rootView;
    }

    public ProgressDialogFragment() {
        super();

        // Reads the color through WaApplication.getInstance(), so the application instance must
        // exist before this fragment is constructed.
        indicatorColor = ContextCompat.getColor(WaApplication.getInstance(), R.color.colorPrimary);
        message = "Loading…";
    }
}
