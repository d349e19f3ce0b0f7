/*
 * Takes the compressed file for one photo of an upload run, gives it a unique name and requests
 * upload credentials, handing the name and file on to UploadSubscriber. It carries the activity,
 * callback, index and photo list so the later steps can store the URL and start the next index.
 */
package com.drabenix.wawaji.activities;

import io.reactivex.functions.Consumer;

import android.graphics.BitmapFactory;

import com.drabenix.wawaji.network.ApiRepository;
import com.drabenix.wawaji.utils.JsonUtils;
import com.drabenix.wawaji.utils.LogUtils;
import com.drabenix.wawaji.utils.UserStore;

import java.io.File;
import java.util.ArrayList;

class CompressedPhotoConsumer implements Consumer<File> {
    final AddPlayerShowActivity activity;
    final AddPlayerShowActivity.PhotoUploadCallback callback;
    final int index;
    final ArrayList photos;

    CompressedPhotoConsumer(AddPlayerShowActivity activity, AddPlayerShowActivity.PhotoUploadCallback callback, int index, ArrayList photos) {
        this.activity = activity;
        this.callback = callback;
        this.index = index;
        this.photos = photos;
    }

    @Override
    public void accept(File file) {
        LogUtils.logDebug("Compressed Ok");
        BitmapFactory.Options options = null;
        if (activity.selectedPhotos != null) {
            // read only the image bounds to put its size into the file name
            options = new BitmapFactory.Options();
            // Only width and height are read; no bitmap is decoded into memory.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        }
        String fileName;
        if (options != null) {
            // Hashing the file name with the current time keeps names apart between runs; a 1500
            // by 1125 result gives "<hash>_1500x1125.jpg".
            fileName = JsonUtils.md5Hex(file.getName() + System.currentTimeMillis()) + "_"
                    + options.outWidth + "x" + options.outHeight + ".jpg";
        } else {
            fileName = JsonUtils.md5Hex(file.getName() + System.currentTimeMillis());
        }
        final String key = "timeline_" + fileName;
        // The transfer itself starts only once the credential response reaches UploadSubscriber.
        ApiRepository.uploadFileXml(UserStore.getToken(), key, 2, new UploadSubscriber(this, fileName, file));
    }
}
