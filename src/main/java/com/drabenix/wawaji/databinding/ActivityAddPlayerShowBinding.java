/*
 * Declares the typed binding for the activity_add_player_show layout. It keeps direct references
 * to the content editor, the input counter and the submit view, and holds the click-handler
 * variable that the layout binds to. The static inflate and bind methods pass the layout id to
 * ViewDataBinding, which builds the concrete binding and returns it cast to this type. setHandlers
 * is left abstract so that the subclass can record the change and schedule a rebind.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.bingoogolapple.photopicker.widget.BGASortableNinePhotoLayout;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.activities.AddPlayerShowActivity;

public abstract class ActivityAddPlayerShowBinding extends ViewDataBinding {
  @NonNull
  public final EditText contentEdit;

  @NonNull
  public final TextView inputCountText;

  @NonNull
  public final TextView submitView;

  @Bindable
  protected AddPlayerShowActivity.ClickHandlers handlers;

  /**
   * The photo layout and top layout arguments are accepted but not stored, so this class exposes
   * no field for them. Only the three views above are kept.
   */
  protected ActivityAddPlayerShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView submitView, EditText contentEdit,
      BGASortableNinePhotoLayout snplMomentAddPhotos, LinearLayout topLayout,
      TextView inputCountText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitView = submitView;
    this.contentEdit = contentEdit;
    this.inputCountText = inputCountText;
  }

  public abstract void setHandlers(@Nullable AddPlayerShowActivity.ClickHandlers handlers);

  /**
   * Returns whatever setHandlers last stored, or null before any call.
   */
  @Nullable
  public AddPlayerShowActivity.ClickHandlers getHandlers() {
    return handlers;
  }

  @NonNull
  public static ActivityAddPlayerShowBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and follows the two-argument path, which inflates with a
    // null parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityAddPlayerShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityAddPlayerShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_add_player_show and returns the binding built for
    // it, which is then cast to this abstract type.
    return (ActivityAddPlayerShowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_player_show, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityAddPlayerShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ActivityAddPlayerShowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_add_player_show, null, false, component);
  }

  public static ActivityAddPlayerShowBinding bind(@NonNull View view) {
    // Binds a view tree that is already inflated instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityAddPlayerShowBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityAddPlayerShowBinding)bind(component, view, R.layout.activity_add_player_show);
  }
}
