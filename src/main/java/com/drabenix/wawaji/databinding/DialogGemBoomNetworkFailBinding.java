/*
 * Gives typed access to the dialog_gem_boom_network_fail layout's two images and message text,
 * plus a CloseHandler data variable, which here is named handles. The static inflate methods
 * inflate the layout, and bind attaches to a view already inflated from it. setHandles is
 * abstract, so the subclass decides how the handler reaches the views.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.fragments.GemBoomNetworkFailDialog;

public abstract class DialogGemBoomNetworkFailBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView bgImage;

  @NonNull
  public final TextView messageText;

  @Bindable
  protected GemBoomNetworkFailDialog.CloseHandler handles;

  /**
   * The subclass passes the views already cast, in this parameter order. _localFieldCount is the
   * number of observable fields the binding watches.
   */
  protected DialogGemBoomNetworkFailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView iconImage, ImageView bgImage, ImageView otherImage,
      TextView messageText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.bgImage = bgImage;
    this.messageText = messageText;
  }

  /**
   * Abstract so the subclass can combine storing the handler with any rebind it needs.
   */
  public abstract void setHandles(@Nullable GemBoomNetworkFailDialog.CloseHandler handles);

  @Nullable
  public GemBoomNetworkFailDialog.CloseHandler getHandles() {
    return handles;
  }

  @NonNull
  public static DialogGemBoomNetworkFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passes DataBindingUtil's default component to the deprecated four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogGemBoomNetworkFailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static DialogGemBoomNetworkFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout with this resource id and returns its binding object.
    return ViewDataBinding.<DialogGemBoomNetworkFailBinding>inflateInternal(inflater, R.layout.dialog_gem_boom_network_fail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static DialogGemBoomNetworkFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogGemBoomNetworkFailBinding>inflateInternal(inflater, R.layout.dialog_gem_boom_network_fail, null, false, component);
  }

  public static DialogGemBoomNetworkFailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogGemBoomNetworkFailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must come from dialog_gem_boom_network_fail, because the layout id decides which
    // binding type is returned.
    return (DialogGemBoomNetworkFailBinding)bind(component, view, R.layout.dialog_gem_boom_network_fail);
  }
}
