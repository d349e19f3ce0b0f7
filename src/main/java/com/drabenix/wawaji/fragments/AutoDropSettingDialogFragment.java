/*
 * A non-cancelable dialog that sets up and then monitors automatic coin dropping, with two modes
 * chosen by the "action" argument. The "start" mode shows seek bars for the coin count and the
 * per-second rate. Its start button posts a PageState labeled "start" through EventBus. Any other
 * action shows the running view, which reads the static dropCoins and dropRatePerSecond left by
 * the start instance. While open, that view listens for "update" PageStates to animate the
 * remaining coins and closes itself once none are left. Stop posts a "stop" PageState.
 */
package com.drabenix.wawaji.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.SeekBar;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.databinding.DialogAutoDropSetttingBinding;
import com.drabenix.wawaji.utils.PageState;
import com.drabenix.wawaji.utils.ToastUtils;
import com.robinhood.ticker.TickerUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AutoDropSettingDialogFragment extends BaseDialogFragment<DialogAutoDropSetttingBinding> {

    // Static so the running view can show the values chosen in the start view
    private static int dropCoins;
    /**
     * Defaults to 1 because the rate is the speed seek bar's progress plus one.
     */
    private static int dropRatePerSecond = 1;
    private String action;
    private long userCoins;
    /**
     * Stays -1 when no arguments are supplied; the running view then shows "0".
     */
    private int leftCoins = -1;

    public static AutoDropSettingDialogFragment newInstance(String action, long userCoins, int leftCoins) {
        Bundle args = new Bundle();

        args.putString("action", action);
        args.putLong("userCoins", userCoins);
        args.putInt("leftCoins", leftCoins);
        AutoDropSettingDialogFragment fragment = new AutoDropSettingDialogFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_auto_drop_settting;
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
    protected void initViews() {
        getBinding().setHandler(new AutoDropSettingHandlers());

        // Back presses and outside taps cannot close it, so only the buttons or an update with no
        // coins left can dismiss it.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(false);

        if (getArguments() != null) {
            action = getArguments().getString("action");
            userCoins = getArguments().getLong("userCoins");
            leftCoins = getArguments().getInt("leftCoins");
        }

        // A null or unknown action falls through to the running view.
        if ("start".equals(action)) {
            // Resets the shared statics so a new setup does not inherit the previous run's values.
            dropCoins = 0;
            dropRatePerSecond = 1;

            getBinding().layoutStartDrop.setVisibility(View.VISIBLE);
            getBinding().layoutDroping.setVisibility(View.GONE);

            // Progress runs from 0 to the user's coin count, so the seek bar value is the number
            // of coins to drop.
            getBinding().dropCoinsCountSeekBar.setMax((int) userCoins);
            getBinding().dropCoinsCountSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @SuppressLint("LongLogTag")
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // fromUser is ignored, so the Max, Half and Third buttons' setProgress calls
                    // also update dropCoins.
                    dropCoins = progress;
                    getBinding().tvDropCoinCount.setText(String.valueOf(progress));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });

            getBinding().dropCoinsSpeedSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @SuppressLint("LongLogTag")
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    // Shifted by one so the slowest setting is 1 coin per second: progress 0 gives
                    // 1, progress 4 gives 5.
                    dropRatePerSecond = progress + 1;
                    getBinding().tvDropSpeed.setText("每秒" + dropRatePerSecond + "代币");
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {

                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {

                }
            });
        } else {
            getBinding().layoutStartDrop.setVisibility(View.GONE);
            getBinding().layoutDroping.setVisibility(View.VISIBLE);

            // Digit character list and a 300 ms duration make the ticker animate changes to the
            // count.
            getBinding().tvDropingCoinLeftCount.setCharacterLists(TickerUtils.provideNumberList());
            getBinding().tvDropingCoinLeftCount.setAnimationDuration(300L);

            getBinding().tvDropingCoinCount.setText(String.valueOf(dropCoins));

            // A negative count, such as the -1 default, is shown as "0".
            if (leftCoins >= 0) {
                getBinding().tvDropingCoinLeftCount.setText(String.valueOf(leftCoins));
            } else {
                getBinding().tvDropingCoinLeftCount.setText("0");
            }

            getBinding().tvDropingCoinSpeed.setText("每秒" + dropRatePerSecond + "代币");
        }
    }

    /**
     * Delivered on the main thread so views can be touched. leftCoins is overwritten for every
     * PageState, but the display changes only for the "update" label.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    @SuppressLint("LongLogTag")
    public void updateLeftCoins(PageState state) {
        String label = state.getLabel();
        leftCoins = state.getTotal();

        if ("update".equals(label)) {
            getBinding().tvDropingCoinLeftCount.setCharacterLists(TickerUtils.provideNumberList());
            getBinding().tvDropingCoinLeftCount.setAnimationDuration(300L);

            // At zero or below the count shows "0" and the dialog closes, ending the running view.
            if (leftCoins > 0) {
                getBinding().tvDropingCoinLeftCount.setText(String.valueOf(leftCoins));
            } else {
                getBinding().tvDropingCoinLeftCount.setText("0");
                dismiss();
            }
        }
    }

    public class AutoDropSettingHandlers {
        public void onCloseClick(View view) {
            dismiss();
        }

        public void onMaxClick(View view) {
            getBinding().dropCoinsCountSeekBar.setProgress((int) userCoins);
        }

        public void onHalfClick(View view) {
            // Integer division rounds down: 10 coins gives 5 here and 3 for a third.
            getBinding().dropCoinsCountSeekBar.setProgress((int) (userCoins / 2));
        }

        public void onThirdClick(View view) {
            getBinding().dropCoinsCountSeekBar.setProgress((int) (userCoins / 3));
        }

        public void onStartClick(View view) {
            // Starting needs at least one coin; zero progress is rejected.
            if (dropCoins <= 0) {
                ToastUtils.showShortToast("请设置投币数量");
                return;
            }

            // PageState fields are reused: total carries the coin count and current carries the
            // per-second rate.
            PageState state = new PageState();
            state.setLabel("start");
            state.setTotal(dropCoins);
            state.setCurrent(dropRatePerSecond);
            EventBus.getDefault().post(state);
            dismiss();
        }

        public void onCancelClick(View view) {
            dismiss();
        }

        public void onStopClick(View view) {
            PageState state = new PageState();
            state.setLabel("stop");
            EventBus.getDefault().post(state);
            dismiss();
        }
    }
}
