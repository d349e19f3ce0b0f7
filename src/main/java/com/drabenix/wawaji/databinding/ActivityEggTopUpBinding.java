/*
 * Declares the view references and the handler slot for the egg top-up layout, along with the
 * static inflate and bind entry points for it. The overloads without a component argument fill in
 * DataBindingUtil's default component and forward to the deprecated ones. Those hand the
 * activity_egg_top_up layout resource to the ViewDataBinding helpers, and a subclass implements
 * setHandlers.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.activities.EggTopUpActivity;

public abstract class ActivityEggTopUpBinding extends ViewDataBinding {

    /**
     * Takes the views in a fixed parameter order, so a subclass must cast its array slots in that
     * same order.
     */
    protected ActivityEggTopUpBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView backImage
        , android.widget.LinearLayout eggHolder
        , android.widget.LinearLayout listLayout
        , android.widget.FrameLayout frameLayout
        , androidx.recyclerview.widget.RecyclerView eggList
        , androidx.appcompat.widget.AppCompatTextView titleText
        , android.widget.TextView subtitleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backImage = backImage;
        this.listLayout = listLayout;
        this.frameLayout = frameLayout;
        this.eggList = eggList;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }
    public final android.widget.ImageView backImage;
    public final android.widget.LinearLayout listLayout;
    public final android.widget.FrameLayout frameLayout;
    public final androidx.recyclerview.widget.RecyclerView eggList;
    public final androidx.appcompat.widget.AppCompatTextView titleText;
    public final android.widget.TextView subtitleText;
    /**
     * The last handler passed to setHandlers, which the subclass reads when binding and
     * getHandlers returns; it may be null.
     */
    protected EggTopUpActivity.ClickHandlers mHandlers;

    public abstract void setHandlers(@Nullable EggTopUpActivity.ClickHandlers handlers);
    @Nullable
    public EggTopUpActivity.ClickHandlers getHandlers() {
        return mHandlers;
    }

    @NonNull
    public static ActivityEggTopUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityEggTopUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ActivityEggTopUpBinding)inflateInternal(inflater, com.drabenix.magicbox.R.layout.activity_egg_top_up, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityEggTopUpBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityEggTopUpBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (ActivityEggTopUpBinding)inflateInternal(inflater, com.drabenix.magicbox.R.layout.activity_egg_top_up, null, false, bindingComponent);
    }
    @NonNull
    public static ActivityEggTopUpBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityEggTopUpBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (ActivityEggTopUpBinding)bind(bindingComponent, view, com.drabenix.magicbox.R.layout.activity_egg_top_up);
    }
}
