/*
 * Captures a view into a bitmap, writes it as an image file under a public external storage
 * directory, then asks the media scanner to index it. Callers start with of(view), chain setters
 * and call save(). save checks storage state and write permission first and throws if either
 * fails. SurfaceViews go through PixelCopyHelper, while other views are drawn with view.draw.
 * Either way the bitmap goes to SaveTask, which compresses it on a background thread, recycles it,
 * scans the file and reports the result on the main thread through the optional SaveCallback.
 */
package com.muddzdev.pixelshot;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;

public class PixelShot {
  private static final String TAG = "PixelShot";
  private View view;
  private SaveCallback callback;
  private String directory = Environment.DIRECTORY_PICTURES;
  /**
   * The default name is the construction time in milliseconds, so two instances made in the same
   * millisecond share a file name unless setFileName is used.
   */
  private String fileName = String.valueOf(System.currentTimeMillis());
  private String extension = ".jpg";
  /**
   * JPEG quality from 0 to 100.
   */
  private int quality = 100;

  private PixelShot(View view) {
    this.view = view;
  }

  public static PixelShot of(View view) {
    return new PixelShot(view);
  }

  private void setExtension(String extension) {
    this.extension = extension;
  }

  private Context getContext() {
    if (view == null) {
      throw new NullPointerException("The provided View was null");
    }
    // SaveTask receives the application context rather than the view's own context.
    return view.getContext().getApplicationContext();
  }

  private Bitmap drawViewToBitmap() {
    Bitmap bitmap;
    Canvas canvas;
    // A TextureView starts from getBitmap(), its current frame, and view.draw paints over it;
    // other views draw onto an empty bitmap of their size.
    if (view instanceof TextureView) {
      bitmap = ((TextureView) view).getBitmap();
      canvas = new Canvas(bitmap);

    } else {
      bitmap = Bitmap.createBitmap(
          view.getWidth(),
          view.getHeight(),
          Bitmap.Config.ARGB_8888);

      canvas = new Canvas(bitmap);
    }
    view.draw(canvas);
    // Detaches the bitmap from the canvas before returning it.
    canvas.setBitmap(null);

    return bitmap;
  }

  public PixelShot setQuality(int quality) {
    this.quality = quality;
    // Quality applies only to JPEG, so setting it also switches the extension to .jpg.
    setExtension(".jpg");
    return this;
  }

  public PixelShot setCallback(SaveCallback callback) {
    this.callback = callback;
    return this;
  }

  public PixelShot setFileName(String fileName) {
    this.fileName = fileName;
    return this;
  }

  public void save() {
    // Both checks throw on the caller's thread, before any capture starts.
    if (!StorageUtils.isExternalStorageReady()) {
      throw new IllegalStateException("Storage was not ready for use");
    }
    if (!StorageUtils.hasWritePermission(getContext())) {
      throw new SecurityException("Permission WRITE_EXTERNAL_STORAGE is missing");
    }

    // For a SurfaceView the save starts only from the copy callback, which runs on the helper
    // thread.
    if (view instanceof SurfaceView) {
      PixelCopyHelper.copySurface((SurfaceView) view, new PixelCopyHelper.CopyCallback() {
        @Override public void onCopySuccess(Bitmap bitmap) {
          new SaveTask(getContext(), bitmap, directory, fileName, extension, quality, callback)
              .execute();
        }

        @Override public void onCopyFailure() {
          if (callback != null) {
            callback.onFailure();
          }
        }
      });
    } else {
      new SaveTask(getContext(), drawViewToBitmap(), directory, fileName, extension, quality,
          callback).execute();
    }
  }

  public interface SaveCallback {

    void onSuccess(String path);

    void onFailure();
  }

  static class SaveTask extends AsyncTask<Void, Void, Void>
      implements MediaScannerConnection.OnScanCompletedListener {

    /**
     * Posts callbacks to the main thread, because doInBackground and onScanCompleted run off it.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private Bitmap bitmap;
    private String directory;
    private String fileName;
    private String extension;
    private int quality;
    private SaveCallback callback;
    private File file;
    /**
     * Held weakly so the task does not keep the context alive; cleared once the scan has been
     * requested.
     */
    private final WeakReference<Context> contextRef;

    SaveTask(Context context, Bitmap bitmap, String directory, String fileName, String extension,
        int quality, SaveCallback callback) {
      this.contextRef = new WeakReference<>(context);
      this.bitmap = bitmap;
      this.directory = directory;
      this.fileName = fileName;
      this.extension = extension;
      this.quality = quality;
      this.callback = callback;
    }

    private void notifyFailure() {
      // cancel(true) makes AsyncTask skip onPostExecute, so a failed write never reaches the media
      // scan or onSuccess.
      cancel(true);
      if (callback != null) {
        mainHandler.post(new Runnable() {
          @Override public void run() {
            callback.onFailure();
          }
        });
      }
    }

    @Override protected Void doInBackground(Void... args) {
      // Example: directory Pictures, fileName "shot" and extension .jpg give Pictures/shot.jpg
      // under the external storage root.
      final File directory = new File(Environment.getExternalStorageDirectory(), this.directory);
      if (!directory.exists() && !directory.mkdirs()) {
        notifyFailure();
        return null;
      }

      file = new File(directory, fileName + extension);
      try (OutputStream stream = new BufferedOutputStream(new FileOutputStream(file))) {
        switch (extension) {
          case ".png":
            // PNG is lossless, so the quality argument is ignored.
            bitmap.compress(Bitmap.CompressFormat.PNG, 0, stream);
            break;
          case ".jpg":
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
            break;
        }
      } catch (Exception ioe) {
        ioe.printStackTrace();
        notifyFailure();
      }

      // The bitmap is recycled after every attempt, success or failure, so it must not be used
      // afterwards.
      bitmap.recycle();
      bitmap = null;
      return null;
    }

    @Override protected void onPostExecute(Void aVoid) {
      super.onPostExecute(aVoid);
      // The scan adds the file to the media store; its outcome arrives in onScanCompleted.
      MediaScannerConnection.scanFile(contextRef.get(), new String[] {
          file.getPath()
      }, null, this);
      contextRef.clear();
    }

    @Override public void onScanCompleted(final String path, final Uri uri) {
      if (callback != null) {
        mainHandler.post(new Runnable() {
          @Override public void run() {
            // A null uri means the scanner did not index the file, and this is reported as a
            // failure.
            if (uri != null) {
              callback.onSuccess(path);
            } else {
              callback.onFailure();
            }
          }
        });
      }
    }
  }
}
