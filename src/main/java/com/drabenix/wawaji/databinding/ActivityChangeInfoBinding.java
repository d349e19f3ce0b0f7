/*
 * Binds the views of the layout R.layout.activity_change_info (a profile edit screen with an
 * avatar, a nickname and a phone row) to typed fields and holds the click handler that the
 * screen's views use. The static inflate and bind methods inflate the layout or wrap a view that
 * already exists, and each returns a binding whose subclass fills these fields. A subclass
 * implements setHandlers and decides how the stored handler reaches the views. Code should set the
 * handler after it gets the binding; getHandlers returns whatever was stored last.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.activities.ChangeInfoActivity;
import com.drabenix.wawaji.widget.CircleImageView;

public abstract class ActivityChangeInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backButton;

  @NonNull
  public final EditText nicknameEdit;

  @NonNull
  public final RelativeLayout phoneRow;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final FrameLayout titleLayout;

  @NonNull
  public final LinearLayout avatarLayout;

  @NonNull
  public final CircleImageView portraitImage;

  @NonNull
  public final LinearLayout nicknameLayout;

  @NonNull
  public final TextView linkPhoneText;

  @NonNull
  public final TextView countDescText;

  @NonNull
  public final TextView linkPhoneLabel;

  @NonNull
  public final ImageView linkPhoneBackIcon;

  /**
   * Written by the subclass's setHandlers and read back by getHandlers; it stays null until a
   * handler is set.
   */
  protected ChangeInfoActivity.ChangeInfoHandler mHandlers;

  /**
   * Takes views in the order the subclass picks them from its bindings array. Not every parameter
   * is kept: the nicknameLayout field gets the LinearLayout parameter nicknameLayout1, not the
   * RelativeLayout named nicknameLayout.
   */
  protected ActivityChangeInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backButton, ImageView linkPhoneBackIcon, FrameLayout titleLayout,
      LinearLayout avatarLayout, EditText nicknameEdit, RelativeLayout nicknameLayout,
      CircleImageView portraitImage, LinearLayout nicknameLayout1, RelativeLayout phoneRow,
      TextView linkPhoneText, TextView countDescText, TextView linkPhoneLabel,
      TextView nicknameLabel, TextView nicknameText) {
    // The local field count tells the base class how many observable fields this binding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.backButton = backButton;
    this.linkPhoneBackIcon = linkPhoneBackIcon;
    this.titleLayout = titleLayout;
    this.avatarLayout = avatarLayout;
    this.nicknameEdit = nicknameEdit;
    this.portraitImage = portraitImage;
    this.nicknameLayout = nicknameLayout1;
    this.phoneRow = phoneRow;
    this.linkPhoneText = linkPhoneText;
    this.countDescText = countDescText;
    this.linkPhoneLabel = linkPhoneLabel;
    this.nicknameText = nicknameText;
  }

  /**
   * Subclasses must store the handler in mHandlers and schedule a rebind so that click listeners
   * follow the new value.
   */
  public abstract void setHandlers(@Nullable ChangeInfoActivity.ChangeInfoHandler handlers);

  @Nullable
  public ChangeInfoActivity.ChangeInfoHandler getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static ActivityChangeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default binding component, so callers need not supply one.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChangeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the view is only inflated, never attached, so the caller must add getRoot()
    // to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChangeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates this one layout and returns the binding created for it, cast to
    // this type.
    return ViewDataBinding.<ActivityChangeInfoBinding>inflateInternal(inflater, R.layout.activity_change_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityChangeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false for attaching, so the result is a view that has no parent.
    return ViewDataBinding.<ActivityChangeInfoBinding>inflateInternal(inflater, R.layout.activity_change_info, null, false, component);
  }

  public static ActivityChangeInfoBinding bind(@NonNull View view) {
    // Use this for a view that was already inflated from activity_change_info, so that no new
    // inflation happens.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChangeInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The base bind matches the view against R.layout.activity_change_info; the cast holds only
    // for a view from that layout.
    return (ActivityChangeInfoBinding)bind(component, view, R.layout.activity_change_info);
  }
}
