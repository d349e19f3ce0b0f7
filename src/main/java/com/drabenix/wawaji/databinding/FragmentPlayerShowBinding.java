package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.fragments.PlayerShowFragment;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * @generated
 */
public abstract class FragmentPlayerShowBinding extends ViewDataBinding {
  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SmartRefreshLayout refreshLayout;

  @NonNull
  public final Toolbar toolbar;

  protected PlayerShowFragment.PlayerShowHandlers mHandlers;

  @NonNull
  public final View placeholderView;

  protected FragmentPlayerShowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, CollapsingToolbarLayout collapsingToolbar,
      RecyclerView recyclerView, SmartRefreshLayout refreshLayout, Toolbar toolbar,
      View placeholderView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.collapsingToolbar = collapsingToolbar;
    this.recyclerView = recyclerView;
    this.refreshLayout = refreshLayout;
    this.toolbar = toolbar;
    this.placeholderView = placeholderView;
  }

  public abstract void setHandlers(@Nullable PlayerShowFragment.PlayerShowHandlers handlers);

  @Nullable
  public PlayerShowFragment.PlayerShowHandlers getHandlers() {
    return mHandlers;
  }

  @NonNull
  public static FragmentPlayerShowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPlayerShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPlayerShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_player_show, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPlayerShowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_player_show, null, false, component);
  }

  public static FragmentPlayerShowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPlayerShowBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentPlayerShowBinding)bind(component, view, R.layout.fragment_player_show);
  }
}
