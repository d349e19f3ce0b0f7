/*
 * Abstract binding for the invite-post verification layout. It exposes the save button text, the
 * back image and the FitHeightImage post image as typed fields, and it declares no data variables.
 * The inflate overloads all resolve to inflateInternal with R.layout.activity_verify_invite_post.
 * The bind overloads wrap an existing view of that layout, and the concrete subclass supplies the
 * views from its bindings array.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.widget.FitHeightImage;

public abstract class ActivityVerifyInvitePostBinding extends ViewDataBinding {
  @NonNull
  public final TextView saveButton;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final FitHeightImage postImage;

  /**
   * The top FrameLayout arrives as an argument but is not kept in a field, so only the three views
   * above can be reached through the binding.
   */
  protected ActivityVerifyInvitePostBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView saveButton, FrameLayout topLayout, ImageView backImage,
      FitHeightImage postImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.backImage = backImage;
    this.postImage = postImage;
  }

  @NonNull
  public static ActivityVerifyInvitePostBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default DataBindingComponent, which is null when none has been installed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityVerifyInvitePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityVerifyInvitePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here, so the layout resource is fixed in one place.
    return ViewDataBinding.<ActivityVerifyInvitePostBinding>inflateInternal(inflater, R.layout.activity_verify_invite_post, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityVerifyInvitePostBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attach, the returned root has to be added to a container by the
    // caller.
    return ViewDataBinding.<ActivityVerifyInvitePostBinding>inflateInternal(inflater, R.layout.activity_verify_invite_post, null, false, component);
  }

  public static ActivityVerifyInvitePostBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityVerifyInvitePostBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from activity_verify_invite_post.
    return (ActivityVerifyInvitePostBinding)bind(component, view, R.layout.activity_verify_invite_post);
  }
}
