/*
 * Compresses in two steps: a power-of-two sample size keeps the decoded bitmap near the bounds
 * cheaply, then an exact scale fits it inside maxWidth by maxHeight without enlarging it. The
 * result is encoded in the set format and quality into a compressed folder under the app cache
 * with the input's file name, so inputs sharing a name overwrite each other's output. The setters
 * return this for chaining; compress reads the fields only when the Observable is subscribed.
 */
package com.drabenix.wawaji.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.reactivex.Observable;

/**
 * Shrinks a photo to fit the given bounds and writes it, in the given format and quality, to a file
 * of the same name in the app's cache; the file comes out of compressToFile.
 */
public class PhotoCompressor {

    private final File cacheDir;
    private float maxWidth = 612.0F;
    private float maxHeight = 816.0F;
    private int quality = 80;
    private Bitmap.CompressFormat compressFormat = Bitmap.CompressFormat.JPEG;

    public PhotoCompressor(Context context) {
        cacheDir = new File(context.getCacheDir(), "compressed");
    }

    public PhotoCompressor setMaxWidth(float maxWidth) {
        this.maxWidth = maxWidth;
        return this;
    }

    public PhotoCompressor setMaxHeight(float maxHeight) {
        this.maxHeight = maxHeight;
        return this;
    }

    public PhotoCompressor setQuality(int quality) {
        this.quality = quality;
        return this;
    }

    public PhotoCompressor setCompressFormat(Bitmap.CompressFormat compressFormat) {
        this.compressFormat = compressFormat;
        return this;
    }

    public Observable<File> compressToFile(final File file) {
        // Nothing is decoded until subscription; an IOException from compress reaches the
        // subscriber as an error.
        return Observable.fromCallable(() -> compress(file));
    }

    private File compress(File file) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        int sample = 1;
        // Doubles while half the next sample still reaches a bound: 4000 by 3000 against 612 by
        // 816 stops at 4, decoding about 1000 by 750.
        while (options.outWidth / (sample * 2) >= maxWidth || options.outHeight / (sample * 2) >= maxHeight) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        // A file that BitmapFactory cannot decode returns null here and is reported as an
        // IOException.
        if (bitmap == null) {
            throw new IOException("not an image: " + file);
        }
        // For 1000 by 750 the scale is min(612/1000, 816/750) = 0.612, giving 612 by 459; an image
        // already inside the bounds keeps scale 1 and is not enlarged.
        float scale = Math.min(1.0F, Math.min(maxWidth / bitmap.getWidth(), maxHeight / bitmap.getHeight()));
        if (scale < 1.0F) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
        }
        if (!cacheDir.exists() && !cacheDir.mkdirs()) {
            throw new IOException("cannot create " + cacheDir);
        }
        File out = new File(cacheDir, file.getName());
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(compressFormat, quality, stream);
        }
        return out;
    }
}
