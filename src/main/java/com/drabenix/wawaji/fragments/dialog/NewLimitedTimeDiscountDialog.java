/*
 * Shows a list of discounted gachas in a dialog, with a countdown of the remaining discount time
 * that ticks once per second. The factory turns the list into a JSON string in the arguments, and
 * initViews turns it back into beans for the adapter. initViews then starts a Timer whose
 * CountdownTask decrements a seconds counter on the timer thread and posts the formatted text to
 * the UI thread. The timer field is shared: the task cancels it on expiry and onDestroyView
 * cancels it when the view goes away. Every dismissal path ends in onDismiss, which calls the
 * optional listener.
 */
package com.drabenix.wawaji.fragments.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.adapter.NewLimitedDiscountAdapter;
import com.drabenix.wawaji.config.AppConfig;
import com.drabenix.wawaji.databinding.DialogNewLitmitedTimeDiscountBinding;
import com.drabenix.wawaji.fragments.BaseDialogFragment;
import com.drabenix.wawaji.network.data.GachasBean;
import com.drabenix.wawaji.utils.DateUtils;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.NoDiscountGachaEvent;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.UserStore;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Dialog listing discounted gachas with a live countdown to the new-user discount end time. It
 * closes when the time runs out, when the close icon is tapped, or when a NoDiscountGachaEvent
 * arrives.
 */
public final class NewLimitedTimeDiscountDialog extends BaseDialogFragment<DialogNewLitmitedTimeDiscountBinding> {
    public static final Companion Companion = new Companion();
    private NewLimitedDiscountAdapter adapter;
    /**
     * Created in initViews and cancelled either by CountdownTask on expiry or in onDestroyView; it
     * is null until initViews runs.
     */
    private Timer timer;
    /**
     * Set only through showDialog and read in onDismiss; it may stay null.
     */
    private OnDismissListener dismissListener;

    /**
     * Delegates to Companion, which stores the list as a JSON string in the fragment arguments.
     */
    public static final NewLimitedTimeDiscountDialog newInstance(List<? extends GachasBean> discounts) {
        return Companion.newInstance(discounts);
    }

    public final void show(FragmentManager manager) {
        // Returns early when a fragment with this tag is already visible, so two copies do not
        // stack; a fragment that exists but is not visible does not block a new one.
        Fragment fragment = manager.findFragmentByTag("NewLimitedTimeDiscountDialog");
        if (fragment != null && fragment.isVisible()) {
            return;
        }
        super.show(manager, "NewLimitedTimeDiscountDialog");
    }

    /**
     * Only stores the listener; the dialog still has to be shown through show.
     */
    public final void showDialog(OnDismissListener listener) {
        dismissListener = listener;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_new_litmited_time_discount;
    }

    @Override
    protected void initViews() {
        super.initViews();
        Gson gson = new Gson();
        Bundle arguments = getArguments();
        // The TypeToken subclass keeps the generic list type so Gson builds GachasBean elements;
        // with no arguments Gson receives null and returns null, which then goes to the adapter.
        List<GachasBean> discounts = gson.fromJson(arguments != null ? arguments.getString("discounts") : null,
                new GachaListType().getType());
        RecyclerView recyclerView = getBinding().recyclerView;
        Context context = recyclerView.getContext();
        // 1 is the vertical orientation, and false keeps items in top-to-bottom order.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, 1, false));
        adapter = new NewLimitedDiscountAdapter(discounts);
        recyclerView.setAdapter(adapter);
        recyclerView.addItemDecoration(new SpacingDecoration(recyclerView));
        // Integer division truncates toward zero, so 1999 ms left becomes 1 second.
        long remainingSeconds = DateUtils.remainingDayMillis(UserStore.getCreateDate()) / 1000;
        // Debug builds skip this expiry check, so the dialog opens and counts down even after the
        // time is over.
        if (!AppConfig.DEBUG && remainingSeconds <= 0L) {
            ToastUtils.showShortToast("\u65b0\u4eba\u6298\u6263\u5df2\u8fc7\u671f");
            dismiss();
        }
        timer = new Timer();
        // The first tick comes after one second and then every second; each tick removes a second
        // before it displays, so 60 seconds left first shows 59.
        timer.schedule(new CountdownTask(this, remainingSeconds), 1000L, 1000L);
        getBinding().ivClose1.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                dismiss();
            }
        });
    }

    @Override
    protected boolean needsEventBus() {
        return true;
    }

    @Override
    protected boolean usesDataBinding() {
        return true;
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        // Cancelling here stops further ticks, which would otherwise keep reaching into the
        // binding after the view is destroyed.
        Timer timer = this.timer;
        if (timer != null) {
            timer.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The listener runs after the base dismissal handling, whichever of the close icon, expiry
        // or event caused it.
        OnDismissListener listener = dismissListener;
        if (listener != null) {
            listener.onDismiss();
        }
    }

    /**
     * MAIN thread mode makes dismiss run on the UI thread, whatever thread posted the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public final void onFinish(NoDiscountGachaEvent event) {
        dismiss();
    }

    public static final class Companion {
        private Companion() {}

        public final NewLimitedTimeDiscountDialog newInstance(List<? extends GachasBean> discounts) {
            Bundle bundle = new Bundle();
            NewLimitedTimeDiscountDialog dialog = new NewLimitedTimeDiscountDialog();
            bundle.putString("discounts", new Gson().toJson(discounts));
            dialog.setArguments(bundle);
            return dialog;
        }
    }

    static final class SpacingDecoration extends RecyclerView.ItemDecoration {
        private final RecyclerView recyclerView;

        SpacingDecoration(RecyclerView recyclerView) {
            super();
            this.recyclerView = recyclerView;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Every item, including the last, gets a 7 dp gap below it; the other sides keep the
            // values the super call set.
            outRect.bottom = DensityUtils.dp2px(recyclerView.getContext(), 7.0F);
        }
    }

    // Counts the remaining discount time down once per second and shows it
    static final class CountdownTask extends TimerTask {
        private final NewLimitedTimeDiscountDialog dialog;
        private long remainingSeconds;

        CountdownTask(NewLimitedTimeDiscountDialog dialog, long remainingSeconds) {
            super();
            this.dialog = dialog;
            this.remainingSeconds = remainingSeconds;
        }

        @Override
        public void run() {
            // Decrements the field and keeps the new value; the posted runnable reads the field
            // again when it runs.
            long remaining = remainingSeconds += -1L;
            // On expiry the timer is cancelled so no later tick runs, but this tick still posts
            // its text update below.
            if (!AppConfig.DEBUG && remaining <= 0L) {
                ToastUtils.showShortToast("\u65b0\u4eba\u6298\u6263\u5df2\u8fc7\u671f");
                Timer timer = dialog.timer;
                if (timer != null) {
                    timer.cancel();
                }
                dialog.dismiss();
            }
            // run executes on the Timer's background thread, so the text change is posted to the
            // view's UI thread.
            dialog.getBinding().tvRemainingTime.post(new Runnable() {
                @Override
                public final void run() {
                    long seconds = remainingSeconds;
                    // For example, 3724 seconds splits into 1 hour, 124 % 60 = 4 seconds and 124 /
                    // 60 = 2 minutes; hours are not capped at 24, so 90000 seconds shows 25 hours.
                    long hours = seconds / 3600;
                    long minutes = seconds % 3600 / 60;
                    long restSeconds = seconds % 3600 % 60;
                    TextView view = dialog.getBinding().tvRemainingTime;
                    view.setText("\u9650\u65f6\u7279\u4ef7\u5269\u4f59\u65f6\u95f4:" + hours + "\u5c0f\u65f6" + minutes
                            + "\u5206\u949f" + restSeconds + "\u79d2");
                }
            });
        }
    }

    /**
     * A named subclass is needed because TypeToken reads its type argument from the subclass's
     * generic superclass.
     */
    public static final class GachaListType extends TypeToken<List<? extends GachasBean>> {

        GachaListType() {
            super();
        }
    }

    public interface OnDismissListener {

        void onDismiss();
    }
}
