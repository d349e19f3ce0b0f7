/*
 * Kotlin Function0 singleton that builds a SoundPool allowing up to five simultaneous streams on
 * legacy stream type 3. It uses SoundPool.Builder with AudioAttributes on SDK 21 and later, and
 * the older constructor below that.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Build;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class SoundPoolFactory extends Lambda<SoundPool> implements Function0<SoundPool> {
   public static final SoundPoolFactory INSTANCE = new SoundPoolFactory();

   SoundPoolFactory() {
      super(0);
   }

   @Override
   public final SoundPool invoke() {
      SoundPool pool;
      if (Build.VERSION.SDK_INT >= 21) {
         final SoundPool.Builder poolBuilder = new SoundPool.Builder();
         final AudioAttributes.Builder attributesBuilder = new AudioAttributes.Builder();
         // 3 is AudioManager.STREAM_MUSIC
         attributesBuilder.setLegacyStreamType(3);
         poolBuilder.setMaxStreams(5);
         poolBuilder.setAudioAttributes(attributesBuilder.build());
         pool = poolBuilder.build();
      } else {
         // Same five streams and stream type 3 as the builder branch. The third argument is the
         // sample-rate converter quality.
         pool = new SoundPool(5, 3, 5);
      }

      return pool;
   }
}
