// Stand-in for com.hjq.permissions.XXPermissions from XXPermissions (JitPack only, not served
// here), on the platform's runtime permissions: with(activity).permission(...).request(callback)
// asks for the permissions not yet held through a headless fragment (MANAGE_EXTERNAL_STORAGE
// through its settings page) and reports which were granted and which refused;
// startPermissionActivity opens the app's permission settings.
package com.hjq.permissions;

import android.Manifest;
import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;

import java.util.ArrayList;
import java.util.List;

public final class XXPermissions {
    private static final String MANAGE_STORAGE = Manifest.permission.MANAGE_EXTERNAL_STORAGE;

    private final Activity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(Activity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(Activity activity) {
        return new XXPermissions(activity);
    }

    public XXPermissions permission(String... permissions) {
        for (String permission : permissions) {
            if (!this.permissions.contains(permission)) {
                this.permissions.add(permission);
            }
        }
        return this;
    }

    /** Calls back at once when every permission is held, otherwise after asking for the rest. */
    public void request(OnPermissionCallback callback) {
        if (isGranted(activity, permissions)) {
            callback.onGranted(new ArrayList<>(permissions), true);
            return;
        }
        RequestFragment fragment = new RequestFragment();
        fragment.permissions = new ArrayList<>(permissions);
        fragment.callback = callback;
        FragmentManager manager = activity.getFragmentManager();
        manager.beginTransaction().add(fragment, RequestFragment.class.getName()).commitAllowingStateLoss();
    }

    static boolean isGranted(Context context, String permission) {
        if (MANAGE_STORAGE.equals(permission)) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                return Environment.isExternalStorageManager();
            }
            return isGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                    && isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        return context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }

    static boolean isGranted(Context context, List<String> permissions) {
        for (String permission : permissions) {
            if (!isGranted(context, permission)) {
                return false;
            }
        }
        return true;
    }

    /** Opens the settings page where the user can grant the permissions by hand. */
    public static void startPermissionActivity(Context context, List<String> permissions) {
        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && permissions != null && permissions.contains(MANAGE_STORAGE)) {
            intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, uri);
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Asks for the permissions not yet held, then reports and removes itself. */
    public static final class RequestFragment extends Fragment {
        private static final int REQUEST_PERMISSIONS = 1024;
        private static final int REQUEST_MANAGE_STORAGE = 1025;

        List<String> permissions;
        OnPermissionCallback callback;
        private boolean asked;

        @Override
        public void onResume() {
            super.onResume();
            if (asked || permissions == null) {
                return;
            }
            asked = true;
            if (permissions.contains(MANAGE_STORAGE) && !isGranted(getActivity(), MANAGE_STORAGE)
                    && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                startActivityForResult(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                        Uri.fromParts("package", getActivity().getPackageName(), null)), REQUEST_MANAGE_STORAGE);
            } else {
                requestRuntime();
            }
        }

        @Override
        public void onActivityResult(int requestCode, int resultCode, Intent data) {
            if (requestCode == REQUEST_MANAGE_STORAGE) {
                requestRuntime();
            }
        }

        /** Asks for the ordinary permissions still missing, or reports when there are none. */
        private void requestRuntime() {
            List<String> missing = new ArrayList<>();
            for (String permission : permissions) {
                // MANAGE_EXTERNAL_STORAGE is left out of the runtime request, so below Android 11
                // READ_EXTERNAL_STORAGE and WRITE_EXTERNAL_STORAGE are never asked for on its
                // behalf, and unless both are already held report() lists it as denied with never
                // set; XXPermissions asks for those two in its place on older versions.
                if (!MANAGE_STORAGE.equals(permission) && !isGranted(getActivity(), permission)) {
                    missing.add(permission);
                }
            }
            if (missing.isEmpty()) {
                report();
            } else {
                requestPermissions(missing.toArray(new String[0]), REQUEST_PERMISSIONS);
            }
        }

        @Override
        public void onRequestPermissionsResult(int requestCode, String[] asked, int[] grantResults) {
            if (requestCode == REQUEST_PERMISSIONS) {
                report();
            }
        }

        private void report() {
            Activity activity = getActivity();
            List<String> granted = new ArrayList<>();
            List<String> denied = new ArrayList<>();
            boolean never = false;
            for (String permission : permissions) {
                if (isGranted(activity, permission)) {
                    granted.add(permission);
                } else {
                    denied.add(permission);
                    // a permission granted only in settings, or one whose dialog no longer shows
                    never |= MANAGE_STORAGE.equals(permission) || !activity.shouldShowRequestPermissionRationale(permission);
                }
            }
            getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
            if (!granted.isEmpty()) {
                callback.onGranted(granted, denied.isEmpty());
            }
            if (!denied.isEmpty()) {
                callback.onDenied(denied, never);
            }
        }
    }
}
