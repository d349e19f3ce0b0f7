package com.drabenix.wawaji.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.utils.ActivityNavigator;

/**
 * Youth-mode usage limit: the app's usable time is over (or, for an under-age real-name user, the
 * app is not usable now). Confirming closes the app; the shown instance can be closed with
 * {@link #dismissCurrent()} when the app goes to the background.
 */
public class MostTimeDialogFragment extends BaseDialogFragment<ViewDataBinding> {

    /**
     * A static reference to the shown dialog, so dismissCurrent needs no fragment manager.
     */
    private static MostTimeDialogFragment current;

    public static MostTimeDialogFragment newInstance(String from) {
        MostTimeDialogFragment fragment = new MostTimeDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("from", from);
        fragment.setArguments(bundle);
        return fragment;
    }

    public static void dismissCurrent() {
        if (current != null && current.isAdded()) {
            // This allows state loss because it can run after the activity has saved its state,
            // when the app goes to the background.
            current.dismissAllowingStateLoss();
        }
        // Cleared even when the instance was not added.
        current = null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_most_time;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Set only once the view exists, so an instance that was never shown is not reachable.
        current = this;
        setCancelable(false);
        String from = getArguments() != null ? getArguments().getString("from") : null;
        ((TextView) view.findViewById(R.id.tvTitle)).setText("温馨提示");
        ((TextView) view.findViewById(R.id.desc)).setText("RealNameCommitDialogFragment".equals(from)
                ? "根据国家相关规定，未成年人仅可在周五、周六、周日和法定节假日的20:00至21:00使用本应用。"
                : "青少年模式下今日可用时间已用完，请明天再来。");
        TextView confirm = view.findViewById(R.id.confirm);
        confirm.setText("退出应用");
        confirm.setOnClickListener(v -> {
            dismiss();
            // Every activity is finished after the dialog closes.
            ActivityNavigator.finishAll();
        });
    }

    @Override
    public void onDestroyView() {
        // Cleared only if still this one, so an older instance's teardown does not drop a newer
        // dialog.
        if (current == this) {
            current = null;
        }
        super.onDestroyView();
    }
}
