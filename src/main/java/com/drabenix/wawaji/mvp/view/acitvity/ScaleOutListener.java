/*
 * Animator listener whose end callback only calls the AnimatorListenerAdapter base method, which
 * is empty, so it adds no behaviour.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class ScaleOutListener extends AnimatorListenerAdapter {
   ScaleOutListener() {
   }

   @Override
   public void onAnimationEnd(Animator animation) {
      super.onAnimationEnd(animation);
   }
}
