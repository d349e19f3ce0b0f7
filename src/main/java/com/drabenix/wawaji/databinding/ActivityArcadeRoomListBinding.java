/*
 * Declares the view references for the arcade room list screen, together with the static entry
 * points that inflate or bind its layout. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the activity_arcade_room_list
 * layout. The overloads without a component pass DataBindingUtil's default component. A concrete
 * subclass locates the views and fills the final fields through the protected constructor.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.magicbox.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;

/**
 * Abstract, so callers obtain an instance only through inflate or bind, which return the layout's
 * concrete binding.
 */
public abstract class ActivityArcadeRoomListBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ImageView gameBgImage;
    @NonNull
    public final RecyclerView recyclerView;
    @NonNull
    public final SmartRefreshLayout refreshLayout;
    @NonNull
    public final StandardGSYVideoPlayer videoPlayer;
    @NonNull
    public final TextView tvGameDesc;

    /**
     * _localFieldCount is the number of observable fields the concrete binding tracks; the arcade
     * room list binding passes 0.
     */
    protected ActivityArcadeRoomListBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            ImageView closeButton, ImageView gameBgImage, FrameLayout layoutBanner, LinearLayout layoutDesc,
                                            RecyclerView recyclerView, SmartRefreshLayout refreshLayout, StandardGSYVideoPlayer videoPlayer, TextView tvGameDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.gameBgImage = gameBgImage;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.videoPlayer = videoPlayer;
        this.tvGameDesc = tvGameDesc;
    }


    @NonNull
    public static ActivityArcadeRoomListBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root neither takes layout params from a container nor is
        // attached to one.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    public static ActivityArcadeRoomListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                        boolean attachToRoot) {
        // When attachToRoot is true the inflated view is added to root; when it is false, root
        // only supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    @Deprecated
    public static ActivityArcadeRoomListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                        boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the layout and returns its binding, and the generic return type
        // yields this class without an explicit cast.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_arcade_room_list, root, attachToRoot, component);
    }


    @NonNull
    @Deprecated
    public static ActivityArcadeRoomListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Same as the overload with a parent, but passes a null parent and attachToRoot false.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_arcade_room_list, null, false, component);
    }


    /**
     * Binds a view already inflated from activity_arcade_room_list, using the default component.
     */
    public static ActivityArcadeRoomListBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static ActivityArcadeRoomListBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type because ViewDataBinding.bind returns the general binding
        // class.
        return (ActivityArcadeRoomListBinding) ViewDataBinding.bind(component, view, R.layout.activity_arcade_room_list);
    }
}
