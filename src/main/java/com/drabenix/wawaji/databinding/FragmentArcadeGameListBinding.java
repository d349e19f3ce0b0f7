package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.widget.H5GameWebView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * @generated
 * @see FragmentArcadeGameListBindingImpl
 */
public abstract class FragmentArcadeGameListBinding extends ViewDataBinding {
  @NonNull
  public final H5GameWebView arcadeWebview;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refresh;

  protected FragmentArcadeGameListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, H5GameWebView arcadeWebview, RecyclerView recyclerView,
      SmartRefreshLayout refresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.arcadeWebview = arcadeWebview;
    this.recyclerView = recyclerView;
    this.refresh = refresh;
  }

  @NonNull
  public static FragmentArcadeGameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentArcadeGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentArcadeGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_arcade_game_list, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentArcadeGameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_arcade_game_list, null, false, component);
  }

  public static FragmentArcadeGameListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentArcadeGameListBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentArcadeGameListBinding)bind(component, view, R.layout.fragment_arcade_game_list);
  }
}
