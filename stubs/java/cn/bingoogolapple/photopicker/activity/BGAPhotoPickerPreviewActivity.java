// Stand-in for cn.bingoogolapple.photopicker.activity.BGAPhotoPickerPreviewActivity from
// BGAPhotoPicker (served only in a pre-androidx version): pages through the photos, each with a
// box that keeps it in (or takes it out of) the selection, up to maxChooseCount. "完成" returns
// the selection with RESULT_OK, going back returns it with RESULT_CANCELED.
package cn.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

public class BGAPhotoPickerPreviewActivity extends Activity {
    private static final String EXTRA_PREVIEW_PHOTOS = "EXTRA_PREVIEW_PHOTOS";
    private static final String EXTRA_SELECTED_PHOTOS = "EXTRA_SELECTED_PHOTOS";
    private static final String EXTRA_MAX_CHOOSE_COUNT = "EXTRA_MAX_CHOOSE_COUNT";
    private static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";
    private static final String EXTRA_IS_FROM_TAKE_PHOTO = "EXTRA_IS_FROM_TAKE_PHOTO";

    private ArrayList<String> photos;
    private ArrayList<String> selected;
    private int maxChooseCount;
    private boolean updatingBox;

    public static ArrayList<String> getSelectedPhotos(Intent intent) {
        return intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        photos = intent.getStringArrayListExtra(EXTRA_PREVIEW_PHOTOS);
        if (photos == null) {
            photos = new ArrayList<>();
        }
        ArrayList<String> given = intent.getStringArrayListExtra(EXTRA_SELECTED_PHOTOS);
        selected = given == null ? new ArrayList<String>() : new ArrayList<>(given);
        maxChooseCount = Math.max(1, intent.getIntExtra(EXTRA_MAX_CHOOSE_COUNT, 1));

        // The action keeps the fixed text "完成". The library's preview shows the number chosen
        // against maxChooseCount on that button, as the picker here does.
        final PhotoScreen screen = new PhotoScreen(this, "完成");
        screen.action.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_OK, result());
                finish();
            }
        });
        final ViewPager pager = screen.addPager(this, photos, intent.getIntExtra(EXTRA_CURRENT_POSITION, 0));
        final CheckBox box = new CheckBox(this);
        box.setText("选择");
        box.setTextColor(Color.WHITE);
        screen.root.addView(box);
        box.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton button, boolean checked) {
                if (updatingBox || photos.isEmpty()) {
                    return;
                }
                String photo = photos.get(pager.getCurrentItem());
                if (!checked) {
                    selected.remove(photo);
                } else if (selected.size() < maxChooseCount) {
                    selected.add(photo);
                } else {
                    // At the limit the box is simply turned back off, and the nested call removes
                    // nothing because the photo was never added. The library's preview shows a
                    // toast naming the maximum instead.
                    button.setChecked(false);
                }
            }
        });
        ViewPager.SimpleOnPageChangeListener onPage = new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                screen.title.setText((position + 1) + "/" + photos.size());
                updatingBox = true;
                box.setChecked(selected.contains(photos.get(position)));
                updatingBox = false;
            }
        };
        pager.addOnPageChangeListener(onPage);
        if (!photos.isEmpty()) {
            onPage.onPageSelected(pager.getCurrentItem());
        }
    }

    private Intent result() {
        return new Intent().putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selected)
                .putExtra(EXTRA_IS_FROM_TAKE_PHOTO, getIntent().getBooleanExtra(EXTRA_IS_FROM_TAKE_PHOTO, false));
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED, result());
        super.onBackPressed();
    }

    public static class IntentBuilder {
        private final Intent intent;

        public IntentBuilder(Context context) {
            intent = new Intent(context, BGAPhotoPickerPreviewActivity.class);
        }

        public IntentBuilder previewPhotos(ArrayList<String> previewPhotos) {
            intent.putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, previewPhotos);
            return this;
        }

        public IntentBuilder selectedPhotos(ArrayList<String> selectedPhotos) {
            intent.putStringArrayListExtra(EXTRA_SELECTED_PHOTOS, selectedPhotos);
            return this;
        }

        public IntentBuilder maxChooseCount(int maxChooseCount) {
            intent.putExtra(EXTRA_MAX_CHOOSE_COUNT, maxChooseCount);
            return this;
        }

        public IntentBuilder currentPosition(int currentPosition) {
            intent.putExtra(EXTRA_CURRENT_POSITION, currentPosition);
            return this;
        }

        public IntentBuilder isFromTakePhoto(boolean isFromTakePhoto) {
            intent.putExtra(EXTRA_IS_FROM_TAKE_PHOTO, isFromTakePhoto);
            return this;
        }

        public Intent build() {
            return intent;
        }
    }
}
