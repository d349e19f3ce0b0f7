/*
 * Declares a started Android service that exposes a static media player through getPlayer, with
 * start and createIntent building the explicit intent that launches it.
 */
package com.drabenix.wawaji.services;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class MediaPlayerService extends Service {

    private static IMediaPlayer player;

    public static IMediaPlayer getPlayer() {
        return player;
    }

    public static void start(Context context) {
        context.startService(MediaPlayerService.createIntent(context));
    }

    public static Intent createIntent(Context context) {
        return new Intent(context, MediaPlayerService.class);
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind, so the service is only reached through
        // startService.
        return null;
    }
}
