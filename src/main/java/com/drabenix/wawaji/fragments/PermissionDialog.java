/*
 * Asks the user for storage permission and, outside the lottery-check mode, recording permission.
 * The wording and the permission flow both depend on a static flag set by newInstance. Confirm
 * calls requestStoragePermission and then dismisses the dialog. Cancel only dismisses it,
 * switching the recording preference off first when not in lottery mode. Results are written to
 * the WaGlobals.AppState flags and to AppPreferences. Both the mode and the context are static and
 * shared by every instance, so newInstance must run before the dialog is shown.
 */
package com.drabenix.wawaji.fragments;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.WaGlobals;
import com.drabenix.wawaji.databinding.DialogShowPermissionBinding;
import com.drabenix.wawaji.utils.AppPreferences;

import java.util.List;

public class PermissionDialog extends BaseDialogFragment<DialogShowPermissionBinding> {

    /**
     * Set only by newInstance. It is read by initViews, requestStoragePermission and the cancel
     * handler.
     */
    public static boolean isLotteryCheck;

    /**
     * Used for the permission check and cast to Activity for requestPermissions, so it must be an
     * Activity or the cast throws.
     */
    public static Context context;

    /**
     * Stores its inputs in static fields rather than in arguments, so a recreated fragment sees
     * whatever values were set last.
     */
    public static PermissionDialog newInstance(Context mContext, boolean lotteryCheck) {
        context = mContext;
        isLotteryCheck = lotteryCheck;

        return new PermissionDialog();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.dialog_show_permission;
    }

    @Override
    protected void initViews() {
        if (isLotteryCheck) {
            getBinding().descText.setText("检测JP中奖情况需要文件存储权限");
        } else {
            getBinding().descText.setText("您需要申请文件存储和录屏权限");
        }
        getBinding().setHandlers(new PermissionHandlers());
        // Outside touches, back presses and cancel are all disabled, so the dialog closes only
        // through the two buttons.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setOnKeyListener(keyListener);
        getDialog().setCancelable(false);
    }

    DialogInterface.OnKeyListener keyListener = new DialogInterface.OnKeyListener() {
        @Override
        public boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
            // Only the first back key event is consumed. Repeated events fall through, but cancel
            // is already disabled, so they do not close the dialog.
            if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0) {
                return true;
            }
            return false;
        }
    };

    @Override
    protected boolean usesDataBinding() {
        return true;
    }

    public void requestStoragePermission() {
        // The activity is captured now because onConfirmClick dismisses the dialog right after
        // this call. getActivity() may return null by the time the asynchronous callbacks run.
        final Activity activity = getActivity();
        if (isLotteryCheck) {
            // 检测JP权限
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 123 delivers the result to the context Activity's
                // onRequestPermissionsResult, not to this fragment. The flags are not updated in
                // this path.
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
            } else {
                // Below Android R nothing more happens in lottery mode once write access is held.
                // On R and above, all-files access is also requested.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    XXPermissions.with(getActivity())
                            .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onDenied(List<String> permissions, boolean all) {
                                    WaGlobals.AppState.storageGranted = false;
                                    // When this flag is true, the denied permissions are sent to
                                    // the system settings screen through XXPermissions.
                                    if (all) {
                                        XXPermissions.startPermissionActivity(activity, permissions);
                                    }
                                }

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    WaGlobals.AppState.storageGranted = true;
                                }
                            });
                }
            }
        } else {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions((Activity) context, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 123);
            } else {
                // Before R, write permission is enough, so recording is enabled immediately. From
                // R onward the flags are set only after MANAGE_EXTERNAL_STORAGE is granted.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
                    AppPreferences.setRecordEnable(true);
                    WaGlobals.AppState.storageEnabled = true;
                } else {
                    XXPermissions.with(getActivity())
                            .permission(Manifest.permission.MANAGE_EXTERNAL_STORAGE)
                            .request(new OnPermissionCallback() {
                                @Override
                                public void onDenied(List<String> permissions, boolean all) {
                                    WaGlobals.AppState.storageGranted = false;
                                    WaGlobals.AppState.storageEnabled = false;
                                    // A denial turns recording off in both the preference and the
                                    // global state, keeping them consistent.
                                    AppPreferences.setRecordEnable(false);
                                    if (all) {
                                        XXPermissions.startPermissionActivity(activity, permissions);
                                    }
                                }

                                @Override
                                public void onGranted(List<String> permissions, boolean all) {
                                    WaGlobals.AppState.storageGranted = true;
                                    WaGlobals.AppState.storageEnabled = true;
                                    AppPreferences.setRecordEnable(true);
                                }
                            });
                }
            }
        }
    }

    /**
     * Bound to the layout through setHandlers, and the click methods are referenced from there.
     */
    public class PermissionHandlers {
        public void onCancelClick(View view) {
            if (!isLotteryCheck) {
                AppPreferences.setRecordEnable(false);
            }
            dismiss();
        }

        public void onConfirmClick(View view) {
            // The request runs before the dismiss and relies on the static context and the
            // captured activity, not on this fragment.
            requestStoragePermission();
            dismiss();
        }
    }
}
