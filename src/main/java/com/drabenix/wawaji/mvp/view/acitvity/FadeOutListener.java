/*
 * Listener for animation end whose override is empty, so attaching it changes nothing at
 * completion.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class FadeOutListener extends AnimatorListenerAdapter {
   FadeOutListener() {
   }

   @Override
   public void onAnimationEnd(Animator animation) {
   }
}
