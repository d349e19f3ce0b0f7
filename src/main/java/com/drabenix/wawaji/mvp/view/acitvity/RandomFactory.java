/*
 * Stateless Kotlin Function0 singleton whose invoke returns a new java.util.Random on every call;
 * the 0 passed to Lambda is its arity.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import java.util.Random;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class RandomFactory extends Lambda<Random> implements Function0<Random> {
   public static final RandomFactory INSTANCE = new RandomFactory();

   RandomFactory() {
      super(0);
   }

   @Override
   public final Random invoke() {
      return new Random();
   }
}
