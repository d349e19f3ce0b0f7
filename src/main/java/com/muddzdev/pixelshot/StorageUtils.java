/*
 * Provides the two preconditions PixelShot.save checks: whether external storage is mounted, and
 * whether the given context holds WRITE_EXTERNAL_STORAGE.
 */
package com.muddzdev.pixelshot;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Environment;

class StorageUtils {

  public static boolean isExternalStorageReady() {
    // "mounted" is the value of Environment.MEDIA_MOUNTED, so read-only or absent storage returns
    // false.
    return "mounted".equals(Environment.getExternalStorageState());
  }

  public static boolean hasWritePermission(Context context) {
    return androidx.core.content.ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        == PackageManager.PERMISSION_GRANTED;
  }
}
