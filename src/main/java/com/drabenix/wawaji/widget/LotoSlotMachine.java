/*
 * Three-reel slot machine widget that runs a spin-and-stop round, started either by itself or from
 * the start button. After inflation a 5 s countdown runs. When it ends, or when the button is
 * tapped, the reels start in a staggered order and a 10 s countdown begins; its end, or a second
 * tap, stops them. Stopping aligns the reels on positions derived from the first reel and notifies
 * the listener 3 s later. setData supplies the reel items and reelCount, which the stop logic
 * depends on.
 */
package com.drabenix.wawaji.widget;

import android.content.Context;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.utils.LogUtils;

import java.util.List;
import java.util.Random;

public class LotoSlotMachine extends FrameLayout {

    private SlotScrollView firstReel;

    private SlotScrollView secondReel;

    private SlotScrollView thirdReel;

    private boolean spinning = false;

    private Context context;

    /**
     * Number of items per reel, used to align the reels when stopping; it stays 3 until setData
     * replaces it with the list size.
     */
    private int reelCount = 3;

    private long lastClickTime = 0;

    private TextView countDownText;

    private CountDownTimer countDownTimer;

    private SlotMachineListener slotMachineListener;
    /**
     * Set by the first stop, after which further stop requests return early.
     */
    private boolean stopRequested = false;
    ImageView startButton;

    public interface SlotMachineListener {
        // Called a few seconds after the reels have been stopped.
        public void onResult(int pos1, int pos2, int pos3);
    }

    public LotoSlotMachine(Context context) {
        this(context, null);
    }

    public LotoSlotMachine(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void startCountDown(long i){
        cancelCountDown();
        countDownText.setVisibility(VISIBLE);
        countDownTimer = new CountDownTimer(i, 500) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Ticks every 500 ms and shows whole seconds left, rounded down: 4700 ms shows
                    // (4s).
                    countDownText.setText("("+millisUntilFinished / 1000+"s)");
                }

                @Override
                public void onFinish() {
                    countDownText.setVisibility(GONE);
                    // Reuses the click path, so an expiring countdown starts or stops the spin
                    // like a tap; if a tap came in the preceding 500 ms, the call is ignored.
                    onStartClicked();
                }
        };
        countDownTimer.start();
    }

    private void initViews() {
        View view = FrameLayout.inflate(context, R.layout.layout_slot_machine2, this);
        firstReel = (SlotScrollView) view.findViewById(R.id.slot_view_01);
        secondReel = (SlotScrollView) view.findViewById(R.id.slot_view_02);
        thirdReel = (SlotScrollView) view.findViewById(R.id.slot_view_03);
        Random r = new Random();
        // Random speeds per reel: 800 to 1599 for the first, 700 to 1299 for the other two.
        firstReel.setSpeed(r.nextInt(800) + 800);
        secondReel.setSpeed(r.nextInt(600) + 700);
        thirdReel.setSpeed(r.nextInt(600) + 700);
        // An empty listener still makes the frame clickable, so taps on it are consumed there
        // instead of reaching views behind it.
        view.findViewById(R.id.frame).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        startButton = (ImageView) findViewById(R.id.btn_start);
        countDownText = (TextView) findViewById(R.id.tv_count_down);
        startButton.setOnClickListener(v -> onStartClicked());
        startCountDown(5000);
    }

    private void onStartClicked() {
//      防止快速点击
        if (System.currentTimeMillis() - lastClickTime < 500L) return;
        lastClickTime = System.currentTimeMillis();

        if (spinning) {
            cancelCountDown();
            stopSpinning();
        } else {
            startButton.setImageResource(R.drawable.tiger_machine_btn01);
            startSpinning();
            startCountDown(10000);
        }
    }

    private void cancelCountDown(){
        if (null!=countDownTimer){
            countDownTimer.cancel();
            countDownTimer = null;
        }
        countDownText.setVisibility(GONE);
    }

    private void startSpinning() {
        spinning = true;
        firstReel.spin(0);
        secondReel.postDelayed(() -> {
            secondReel.spin(0);
        }, 200);
        thirdReel.postDelayed(() -> {
            thirdReel.spin(0);
        }, 400);
    }

    private void stopSpinning() {
        if (stopRequested){
            return;
        }
        stopRequested = true;
        startButton.setImageResource(R.drawable.tiger_machine_btn02);
        startButton.setEnabled(false);
        // The first reel is halted with a synthetic cancel touch and then smoothly scrolled to its
        // current position, while the other two are stopped and spun again toward computed
        // targets.
        firstReel.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),SystemClock.uptimeMillis(),
                MotionEvent.ACTION_CANCEL, 0f, 0f, 0));
        secondReel.stopSpin();
        thirdReel.stopSpin();
        int pos1 = firstReel.getPos();
        // reelNum is the item index one before pos1's, wrapping around: with 3 items and pos1 9998
        // (index 2) it is 1. An empty data list makes reelCount 0, and this line throws
        // ArithmeticException.
        int reelNum = (pos1 + reelCount - 1) % reelCount;
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(getContext());
        smoothScroller.setTargetPosition(pos1);
        firstReel.getLayoutManager().startSmoothScroll(smoothScroller);
        int pos2 = secondReel.getPos() - 2;
        // Walk back from 2 items before the current position to the nearest one whose index is
        // reelNum; with 3 items that takes at most two further steps.
        while (pos2 % reelCount != reelNum){
            pos2--;
        }
        secondReel.setSpeed(400);
        secondReel.spin(pos2);
        int pos3 = thirdReel.getPos() - 4;
        while (pos3 % reelCount != reelNum){
            pos3--;
        }
        thirdReel.setSpeed(400);
        thirdReel.spin(pos3);
        LogUtils.logDebug("pos1:"+pos1+" pos2:"+pos2+" pos3:"+pos3);
        postDelayed(()-> slotMachineListener.onResult(pos1, pos1, pos1), 3000);
    }

    public SlotMachineListener getSlotMachineListener() {
        return slotMachineListener;
    }

    @Override
    public void invalidate() {
        super.invalidate();
        firstReel.invalidate();
        secondReel.invalidate();
        thirdReel.invalidate();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here keeps a pending countdown from calling onStartClicked after the view has
        // left the window.
        cancelCountDown();
        super.onDetachedFromWindow();
    }

    public void setData(List<String> data) {
        reelCount = data.size();
        Random random = new Random();
        // Each reel starts at a random position from 9901 to 10000.
        firstReel.setItemsAndScroll(data, 10000 - random.nextInt(100));
        secondReel.setItemsAndScroll(data, 10000 - random.nextInt(100));
        thirdReel.setItemsAndScroll(data, 10000 - random.nextInt(100));
    }

    public void setSlotMachineListener(SlotMachineListener slotMachineListener) {
        this.slotMachineListener = slotMachineListener;
    }
}
