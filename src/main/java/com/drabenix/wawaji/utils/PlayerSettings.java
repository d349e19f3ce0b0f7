/*
 * Reads player options from the app's default shared preferences, each method looking up its key
 * from a string resource and returning a fixed default when the key is unset. Nothing is written
 * or cached, so every call reflects the currently stored value.
 */
package com.drabenix.wawaji.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.drabenix.magicbox.R;

public class PlayerSettings {
    private Context context;
    private SharedPreferences preferences;

    public PlayerSettings(Context context) {
        // Keeping the application context means this object does not hold on to an Activity passed
        // in by the caller.
        this.context = context.getApplicationContext();
        preferences = PreferenceManager.getDefaultSharedPreferences(this.context);
    }

    public boolean isUsingMediaCodec() {
        String key = context.getString(R.string.pref_key_using_media_codec);
        // Defaults to true when unset, as do the resolution-change, texture-view, auto-rotate and
        // OpenSL ES options; the other boolean options default to false.
        return preferences.getBoolean(key, true);
    }

    public boolean isBackgroundPlayEnabled() {
        String key = context.getString(R.string.pref_key_enable_background_play);
        return preferences.getBoolean(key, false);
    }

    public boolean isDetachedSurfaceTextureEnabled() {
        String key = context.getString(R.string.pref_key_enable_detached_surface_texture);
        return preferences.getBoolean(key, false);
    }

    public boolean isNoViewEnabled() {
        String key = context.getString(R.string.pref_key_enable_no_view);
        return preferences.getBoolean(key, false);
    }

    public boolean isSurfaceViewEnabled() {
        String key = context.getString(R.string.pref_key_enable_surface_view);
        return preferences.getBoolean(key, false);
    }

    public boolean isMediaCodecHandleResolutionChange() {
        String key = context.getString(R.string.pref_key_media_codec_handle_resolution_change);
        return preferences.getBoolean(key, true);
    }

    public boolean isTextureViewEnabled() {
        String key = context.getString(R.string.pref_key_enable_texture_view);
        return preferences.getBoolean(key, true);
    }

    public String getPixelFormat() {
        String key = context.getString(R.string.pref_key_pixel_format);
        // An empty string is returned when no pixel format has been stored.
        return preferences.getString(key, "");
    }

    public int getPlayer() {
        String key = context.getString(R.string.pref_key_player);
        // Stored as a string; an unset value gives "", which fails to parse, so the result is 0,
        // as it is for any non-numeric text such as "abc".
        String value = preferences.getString(key, "");
        try {
            return Integer.valueOf(value).intValue();
        } catch (NumberFormatException e) {
            return 0;
        }

    }

    public boolean isUsingMediaCodecAutoRotate() {
        String key = context.getString(R.string.pref_key_using_media_codec_auto_rotate);
        return preferences.getBoolean(key, true);
    }

    public boolean isUsingMediaDataSource() {
        String key = context.getString(R.string.pref_key_using_mediadatasource);
        return preferences.getBoolean(key, false);
    }

    public boolean isUsingOpenSlEs() {
        String key = context.getString(R.string.pref_key_using_opensl_es);
        return preferences.getBoolean(key, true);
    }
}
