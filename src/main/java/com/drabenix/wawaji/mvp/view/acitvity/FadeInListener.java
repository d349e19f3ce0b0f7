/*
 * Animator listener with an empty end callback, so it adds no behaviour when an animation
 * finishes.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class FadeInListener extends AnimatorListenerAdapter {
   FadeInListener() {
   }

   @Override
   public void onAnimationEnd(Animator animation) {
   }
}
