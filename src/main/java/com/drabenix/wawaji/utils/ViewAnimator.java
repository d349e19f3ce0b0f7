/*
 * Drives two view effects. In the pop-in, a view scales and fades in from nothing and then gets an
 * image loaded into it. In the flight, a source view moves toward a target while shrinking and is
 * then removed from its parent. The singleton keeps the last target location so that later flights
 * reuse it, and flyToTarget can chain into the pop-in on the target.
 */
package com.drabenix.wawaji.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TypeEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drabenix.wawaji.utils.glide.GlideRequests;

import java.util.Random;

public class ViewAnimator {
    private static ViewAnimator instance = new ViewAnimator();
    /**
     * Window coordinates of the flight destination, measured once and refreshed only when null or
     * when either coordinate is negative.
     */
    public int[] lastLocation;

    static {
        new Random();
    }

    private ViewAnimator() {
    }

    public static ViewAnimator getInstance() {
        return instance;
    }

    /**
     * Scale X, scale Y and alpha run together from 0 to 1 over 490 ms after a 250 ms delay; only
     * the scaleX listener acts, since all three start and end together.
     */
    public static void animateInAndLoad(final Activity activity, final String url, final View target) {
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator scaleX = ObjectAnimator.ofFloat(target, "scaleX", 0f, 1f);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(target, "scaleY", 0f, 1f);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(target, "alpha", 0f, 1f);
        scaleX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                target.setScaleX(0);
                target.setScaleY(0);
                target.setAlpha(0);
                target.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // When the activity is gone, the view is not enabled and no image request is made.
                if (activity.isDestroyed()) {
                    return;
                }
                target.setEnabled(true);
                if (target instanceof ImageView) {
                    GlideRequests.with(target.getContext()).load(url).into((ImageView) target);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        animatorSet.setDuration(490);
        animatorSet.setStartDelay(250);
        animatorSet.playTogether(scaleX, scaleY, alpha);
        animatorSet.start();
    }

    public static void rotateY(View view, int rotationY, int duration) {
        ObjectAnimator oa = ObjectAnimator.ofFloat(view, "rotationY", rotationY);
        oa.setDuration(duration);
        oa.start();
    }

    public void flyToTarget(final Activity activity, final String url, final View source, final View target, final ViewGroup parent, final int flyDuration, boolean releaseTwister) {
        if (activity == null || activity.isDestroyed()) {
            return;
        }
        final int[] dealLocation = new int[2];
        parent.getLocationInWindow(dealLocation);
        final int[] location = new int[2];
        source.getLocationInWindow(location);
        // The source centre is its top-left corner plus half of 210 dp, which treats the source as
        // 210 dp square; the target centre likewise adds half of 40 dp.
        location[0] += DensityUtils.dp2px(activity, 210f) / 2;
        location[1] += DensityUtils.dp2px(activity, 210f) / 2;
        try {
            // Because a measured location is reused, a target that moves keeps receiving flights
            // at its old spot until lastLocation is cleared or made negative.
            if (lastLocation == null || lastLocation[0] < 0 || lastLocation[1] < 0) {
                lastLocation = new int[2];
                target.getLocationInWindow(lastLocation);
            }
        } catch (Exception e) {

        }
        // Speeds in pixels per second towards the target's centre
        final float v1 = ((lastLocation != null ? lastLocation[0] : 0) + DensityUtils.dp2px(activity, 40f) / 2 - location[0]) / (float) flyDuration * 1000;
        final float v2 = ((lastLocation != null ? lastLocation[1] : 0) + DensityUtils.dp2px(activity, 40f) / 2 - location[1]) / (float) flyDuration * 1000;

        final ValueAnimator flyAnimator = new ValueAnimator();
        // The 200 ms start delay plus a duration of flyDuration - 200 makes the flight end
        // flyDuration ms after the call; a flyDuration below 200 gives a negative duration, which
        // ValueAnimator rejects.
        flyAnimator.setDuration(flyDuration - 200);
        flyAnimator.setObjectValues(new PointF(0, 0));
        // Start and end values are ignored and the position depends on fraction alone. For
        // example, with a 300 px gap and flyDuration 1000, v1 is 300, so at fraction 0.5 x is 300
        // * 0.5 * 1000 / 1000 = 150 px, and at fraction 1 the flight covers the full gap.
        flyAnimator.setEvaluator((TypeEvaluator<PointF>) (fraction, startValue, endValue) -> {
            PointF point = new PointF();
            point.x = v1 * fraction * flyDuration / 1000;
            point.y = fraction * v2 * flyDuration / 1000;
            return point;
        });
        flyAnimator.setStartDelay(200);
        flyAnimator.start();
        flyAnimator.addUpdateListener(animation -> {
            PointF pointF = (PointF) animation.getAnimatedValue();
            source.setTranslationX(pointF.x);
            source.setTranslationY(pointF.y);
            // Scale shrinks linearly with flight progress to about 0.15 at arrival.
            source.setScaleX(1 - animation.getAnimatedFraction() * 0.84761906F);
            source.setScaleY(1 - animation.getAnimatedFraction() * 0.84761906F);
        });

        flyAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (activity.isDestroyed()) {
                    return;
                }
                if (flyAnimator != null) {
                    flyAnimator.removeAllUpdateListeners();
                }
                // The source must be a child of parent, since it is removed here once the flight
                // ends.
                parent.removeView(source);
            }
        });

        // When set, the target pops in alongside the flight, starting 250 ms after the call, and
        // then receives the image at url.
        if (releaseTwister) {
            ViewAnimator.animateInAndLoad(activity, url, target);
        }
    }
}
