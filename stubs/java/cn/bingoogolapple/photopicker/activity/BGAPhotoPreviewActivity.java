// Stand-in for cn.bingoogolapple.photopicker.activity.BGAPhotoPreviewActivity from BGAPhotoPicker
// (served only in a pre-androidx version): pages through one or more photos; when given a folder
// to save into, "保存" downloads the shown photo through the app's image loader and writes it
// there as a PNG.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;

import cn.bingoogolapple.photopicker.imageloader.BGAImage;
import cn.bingoogolapple.photopicker.imageloader.BGAImageLoader;

public class BGAPhotoPreviewActivity extends Activity {
    private static final String EXTRA_SAVE_IMG_DIR = "EXTRA_SAVE_IMG_DIR";
    private static final String EXTRA_PREVIEW_PHOTOS = "EXTRA_PREVIEW_PHOTOS";
    private static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        ArrayList<String> given = intent.getStringArrayListExtra(EXTRA_PREVIEW_PHOTOS);
        final ArrayList<String> photos = given == null ? new ArrayList<String>() : given;
        final File saveDir = (File) intent.getSerializableExtra(EXTRA_SAVE_IMG_DIR);

        final PhotoScreen screen = new PhotoScreen(this, saveDir == null ? "" : "保存");
        final ViewPager pager = screen.addPager(this, photos, intent.getIntExtra(EXTRA_CURRENT_POSITION, 0));
        ViewPager.SimpleOnPageChangeListener onPage = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                screen.title.setText((position + 1) + "/" + photos.size());
            }
        };
        pager.addOnPageChangeListener(onPage);
        if (!photos.isEmpty()) {
            onPage.onPageSelected(pager.getCurrentItem());
        }
        if (saveDir != null) {
            screen.action.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!photos.isEmpty()) {
                        save(photos.get(pager.getCurrentItem()), saveDir);
                    }
                }
            });
        }
    }

    private void save(String photo, final File saveDir) {
        BGAImage.download(photo, new BGAImageLoader.DownloadDelegate() {
            @Override
            public void onSuccess(String path, Bitmap bitmap) {
                // The file is named from the hex of the path's hashCode, and an existing file is
                // written over. The library names it from an MD5 of the path and reports an
                // existing file as already saved, without writing it again.
                File file = new File(saveDir, Integer.toHexString(path.hashCode()) + ".png");
                saveDir.mkdirs();
                try (OutputStream out = new FileOutputStream(file)) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    Toast.makeText(BGAPhotoPreviewActivity.this, "已保存到 " + file.getPath(), Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    onFailed(path);
                }
            }

            @Override
            public void onFailed(String path) {
                Toast.makeText(BGAPhotoPreviewActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPreviewActivity.class);
        }

        public IntentBuilder saveImgDir(File saveImgDir) {
            intent.putExtra(EXTRA_SAVE_IMG_DIR, saveImgDir);
            return this;
        }

        public IntentBuilder previewPhoto(String photo) {
            ArrayList<String> photos = new ArrayList<>();
            photos.add(photo);
            intent.putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, photos);
            return this;
        }

        public IntentBuilder previewPhotos(ArrayList<String> previewPhotos) {
            intent.putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, previewPhotos);
            return this;
        }

        public IntentBuilder currentPosition(int currentPosition) {
            intent.putExtra(EXTRA_CURRENT_POSITION, currentPosition);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
