/*
 * Static entry points that get Glide's request manager for an activity, context, view or fragment,
 * cast to GlideRequestManager so its typed builders are returned.
 */
package com.drabenix.wawaji.utils.glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

public final class GlideRequests {

  public static GlideRequestManager with(Activity activity) {
    // The cast throws ClassCastException unless Glide is set up to hand out GlideRequestManager
    // instances.
    return (GlideRequestManager) Glide.with(activity);
  }

  public static GlideRequestManager with(Context context) {
    return (GlideRequestManager) Glide.with(context);
  }

  public static GlideRequestManager with(View view) {
    return (GlideRequestManager) Glide.with(view);
  }

  public static GlideRequestManager with(Fragment fragment) {
    return (GlideRequestManager) Glide.with(fragment);
  }

  public static GlideRequestManager with(FragmentActivity fragment) {
    return (GlideRequestManager) Glide.with(fragment);
  }
}
