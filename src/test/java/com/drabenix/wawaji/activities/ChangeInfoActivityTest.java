/*
 * Drives the profile screens through StandInSession. One test sets a new nickname, calls the save
 * handler directly, waits until UserStore holds it and then reads the toast. The other writes a
 * 300 by 200 PNG, hands its file URI to CropImageActivity, clicks crop and checks that the
 * returned file is a 200 by 200 square.
 */
package com.drabenix.wawaji.activities;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import org.robolectric.RuntimeEnvironment;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.StandInSession;
import com.drabenix.wawaji.utils.UserStore;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Edit the profile (nickname; the picked photo is cropped to a square). */
@RunWith(RobolectricTestRunner.class)
public class ChangeInfoActivityTest {

    @After
    public void closeScreens() {
        // Closes every screen StandInSession opened, after each test.
        StandInSession.closeAll();
    }

    @Test
    public void aNewNicknameIsSavedOnTheServer() throws Exception {
        StandInSession.freshUser("wx-change-info");
        ChangeInfoActivity activity = StandInSession.open(ChangeInfoActivity.class);
        StandInSession.settle();
        activity.getBinding().nicknameEdit.setText("新昵称");
        // The handler is called directly, with null for the clicked view.
        activity.getBinding().getHandlers().onSaveClick(null);
        // The save answers asynchronously, so the test polls UserStore rather than checking it at
        // once.
        StandInSession.waitFor(() -> "新昵称".equals(UserStore.getNickname()));
        assertEquals("修改成功", StandInSession.toast());
    }

    @Test
    public void thePickedPhotoIsCroppedToItsCentreSquare() throws Exception {
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // This image is 300 wide and 200 high, so its centre square has the shorter side, 200,
            // and the crop drops (300 - 200) / 2 = 50 pixels from each side.
            Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        CropImageActivity crop = StandInSession.open(CropImageActivity.class,
                new Intent().setData(Uri.fromFile(photo)));
        crop.findViewById(R.id.crop_image_menu_crop).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(crop).getResultCode());
        String path = shadowOf(crop).getResultIntent().getData().getPath();
        BitmapFactory.Options size = new BitmapFactory.Options();
        // A bounds-only decode fills outWidth and outHeight without loading the pixels.
        size.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, size);
        assertEquals(200, size.outWidth);
        assertEquals(200, size.outHeight);
    }
}
