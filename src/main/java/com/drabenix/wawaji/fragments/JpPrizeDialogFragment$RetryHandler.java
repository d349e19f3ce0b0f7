/*
 * Supplies the retryWhen policy for the prize claim: every error from the request stream is
 * flat-mapped through RetryDelayFunc, which reads and updates this handler's counters.
 */
package com.drabenix.wawaji.fragments;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

// 请求失败时最多重试 maxRetries 次
class JpPrizeDialogFragment$RetryHandler implements Function<Observable<Throwable>, ObservableSource<?>> {
   int maxRetries = 2;
   /**
    * Never reset, so one handler instance allows maxRetries retries over its whole life;
    * claimPrize builds a new one for each request.
    */
   int retryCount;

   JpPrizeDialogFragment$RetryHandler(JpPrizeDialogFragment fragment) {
   }

   @Override
   public ObservableSource<?> apply(Observable<Throwable> attempts) {
      return attempts.flatMap(new JpPrizeDialogFragment$RetryHandler$RetryDelayFunc(this));
   }
}
