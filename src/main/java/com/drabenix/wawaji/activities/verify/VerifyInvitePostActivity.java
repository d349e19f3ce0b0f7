/*
 * Builds a share poster by drawing the app's QR code onto a bundled poster image, saves it as a
 * PNG and shows it on screen. afterCreate starts a render into app storage right away. Once that
 * render has set shareFile, the save button checks for the storage write permission, asking for it
 * through EasyPermissions if needed, and then renders again into the public Pictures folder.
 * savePoster runs renderPoster on a ThreadPool worker, and its callbacks hide the loading dialog
 * and load the resulting file with Glide. The shareFile field carries the result from the worker
 * to those callbacks.
 */
package com.drabenix.wawaji.activities.verify;

import kotlin.jvm.internal.DefaultConstructorMarker;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.view.Window;

import com.bumptech.glide.signature.ObjectKey;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.activities.BaseActivity;
import com.drabenix.wawaji.databinding.ActivityVerifyInvitePostBinding;
import com.drabenix.wawaji.utils.AppPreferences;
import com.drabenix.wawaji.utils.DialogUtils;
import com.drabenix.wawaji.utils.ThreadPool;
import com.drabenix.wawaji.utils.FileUtil;
import com.drabenix.wawaji.utils.DensityUtils;
import com.drabenix.wawaji.utils.ToastUtils;
import com.drabenix.wawaji.utils.glide.GlideRequestManager;
import com.drabenix.wawaji.utils.glide.GlideRequests;

import java.io.File;
import java.util.List;
import java.util.concurrent.ExecutionException;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public final class VerifyInvitePostActivity extends BaseActivity<ActivityVerifyInvitePostBinding> implements EasyPermissions.PermissionCallbacks {
    public static final Companion companion = new Companion(null);
    /**
     * Last poster file chosen by renderPoster. savePoster resets it to null at the start, so it
     * stays null while a render runs or if a render throws before picking a path.
     */
    private File shareFile;

    /**
     * Returns the activity itself as the Context; the result of getContext is discarded.
     */
    public static final Context access$getContext(VerifyInvitePostActivity activity) {
        activity.getContext();
        return activity;
    }

    public static final void start(Context context) {
        companion.start(context);
    }

    public static final void access$renderPoster(VerifyInvitePostActivity activity, boolean saveToGallery) {
        activity.renderPoster(saveToGallery);
    }

    /**
     * Bit 1 of mask selects the default showToast of false. The call in afterCreate passes mask 1,
     * so it renders quietly into app storage.
     */
    static void savePoster$default(VerifyInvitePostActivity activity, boolean showToast, int mask, Object handler) {
        activity.savePoster((mask & 1) != 0 ? false : showToast);
    }

    public static final ActivityVerifyInvitePostBinding access$getBinding$p(VerifyInvitePostActivity activity) {
        return activity.binding;
    }

    public static final File access$getShareFile$p(VerifyInvitePostActivity activity) {
        return activity.shareFile;
    }

    public static final void access$checkPermissionAndSave(VerifyInvitePostActivity activity) {
        activity.checkPermissionAndSave();
    }

    /**
     * Clearing shareFile first makes the save button ignore taps until this render has picked a
     * new file.
     */
    private final void savePoster(final boolean showToast) {
        showLoading();
        this.shareFile = null;
        ThreadPool.execute(10, new ThreadPool.SimpleTask<Object>() {
            @Override
            public void onError(Exception t) {
                super.onError(t);
                VerifyInvitePostActivity.this.hideLoadingDialog();
                if (showToast) {
                    ToastUtils.showShortToast("保存失败");
                }
            }

            @Override
            @SuppressLint("CheckResult")
            public void onSuccess(Object result) {
                super.onSuccess(result);
                VerifyInvitePostActivity.this.hideLoadingDialog();
                // Without a file there is nothing to display, so the dialog just closes and no
                // message is shown.
                if (VerifyInvitePostActivity.this.shareFile != null) {
                    VerifyInvitePostActivity activity = VerifyInvitePostActivity.this;
                    activity.getContext();
                    GlideRequestManager requests = GlideRequests.with((Context) activity);
                    File file = VerifyInvitePostActivity.this.shareFile;
                    File current;
                    // The file's modification time keys the cache so a re-rendered poster is shown
                    requests.load(file)
                            .signature(new ObjectKey(Long.valueOf((current = VerifyInvitePostActivity.this.shareFile)
                            != null ? current.lastModified() : System.currentTimeMillis())))
                            .placeholder(R.drawable.img_poster)
                            .into(VerifyInvitePostActivity.this.getBinding().postImage);
                    // Only the user-triggered save shows a toast, naming the file written under
                    // the Pictures subfolder given in the text.
                    if (showToast) {
                        StringBuilder builder = new StringBuilder()
                                .append("海报已成功保存到：\"Pictures/盲盒大决战/");
                        File savedFile = VerifyInvitePostActivity.this.shareFile;
                        ToastUtils.showShortToast(builder.append(savedFile != null ? savedFile.getName() : null).append('"').toString());
                    }
                }
            }

            @Override
            public Object doInBackground() {
                // showToast also picks the target: true writes to public Pictures, false to
                // app-specific storage.
                VerifyInvitePostActivity.this.renderPoster(showToast);
                return null;
            }
        });
    }

    // Draws the QR code onto the poster and writes it to the public pictures folder or to app storage
    private final void renderPoster(boolean saveToGallery) {
        // Locking on the activity makes overlapping renders from repeated saves run one after
        // another, so they do not interleave their writes to shareFile.
        synchronized (this) {
            Bitmap bitmap;
            try {
                getContext();
                // submit(...).get() blocks the worker until the 750×1334 bitmap is decoded.
                // skipMemoryCache keeps the bitmap recycled below out of Glide's memory cache.
                bitmap = GlideRequests.with((Context) this).asBitmap()
                        .load(Integer.valueOf(R.drawable.img_poster)).skipMemoryCache(true).submit(750, 1334).get();
            } catch (ExecutionException e) {
                e.printStackTrace();
                bitmap = null;
            } catch (InterruptedException e) {
                e.printStackTrace();
                bitmap = null;
            }
            // A failed poster load ends here in a NullPointerException
            Bitmap poster = bitmap.copy(Bitmap.Config.RGB_565, true);
            bitmap.recycle();
            Paint paint = new Paint();
            // Canvas needs a mutable bitmap, which copy(..., true) provides. RGB_565 has no alpha
            // channel, so the saved PNG is opaque.
            Canvas canvas = new Canvas(poster);
            // If the Glide load below throws, qrCode keeps this value from
            // DensityUtils.loadBitmap.
            Bitmap qrCode = DensityUtils.loadBitmap(AppPreferences.getPreset().getAppQRCodeImg());
            try {
                getContext();
                qrCode = GlideRequests.with((Context) this).asBitmap()
                        .load(AppPreferences.getPreset().getAppQRCodeImg()).skipMemoryCache(true).submit(180, 180).get();
            } catch (ExecutionException e) {
                e.printStackTrace();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            // The 180×180 code sits at (450, 978) and reaches (630, 1158), inside the 750×1334
            // poster.
            if (qrCode != null && !qrCode.isRecycled()) {
                canvas.drawBitmap(qrCode, 450.0F, 978.0F, paint);
                qrCode.recycle();
            }
            if (saveToGallery) {
                File picturesDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                // Assigning shareFile inside the call records the path even before the bitmap is
                // written.
                DensityUtils.saveBitmap(poster,
                        shareFile = new File(picturesDir, "盲盒大决战/sharePost.png"),
                        Bitmap.CompressFormat.PNG, 1, false);
                getContext();
                getContext();
                // Passes a Uri built by FileUtil for the saved file so the gallery picks up the
                // new picture.
                DensityUtils.notifyGallery(this, FileUtil.getUriForFile(this, shareFile));
            } else {
                getContext();
                // App-specific external storage, used for the preview render that needs no storage
                // permission.
                File externalFilesDir = getExternalFilesDir(null);
                DensityUtils.saveBitmap(poster, shareFile = new File(externalFilesDir, "shareData/sharePost.png"),
                        Bitmap.CompressFormat.PNG, 1, false);
            }
            // Frees the drawn copy once it has been written; the UI later reloads the poster from
            // the file.
            poster.recycle();
        }
    }

    /**
     * With permission already held it saves right away. Otherwise request code 1001 shows the
     * rationale, and the answer comes back through onPermissionsGranted or onPermissionsDenied.
     */
    private final void checkPermissionAndSave() {
        if (EasyPermissions.hasPermissions(this, "android.permission.WRITE_EXTERNAL_STORAGE")) {
            savePoster(true);
        } else {
            EasyPermissions.requestPermissions(new PermissionRequest.Builder(this, 1001, "android.permission.WRITE_EXTERNAL_STORAGE").setRationale("保存海报需要存储权限").setPositiveButtonText("确认").setTheme(R.style.BlackTheme).build());
        }
    }

    @Override
    protected void setLightStatusBar(boolean light) {
        int flags;
        // A false argument leaves the window untouched.
        if (light) {
            View decorView = getWindow().getDecorView();
            // Chooses one of three flag sets by API level: 26 and up, 23 to 25, and below 23.
            int sdkInt = Build.VERSION.SDK_INT;
            if (sdkInt >= 26) {
                flags = 9232;
            } else {
                flags = sdkInt >= 23 ? 9216 : 1024;
            }
            decorView.setSystemUiVisibility(flags);
            // API 22 and up gets a zero, fully transparent, status bar color.
            if (Build.VERSION.SDK_INT > 21) {
                Window window = getWindow();
                window.setStatusBarColor(0);
            }
            if (Build.VERSION.SDK_INT >= 26) {
                Window window = getWindow();
                window.setNavigationBarColor(androidx.core.content.ContextCompat.getColor(this, R.color.white));
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_verify_invite_post;
    }

    @Override
    protected void afterCreate() {
        // Each setSystemUiVisibility call replaces the whole flag set, so the value 256 set below
        // is the one left in effect. The later status bar color likewise overrides the one set in
        // setLightStatusBar.
        super.afterCreate();
        setFullScreenFlags();
        setLightStatusBar(true);
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(256);
        Window window = getWindow();
        window.setStatusBarColor(getResources().getColor(R.color.color_invite_post_bg));
        getBinding().backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                VerifyInvitePostActivity.this.onBackPressed();
            }
        });
        // Renders the preview at once so the save button has a shareFile to work from.
        savePoster$default(this, false, 1, null);
        getBinding().saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                // Taps while a render is running, or after one that threw before picking a file,
                // do nothing.
                if (VerifyInvitePostActivity.this.shareFile != null) {
                    VerifyInvitePostActivity.this.checkPermissionAndSave();
                }
            }
        });
    }

    @Override
    protected void setFullScreenFlags() {
        View decorView = getWindow().getDecorView();
        decorView.setSystemUiVisibility(5894);
    }

    @Override
    protected boolean useDataBinding() {
        return true;
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        getContext();
        // The dialog's confirm button opens this app's details page in system settings, with
        // request code 2.
        DialogUtils.showMessageDialog(this, "保存海报需要存储权限，请前往<设置>中设置权限", false, "确认", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", VerifyInvitePostActivity.this.getPackageName(), null));
                VerifyInvitePostActivity.this.startActivityForResult(intent, 2);
            }
        });
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        // Saves with toast and gallery target, the same as the path where the permission is
        // already held.
        savePoster(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context context) {
            // Opens the screen with a plain explicit Intent and no extras.
            context.startActivity(new Intent(context, VerifyInvitePostActivity.class));
        }
    }
}
