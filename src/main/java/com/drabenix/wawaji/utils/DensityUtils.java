package com.drabenix.wawaji.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.blankj.utilcode.util.ImageUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;

/**
 * dp/sp/px conversions for the screen's density, and the bitmap helpers the share posters use
 * (load an image from a link or a file, round it, save it, turn it into bytes for a share).
 */
public class DensityUtils {

    public static int dpToPx(Context context, float dp) {
        // Adding 0.5 before the cast rounds to nearest: 10dp at density 2.75 is 27.5, giving 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int dip2px(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int pxToDp(Context context, float px) {
        return (int) (px / context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int sp2px(Context context, float sp) {
        // scaledDensity includes the user's font scale, so text sizes follow the system font
        // setting.
        return (int) (sp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
    }

    /**
     * Reads an image from an http(s) link or a local path, on the calling thread; null when it
     * can't be read.
     */
    public static Bitmap loadBitmap(String link) {
        if (link == null || link.isEmpty()) {
            return null;
        }
        // Anything not starting with "http" is read as a local file path; decodeFile gives null if
        // it can't be read.
        if (!link.startsWith("http")) {
            return BitmapFactory.decodeFile(link);
        }
        // Blocking network read; on the main thread Android throws NetworkOnMainThreadException,
        // which this catch turns into null.
        try (InputStream in = new URL(link).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static Bitmap decodeBitmap(String link) {
        return loadBitmap(link);
    }

    public static Bitmap roundBitmap(Bitmap bitmap, int radius) {
        return createRoundBitmap(bitmap, radius);
    }

    public static Bitmap createRoundBitmap(Bitmap bitmap, float radius) {
        // A null bitmap passes through as null.
        if (bitmap == null) {
            return null;
        }
        return ImageUtils.toRoundCorner(bitmap, radius);
    }

    public static boolean saveBitmap(Bitmap bitmap, File file, Bitmap.CompressFormat format, int quality, boolean recycle) {
        return ImageUtils.save(bitmap, file, format, quality, recycle);
    }

    /** Tells the media scanner about a saved picture so gallery apps show it. */
    public static void notifyGallery(android.content.Context context, android.net.Uri uri) {
        context.sendBroadcast(new android.content.Intent(android.content.Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
    }

    public static byte[] bitmapToBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality value; this bitmap is not recycled and stays
        // usable.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        return out.toByteArray();
    }

    public static byte[] bmpToByteArray(Bitmap bitmap) {
        return bitmapToBytes(bitmap);
    }

    /** A share's thumbnail: JPEG bytes, the bitmap is recycled afterwards. */
    public static byte[] toThumbBytes(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        // Recycled after compressing, so the caller must not draw or compress this bitmap again.
        bitmap.recycle();
        return out.toByteArray();
    }
}
