/*
 * Copies a SurfaceView's pixels into a new ARGB_8888 bitmap of the view's size through PixelCopy.
 * The result is delivered on a dedicated HandlerThread, which quits after the callback.
 */
package com.muddzdev.pixelshot;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.view.PixelCopy;
import android.view.SurfaceView;

class PixelCopyHelper {

  public static void copySurface(SurfaceView view, CopyCallback callback) {
    final Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(),
        Bitmap.Config.ARGB_8888);
    final HandlerThread thread = new HandlerThread(PixelCopyHelper.class.getSimpleName());
    thread.start();

    // PixelCopy exists only from API 24; on older versions no request is made and neither callback
    // method runs.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
      PixelCopy.request(view, bitmap, new PixelCopy.OnPixelCopyFinishedListener() {
        @Override public void onPixelCopyFinished(int copyResult) {
          if (copyResult == PixelCopy.SUCCESS) {
            callback.onCopySuccess(bitmap);
          } else {
            callback.onCopyFailure();
          }
          // quitSafely stops the thread once the callback has returned, since both run on its
          // looper.
          thread.quitSafely();
        }
      }, new Handler(thread.getLooper()));
    }
  }

  /**
   * Both methods are called on the helper thread, not the main thread.
   */
  interface CopyCallback {

    void onCopySuccess(Bitmap bitmap);

    void onCopyFailure();
  }
}
