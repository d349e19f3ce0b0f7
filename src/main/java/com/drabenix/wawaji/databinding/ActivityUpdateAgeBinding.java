/*
 * Abstract binding for the update-age screen layout. It holds typed references to the back image,
 * the pictures layout and the birthday text, plus the UpdateAgeHandler whose callbacks the
 * concrete subclass attaches to clicks. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.activity_update_age. The bind overloads wrap a
 * view that has already been inflated from that layout.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.activities.UpdateAgeActivity;

public abstract class ActivityUpdateAgeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LinearLayout picsLayout;

  @NonNull
  public final TextView birthdayText;

  /**
   * Holds the handler last passed to setHandlers. It stays null until one is set, and while it is
   * null the views get no click listeners.
   */
  protected UpdateAgeActivity.UpdateAgeHandler mHandlers;

  protected ActivityUpdateAgeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backImage, LinearLayout btnCard, LinearLayout picsLayout,
      RelativeLayout topLayout, TextView birthdayText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backImage = backImage;
    this.picsLayout = btnCard;
    this.birthdayText = birthdayText;
  }

  /**
   * The subclass stores the handler, raises a dirty bit and requests a rebind that re-attaches or
   * clears the click listeners.
   */
  public abstract void setHandlers(@Nullable UpdateAgeActivity.UpdateAgeHandler handlers);

  @Nullable
  public UpdateAgeActivity.UpdateAgeHandler getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static ActivityUpdateAgeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the app-wide default DataBindingComponent, which is null when none has been installed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityUpdateAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every other inflate overload ends here, so the layout resource is fixed in this one place.
    return ViewDataBinding.<ActivityUpdateAgeBinding>inflateInternal(inflater, R.layout.activity_update_age, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityUpdateAgeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the returned root is detached and the caller adds
    // it to a container.
    return ViewDataBinding.<ActivityUpdateAgeBinding>inflateInternal(inflater, R.layout.activity_update_age, null, false, component);
  }

  public static ActivityUpdateAgeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityUpdateAgeBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the view having been inflated from activity_update_age.
    return (ActivityUpdateAgeBinding)bind(component, view, R.layout.activity_update_age);
  }
}
