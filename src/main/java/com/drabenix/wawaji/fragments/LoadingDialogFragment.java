/*
 * Shows a modal loading indicator with an optional message, registered under a fixed tag so that
 * static helpers can find and close it. showLoading reuses any dialog already registered under
 * that tag and shows one only when it is not yet added. The dismissLoading overloads look the tag
 * up either in a fragment's manager or in an activity's support manager. onCreateView decides from
 * the arguments whether the back key and outside taps may close the dialog.
 */
package com.drabenix.wawaji.fragments;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.activities.BaseActivity;

/**
 *  加载提示框
 */
public class LoadingDialogFragment extends BaseDialogFragment {

    /**
     * showNow and every lookup use this same tag, so each fragment manager yields at most one
     * loading dialog to reuse or dismiss.
     */
    private static final String TAG = "LoadingDialogFragment";

    /**
     * Searches the manager the given fragment is attached to, so it finds only a dialog shown
     * through that same manager; with no manager, nothing is dismissed.
     */
    public static void dismissLoading(Fragment fragment) {
        LoadingDialogFragment dialogFragment = null;
        if (fragment.getFragmentManager() != null) {
            dialogFragment = (LoadingDialogFragment) fragment.getFragmentManager().findFragmentByTag(TAG);
        }
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }

    /**
     * @param content 加载时的文字提示
     * @param canGoBack 是否允许按返回键关闭
     */
    public static void showLoading(FragmentManager fragmentManager, String content, boolean canGoBack) {
        // When a dialog is already registered under the tag, it is kept and this call's content
        // and canGoBack are ignored.
        LoadingDialogFragment dialog = (LoadingDialogFragment) fragmentManager.findFragmentByTag(TAG);
        if (dialog == null) {
            dialog = newInstance(content, canGoBack);
        }
        if (!dialog.isAdded()) {
            // showNow commits synchronously, so an immediate second call finds the dialog by tag,
            // and the isAdded check stops it from being shown twice.
            dialog.showNow(fragmentManager, TAG);
        }
    }


    public static void dismissLoading(BaseActivity activity) {
        LoadingDialogFragment dialogFragment = (LoadingDialogFragment) activity.getSupportFragmentManager()
                .findFragmentByTag(TAG);
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }

    public static LoadingDialogFragment newInstance(String content, boolean canGoBack) {
        LoadingDialogFragment fragment = new LoadingDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("content", content);
        bundle.putBoolean("canGoback",canGoBack);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_loading, container, false);
        ButterKnife.bind(this, rootView);
        // Starts non-cancelable, and only a true canGoback relaxes this; with null arguments the
        // dialog stays non-cancelable and shows no text.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);
        if (getArguments() != null) {
            //判断返回按钮是否可以返回
            if (!getArguments().getBoolean("canGoback")) {
                getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
                    @Override
                    public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                        // Returns true for both the down and the up event of the back key, so the
                        // dialog never acts on it; every other key passes through.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            return true;
                        }
                        return false;
                    }
                });
            } else {
                getDialog().setCanceledOnTouchOutside(true);
                getDialog().setCancelable(true);
            }
            // The default applies when the key is missing or holds null, so null content gives an
            // empty label.
            String content = getArguments().getString("content","");
            TextView tvContent = rootView.findViewById(R.id.tv_content);
            tvContent.setText(content);
        }
        getDialog().getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }
}
