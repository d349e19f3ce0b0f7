/*
 * Plays 100 ms scale animations loaded from resources to give views press feedback. Both
 * animations fill after, so their end state stays in place, and the calls are synchronized on the
 * class.
 */
package com.drabenix.wawaji.utils;

import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.drabenix.magicbox.R;

public class ScaleAnimUtils {

    public static synchronized void zoomIn(final View view) {
        Animation zoomInAnim = AnimationUtils.loadAnimation(view.getContext(), R.anim.scale_zoom_in);
        zoomInAnim.setDuration(100);
        zoomInAnim.setFillAfter(true);
        zoomInAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Clearing here discards the held end frame, so after zoomIn the view snaps back
                // to its unanimated size; zoomOut has no such listener and stays scaled until
                // another animation starts.
                view.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        view.startAnimation(zoomInAnim);
    }

    public static synchronized void zoomOut(final View view) {
        Animation zoomOutAnim = AnimationUtils.loadAnimation(view.getContext(), R.anim.scale_zoom_out);
        zoomOutAnim.setDuration(100);
        zoomOutAnim.setFillAfter(true);

        view.startAnimation(zoomOutAnim);
    }

}
