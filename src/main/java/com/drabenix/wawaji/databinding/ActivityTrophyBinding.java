/*
 * Exposes typed references to the trophy screen's views and the static entry points that inflate
 * the activity_trophy layout or bind a view already built from it. The constructor receives all
 * fourteen of the layout's views and keeps five as public fields: the explosion image, its
 * description and count texts, and the two lists. Overloads without a component argument forward
 * to the versions that take one, supplying DataBindingUtil's default component.
 */
package com.drabenix.wawaji.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.widget.GradientTextView;

public abstract class ActivityTrophyBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivExplosion;
    @NonNull
    public final RecyclerView rvMonster;
    @NonNull
    public final RecyclerView rvWeaponsTop;
    @NonNull
    public final TextView tvExplosionCount;
    /**
     * A widget from the project's widget package. The subclass casts slot 7 to this type, so the
     * layout must declare it there.
     */
    @NonNull
    public final GradientTextView tvExplosionDesc;

    /**
     * The subclass passes the views in exactly this order. Swapping two parameters of the same
     * type would still compile but would bind the wrong view.
     */
    protected ActivityTrophyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView back
        , ImageView ivExplosion
        , ImageView ivExplosionBg
        , ImageView ivExplosionTitle
        , ImageView ivMonsterTitle
        , FrameLayout layoutPageFoot
        , RecyclerView rvMonster
        , RecyclerView rvWeaponsTop
        , FrameLayout topLayout
        , TextView tvExplosionCount
        , GradientTextView tvExplosionDesc
        , TextView tvMonsterDesc
        , TextView tvTitle
        , ImageView tvWeaponsTitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivExplosion = ivExplosion;
        this.rvMonster = rvMonster;
        this.rvWeaponsTop = rvWeaponsTop;
        this.tvExplosionCount = tvExplosionCount;
        this.tvExplosionDesc = tvExplosionDesc;
    }


    @Deprecated
    @NonNull
    public static ActivityTrophyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attach, @Nullable Object bindingComponent) {
        // Inflates under the given parent; the new view is added to that parent only when attach
        // is true.
        return (ActivityTrophyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_trophy, root, attach, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ActivityTrophyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityTrophyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_trophy, null, false, bindingComponent);
    }

    @NonNull
    public static ActivityTrophyBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attach) {
        // Delegates with the default component, the path for callers that don't supply their own.
        return inflate(inflater, root, attach, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityTrophyBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @Nullable
    public static ActivityTrophyBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Binds an existing view. The result is nullable, so callers should check it before use.
        return (ActivityTrophyBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.activity_trophy);
    }

    @Nullable
    public static ActivityTrophyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

}
