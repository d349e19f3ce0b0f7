/*
 * Cuts the picture named by the intent data down to its largest centred square and saves it as a
 * JPEG in the app's cache directory. afterCreate decodes the picture once into source and shows
 * it; the crop button calls crop, which reads that same bitmap, writes the file and finishes. An
 * unreadable picture or a failed write ends the screen with RESULT_CANCELED.
 */
package com.drabenix.wawaji.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.utils.ToastUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * Crops the picture given as the intent data to its centre square. The result intent carries a
 * file: URI of the cropped JPEG, which the caller reads back as a plain path.
 */
public class CropImageActivity extends BaseActivity {

    private Bitmap source;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_crop_image;
    }

    @Override
    protected void afterCreate() {
        // Decoding happens before any listener is set, so crop() can rely on source being
        // non-null.
        source = loadSource(getIntent().getData());
        if (source == null) {
            ToastUtils.showShortToast("图片读取失败");
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.cropImageView)).setImageBitmap(source);
        findViewById(R.id.back).setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
        findViewById(R.id.crop_image_menu_crop).setOnClickListener(v -> crop());
    }

    /**
     * Returns null for a null URI, for a stream that cannot be opened, or when BitmapFactory
     * cannot decode the data.
     */
    private Bitmap loadSource(Uri uri) {
        if (uri == null) return null;
        try (InputStream in = getContentResolver().openInputStream(uri)) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void crop() {
        // Example: 1200×800 gives size 800, x offset (1200−800)/2 = 200, y offset 0, so the square
        // spans columns 200 to 999.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source,
                (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        // The time-stamped name keeps one crop from overwriting an earlier file in the cache
        // directory.
        File out = new File(getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(out)) {
            square.compress(Bitmap.CompressFormat.JPEG, 90, fos);
        } catch (Exception e) {
            e.printStackTrace();
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        // The saved file goes back to the caller as a file: URI in the result intent's data.
        setResult(RESULT_OK, new Intent().setData(Uri.fromFile(out)));
        finish();
    }
}
