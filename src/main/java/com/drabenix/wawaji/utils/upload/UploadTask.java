/*
 * Carries a url, file, size and MIME type into a background AsyncTask whose only work is to post
 * them as a DownloadInfo event on the default EventBus, where subscribers act on it.
 */
package com.drabenix.wawaji.utils.upload;

import android.os.AsyncTask;

import com.drabenix.wawaji.utils.DownloadInfo;

import java.io.File;

import org.greenrobot.eventbus.EventBus;

public class UploadTask extends AsyncTask<Void, Void, Void> {
   File file;
   long size;
   String url;
   String mimeType;

   public UploadTask(String url, File file, long size, String mimeType) {
      this.url = url;
      this.file = file;
      this.size = size;
      this.mimeType = mimeType;
   }

   @Override
   public Void doInBackground(Void... params) {
      // Posted from the AsyncTask worker thread; each subscriber's thread mode decides where the
      // event is handled.
      EventBus.getDefault().post(new DownloadInfo(this.url, this.file, this.size, this.mimeType));
      return null;
   }
}
