package com.drabenix.wawaji.services;

import android.app.Service;
import android.content.Intent;
import android.media.projection.MediaProjection;
import android.media.projection.MediaProjectionManager;
import android.os.Binder;
import android.os.IBinder;

/**
 * Bound service that holds the screen-capture MediaProjection for RoomActivity's recorder.
 */
public class MediaRecordService extends Service {
    /**
     * Null until startProjection gets a grant, and null again after onDestroy.
     */
    public MediaProjection mediaProjection;
    private final LocalBinder binder = new LocalBinder();

    public class LocalBinder extends Binder {
        public MediaRecordService getService() {
            return MediaRecordService.this;
        }
    }

    /**
     * Takes the projection the player granted; it stays null if the grant gives none.
     */
    public void startProjection(MediaProjectionManager manager, int resultCode, Intent data) {
        // Only one projection is held at a time. Stopping the old one fires its onStop, which ends
        // any ScreenRecorder on it without an upload.
        if (mediaProjection != null) {
            mediaProjection.stop();
        }
        mediaProjection = manager.getMediaProjection(resultCode, data);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Ends capture with the service, so no projection outlives it.
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
        super.onDestroy();
    }
}
