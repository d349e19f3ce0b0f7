/*
 * Places plain coloured views over the status bar and navigation bar areas of an activity whose
 * window is translucent there. The constructor reads the translucency settings from the theme and
 * the window flags. It then builds a SystemBarConfig that measures the status bar height, the
 * navigation bar size and the screen shape, and adds a strip view to the decor view for each
 * translucent bar. The strips start hidden; setStatusBarColor and setStatusBarVisible change the
 * status strip afterwards. A static block reads a system property once, and SystemBarConfig uses
 * it to override the device's navigation bar setting.
 */
package com.drabenix.wawaji.utils;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import java.lang.reflect.Method;

public class StatusBarHelper {
    /**
     * Holds the raw value of qemu.hw.mainkeys, or null when it can't be read; only the values "1"
     * and "0" change anything in hasNavigationBarOnDevice.
     */
    private static String navBarOverride;
    private final SystemBarConfig config;
    private View statusBarView;
    private boolean translucentStatus;
    private View navBarView;
    private boolean translucentNavigation;

    static {
        // Emulator/device override for the on-screen navigation bar
        if (Build.VERSION.SDK_INT >= 19) {
            // android.os.SystemProperties is a hidden platform class, so its get method is reached
            // through reflection; any failure, including a missing class, leaves the override
            // null.
            try {
                Method getMethod = Class.forName("android.os.SystemProperties").getDeclaredMethod("get", String.class);
                getMethod.setAccessible(true);
                navBarOverride = (String) getMethod.invoke(null, "qemu.hw.mainkeys");
            } catch (Throwable e) {
                navBarOverride = null;
            }
        }
    }

    @TargetApi(19)
    public StatusBarHelper(Activity activity) {
        Window window = activity.getWindow();
        ViewGroup decorGroup = (ViewGroup) window.getDecorView();
        // Below API 19 both flags stay false, so no strip views are added.
        if (Build.VERSION.SDK_INT >= 19) {
            // The theme attributes give the starting values: index 0 is status and index 1 is
            // navigation, matching the order of the array.
            TypedArray attributes = activity.obtainStyledAttributes(new int[]{android.R.attr.windowTranslucentStatus, android.R.attr.windowTranslucentNavigation});
            try {
                this.translucentStatus = attributes.getBoolean(0, false);
                this.translucentNavigation = attributes.getBoolean(1, false);
            } finally {
                // The TypedArray is recycled in finally so it is given back even if a read throws.
                attributes.recycle();
            }
            WindowManager.LayoutParams winParams = window.getAttributes();
            int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            // Window flags set in code count too, so either the theme or the flag can turn
            // translucency on.
            if ((winParams.flags & bits) != 0) {
                this.translucentStatus = true;
            }
            if ((winParams.flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION) != 0) {
                this.translucentNavigation = true;
            }
        }
        this.config = new SystemBarConfig(activity, this.translucentStatus, this.translucentNavigation);
        // With no navigation bar (height 0) there is nothing to cover, so navigation translucency
        // is dropped. This must come before addStatusBarView, which reads the flag to set its
        // margin.
        if (!this.config.hasNavBarFlag()) {
            this.translucentNavigation = false;
        }
        if (this.translucentStatus) {
            addStatusBarView(activity, decorGroup);
        }
        if (this.translucentNavigation) {
            addNavigationBarView(activity, decorGroup);
        }
    }

    private void addNavigationBarView(Context context, ViewGroup decorView) {
        this.navBarView = new View(context);
        FrameLayout.LayoutParams params = null;
        if (this.config.isTabletLayout()) {
            // A full-width strip along the bottom.
            params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.config.getNavigationBarHeight());
            params.gravity = Gravity.BOTTOM;
        } else {
            // In phone landscape the bar is a full-height strip on the right edge.
            params = new FrameLayout.LayoutParams(this.config.getNavigationBarWidth(), ViewGroup.LayoutParams.MATCH_PARENT);
            params.gravity = Gravity.RIGHT;
        }
        this.navBarView.setLayoutParams(params);
        // This is the starting background; this class only offers a setter for the status strip,
        // so the navigation strip keeps this colour and stays hidden.
        this.navBarView.setBackgroundColor(-1728053248);
        this.navBarView.setVisibility(View.GONE);
        decorView.addView(this.navBarView);
    }

    private void addStatusBarView(Context context, ViewGroup decorView) {
        this.statusBarView = new View(context);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, this.config.getStatusBarHeight());
        params.gravity = Gravity.TOP;
        // When the navigation strip sits on the right edge, the status strip is shortened by the
        // strip's width so that the two don't overlap.
        if (this.translucentNavigation && !this.config.isTabletLayout()) {
            params.rightMargin = this.config.getNavigationBarWidth();
        }
        this.statusBarView.setLayoutParams(params);
        this.statusBarView.setBackgroundColor(-1728053248);
        this.statusBarView.setVisibility(View.GONE);
        decorView.addView(this.statusBarView);
    }

    public void setStatusBarColor(int color) {
        // statusBarView exists only when translucentStatus is true, so this check also keeps the
        // code from touching a null view.
        if (this.translucentStatus) {
            this.statusBarView.setBackgroundColor(color);
        }
    }

    public void setStatusBarVisible(boolean visible) {
        if (this.translucentStatus) {
            int visibility = visible ? View.VISIBLE : View.GONE;
            this.statusBarView.setVisibility(visibility);
        }
    }

    /**
     * Measures the system bars once, for the activity's current orientation and resources. The
     * values are fixed after construction, so a rotation is not reflected in an existing instance.
     */
    public static class SystemBarConfig {
        private final boolean portrait;
        private final float smallestWidthDp;
        private final int statusBarHeight;
        private final int navigationBarHeight;
        private final int navigationBarWidth;
        private final boolean hasNavigationBar;

        private SystemBarConfig(Activity activity, boolean translucentStatus, boolean translucentNavigation) {
            Resources resources = activity.getResources();
            this.portrait = resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
            this.smallestWidthDp = computeSmallestWidthDp(activity);
            this.statusBarHeight = getDimensionByName(resources, "status_bar_height");
            getActionBarHeight(activity);
            // Both navigation sizes depend on hasNavigationBarOnDevice and come out as 0 when the
            // device has no on-screen bar.
            this.navigationBarHeight = resolveNavigationBarHeight(activity);
            this.navigationBarWidth = resolveNavigationBarWidth(activity);
            // A zero height, whether from no on-screen bar or from a missing resource, means no
            // navigation bar.
            this.hasNavigationBar = this.navigationBarHeight > 0;
        }

        @SuppressLint("NewApi")
        private float computeSmallestWidthDp(Activity activity) {
            DisplayMetrics metrics = new DisplayMetrics();
            int sdkVersion = Build.VERSION.SDK_INT;
            Display display = activity.getWindowManager().getDefaultDisplay();
            if (sdkVersion >= 16) {
                display.getRealMetrics(metrics);
            } else {
                display.getMetrics(metrics);
            }
            float widthDp = metrics.widthPixels / metrics.density;
            float heightDp = metrics.heightPixels / metrics.density;
            return Math.min(widthDp, heightDp);
        }

        @TargetApi(14)
        private int getActionBarHeight(Context context) {
            int height = 0;
            if (Build.VERSION.SDK_INT >= 14) {
                TypedValue tv = new TypedValue();
                context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true);
                height = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
            }
            return height;
        }

        /**
         * Looks up a framework dimension by name and returns 0 when the platform has no resource
         * by that name.
         */
        private int getDimensionByName(Resources resources, String name) {
            int size = 0;
            int sizeId = resources.getIdentifier(name, "dimen", "android");
            if (sizeId > 0) {
                size = resources.getDimensionPixelSize(sizeId);
            }
            return size;
        }

        @TargetApi(14)
        private int resolveNavigationBarHeight(Context context) {
            int height = 0;
            Resources resources = context.getResources();
            if (Build.VERSION.SDK_INT >= 14 && hasNavigationBarOnDevice(context)) {
                // Portrait and landscape read different framework dimensions for the bar height.
                height = getDimensionByName(resources, this.portrait ? "navigation_bar_height" : "navigation_bar_height_landscape");
            }
            return height;
        }

        @TargetApi(14)
        private int resolveNavigationBarWidth(Context context) {
            int width = 0;
            Resources resources = context.getResources();
            if (Build.VERSION.SDK_INT >= 14 && hasNavigationBarOnDevice(context)) {
                width = getDimensionByName(resources, "navigation_bar_width");
            }
            return width;
        }

        @TargetApi(14)
        private boolean hasNavigationBarOnDevice(Context context) {
            boolean hasOnScreenNavigation;
            Resources resources = context.getResources();
            int navBarId = resources.getIdentifier("config_showNavigationBar", "bool", "android");
            // The framework's own setting is used when it exists, and the property can override
            // it: "1" forces no bar, "0" forces a bar, and any other value keeps the framework's
            // answer.
            if (navBarId != 0) {
                hasOnScreenNavigation = resources.getBoolean(navBarId);
                if ("1".equals(StatusBarHelper.navBarOverride)) {
                    hasOnScreenNavigation = false;
                } else if ("0".equals(StatusBarHelper.navBarOverride)) {
                    hasOnScreenNavigation = true;
                }
            } else {
                // Without the framework setting, a device with no permanent menu key is taken to
                // have an on-screen bar.
                hasOnScreenNavigation = !ViewConfiguration.get(context).hasPermanentMenuKey();
            }
            return hasOnScreenNavigation;
        }

        public int getNavigationBarHeight() {
            return this.navigationBarHeight;
        }

        public int getNavigationBarWidth() {
            return this.navigationBarWidth;
        }

        public int getStatusBarHeight() {
            return this.statusBarHeight;
        }

        public boolean hasNavBarFlag() {
            return this.hasNavigationBar;
        }

        public boolean isTabletLayout() {
            // True for a smallest width of 600 dp or more, or for any portrait screen. Only a
            // landscape screen under 600 dp gets false, which puts the navigation strip on the
            // right edge.
            return this.smallestWidthDp >= 600.0f || this.portrait;
        }
    }
}
