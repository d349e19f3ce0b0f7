package com.drabenix.wawaji.utils.glide;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * The app's Glide entry point (the class Glide generates from MyAppGlideModule): each with()
 * hands back the app's GlideRequestManager.
 */
public final class GlideApp {
    /**
     * Only static entry points, so the class is never instantiated.
     */
    private GlideApp() {
    }

    /**
     * Each overload passes its argument straight to GlideRequests.with and adds nothing.
     */
    public static GlideRequestManager with(Context context) {
        return GlideRequests.with(context);
    }

    public static GlideRequestManager with(View view) {
        return GlideRequests.with(view);
    }

    public static GlideRequestManager with(Fragment fragment) {
        return GlideRequests.with(fragment);
    }

    public static GlideRequestManager with(FragmentActivity activity) {
        return GlideRequests.with(activity);
    }
}
