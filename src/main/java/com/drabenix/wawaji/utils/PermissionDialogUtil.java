/*
 * Gates features behind runtime permissions and a one-time in-app consent dialog.
 * checkAndRequestPermission is the entry point. If the permissions are held and the feature's
 * consent flag in AppPreferences is set, it calls the shared callback immediately. If they are
 * held but consent is missing, it shows a confirm dialog; if they are not held, it shows an
 * explanation dialog whose positive button starts the storage permission request. Consent flags
 * are saved when the positive button of either dialog is pressed. The callback is a single static
 * field, so every caller shares it and the latest registration wins.
 */
package com.drabenix.wawaji.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.hjq.permissions.OnPermissionCallback;
import com.hjq.permissions.XXPermissions;
import com.drabenix.magicbox.R;

import java.util.ArrayList;
import java.util.List;

import pub.devrel.easypermissions.EasyPermissions;
import pub.devrel.easypermissions.PermissionRequest;

public abstract class PermissionDialogUtil {

    /**
     * Replaced by setOnPermissionListener and may be null; every use checks for null before
     * calling it.
     */
    private static PermissionCallback callback;

    /**
     * title is the message, title1 the confirm label and title2 the dismiss label. Confirming
     * calls the callback first and then records consent for type, so later checks skip this
     * dialog.
     */
    private static void showConfirmDialog(final Context context, final PermissionType type, final String title,
                                          String title1, String title2) {
        new AlertDialog.Builder(context)
                .setMessage(title)
                .setNegativeButton(title2, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(title1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (callback != null) {
                            callback.onConfirm();
                        }
                        switch (type) {
                            case PLAYER_SHOW:
                                AppPreferences.setPlayerShowPermission(true);
                                break;
                            case RECORD_SWITCH:
                                AppPreferences.setRecordSwitchPermission(true);
                                break;
                            case CHANGE_USER_PORTRAIT:
                                AppPreferences.setChangePortraitPermission(true);
                                break;
                            default:
                                break;
                        }
                    }
                })
                .show();
    }

    /**
     * The positive button starts requestStoragePermission with title3 to title6 and perms instead
     * of calling the callback directly. Consent for type is stored right after the request is
     * started, before its outcome is known.
     */
    private static void showPermissionDialog(final Context context, final PermissionType type, final String title,
                                             String title1, String title2, final String rationale,
                                             final String title3, final String title4, String title5, String title6,
                                             final String... perms) {
        // Filled with the denied permissions by requestStoragePermission's onDenied.
        final List<String> deniedList = new ArrayList<>();
        new AlertDialog.Builder(context)
                .setMessage(title)
                .setNegativeButton(title2, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(title1, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        requestStoragePermission(context, rationale, deniedList, title3, title4,
                                title5, title6, perms);
                        switch (type) {
                            case PLAYER_SHOW:
                                AppPreferences.setPlayerShowPermission(true);
                                break;
                            case RECORD_SWITCH:
                                AppPreferences.setRecordSwitchPermission(true);
                                break;
                            case CHANGE_USER_PORTRAIT:
                                AppPreferences.setChangePortraitPermission(true);
                                break;
                            default:
                                break;
                        }
                    }
                })
                .show();
    }

    /**
     * 检查授权状态，如果没有授权就申请授权
     */
    public static void checkAndRequestPermission(final Context context, final PermissionType type, final String title,
                                                 String title1, String title2, final String rationale,
                                                 final String title3, final String title4, String title5, String title6,
                                                 final String... perms) {

        PermissionType requestDialog;
        LogUtils.logDebug("EasyPermissions.hasPermissions(context, perms) -> " + EasyPermissions.hasPermissions(context, perms));

        if (EasyPermissions.hasPermissions(context, perms)) {
            boolean showAgain;
            switch (type) {
                case PLAYER_SHOW:
                    showAgain = AppPreferences.isPlayerShowPermission();
                    if (showAgain) {
                        if (callback != null) {
                            callback.onConfirm();
                        }
                        return;
                    } else {
                        requestDialog = PermissionType.PLAYER_SHOW;
                    }
                    break;
                case RECORD_SWITCH:
                    showAgain = AppPreferences.isRecordSwitchPermission();
                    if (showAgain) {
                        if (callback != null) {
                            callback.onConfirm();
                        }
                        return;
                    } else {
                        requestDialog = PermissionType.RECORD_SWITCH;
                    }
                    break;
                case CHANGE_USER_PORTRAIT:
                    showAgain = AppPreferences.isChangePortraitPermission();
                    if (showAgain) {
                        if (callback != null) {
                            callback.onConfirm();
                        }
                        return;
                    } else {
                        requestDialog = PermissionType.CHANGE_USER_PORTRAIT;
                    }
                    break;
                default:
                    return;
            }
            // The confirm dialog uses fixed agree and refuse labels instead of title1 and title2.
            showConfirmDialog(context, requestDialog, title, "同意", "拒绝");
        } else {
            // Without the permissions, the explanation dialog appears whatever consent flag is
            // stored.
            showPermissionDialog(context, type, title, title1, title2, rationale,
                    title3, title4, title5, title6, perms);
        }
    }

    /**
     * 请求存储权限
     */
    private static void requestStoragePermission(final Context context, final String rationale,
                                                 final List<String> deniedList, String title3,
                                                 String title4, String title5,
                                                 String title6, final String... perms) {

        // context is cast to Activity, so callers must pass an Activity. MANAGE_EXTERNAL_STORAGE
        // is requested first; once it is granted, perms are checked and either the callback runs
        // or EasyPermissions asks for them with request code 10, whose result is delivered to the
        // Activity rather than to this class.
        XXPermissions.with((Activity) context)
                .permission("android.permission.MANAGE_EXTERNAL_STORAGE")
                .request(new OnPermissionCallback() {
                    @Override
                    public void onGranted(List<String> permissions, boolean all) {
                        if (EasyPermissions.hasPermissions(context, perms)) { // 拥有存储权限
                            if (callback != null)
                                callback.onConfirm();
                        } else {
                            // 请求存储权限
                            EasyPermissions.requestPermissions(new PermissionRequest
                                    .Builder((Activity) context, 10, perms)
                                    .setRationale(rationale)
                                    .setTheme(R.style.BlackTheme)
                                    .build());
                        }
                    }

                    @Override
                    public void onDenied(List<String> permissions, boolean never) {
                        deniedList.addAll(permissions);
                        // If the user chose not to be asked again, the permission settings page
                        // opens directly. Otherwise a dialog built from title3 to title6 offers to
                        // open it.
                        if (never) {
                            XXPermissions.startPermissionActivity(context, permissions);
                        } else {
                            new AlertDialog.Builder(context)
                                    .setTitle(title3)
                                    .setMessage(title4)
                                    .setPositiveButton(title5, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            XXPermissions.startPermissionActivity(context, permissions);
                                        }
                                    })
                                    .setNegativeButton(title6, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .show();
                        }
                    }
                });
    }

    /**
     * Each constant has its own consent flag in AppPreferences.
     */
    public enum PermissionType {
        PLAYER_SHOW,
        RECORD_SWITCH,
        CHANGE_USER_PORTRAIT,
    }

    /**
     * 设置授权回调接口
     */
    public static void setOnPermissionListener(PermissionCallback listener) {
        // Overwrites any earlier listener; null is allowed because every use checks for it.
        PermissionDialogUtil.callback = listener;
    }

    /**
     * Called when the permissions and the stored consent are both in place, or when the consent
     * dialog is confirmed.
     */
    public interface PermissionCallback {
        void onConfirm();
    }
}
