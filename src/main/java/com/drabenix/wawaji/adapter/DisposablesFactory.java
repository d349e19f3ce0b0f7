/*
 * Supplies a fresh, empty CompositeDisposable on each invoke, as the zero-argument initializer
 * handed to a Kotlin lazy holder; the shared INSTANCE keeps no state of its own.
 */
package com.drabenix.wawaji.adapter;

import io.reactivex.disposables.CompositeDisposable;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

final class DisposablesFactory extends Lambda<CompositeDisposable> implements Function0<CompositeDisposable> {
   public static final DisposablesFactory INSTANCE = new DisposablesFactory();

   DisposablesFactory() {
      super(0);
   }

   @Override
   public final CompositeDisposable invoke() {
      return new CompositeDisposable();
   }
}
