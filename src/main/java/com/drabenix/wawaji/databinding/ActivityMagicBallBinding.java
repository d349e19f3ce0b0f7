/*
 * Declares the view fields and static factory methods for the activity_magic_ball layout binding,
 * leaving setClick to a subclass. Every factory goes through ViewDataBinding.inflateInternal or
 * bind with R.layout.activity_magic_ball and casts the result to this type. Each uses
 * DataBindingUtil's default component unless a component is passed. The protected constructor
 * receives the views the subclass pulls from the layout and stores them in public final fields, so
 * callers reach views directly through those fields. The subclass's setClick writes mClick, and
 * getClick reads it back.
 */
package com.drabenix.wawaji.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.activities.MagicBallActivity;
import com.drabenix.wawaji.widget.ScaleImageView;
import com.drabenix.wawaji.widget.StrokeGradientText;

public abstract class ActivityMagicBallBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView mBalanceText;

    @NonNull
    public final LinearLayout mLinearLayoutBottom;

    @NonNull
    public final ScaleImageView mScaleImageViewLeft;

    @NonNull
    public final StrokeGradientText mStrokeTextLeft;

    @NonNull
    public final android.widget.TextView mTextViewPrice;

    @NonNull
    public final android.widget.TextView mTextViewRate;

    @NonNull
    public final android.widget.TextView mTextViewCountdown;

    @NonNull
    public final android.widget.TextView mTextViewMaintance;

    @NonNull
    public final StrokeGradientText mStrokeTextRight;

    @NonNull
    public final ScaleImageView mScaleImageViewRight;

    @NonNull
    public final StrokeGradientText mStrokeTextCenter;

    /**
     * A ConstraintLayout taken from the layout, not the binding's root view; the subclass keeps
     * the root RelativeLayout in a separate field.
     */
    @NonNull
    public final ConstraintLayout mRootLayout;

    /**
     * Typed as the app's own LotoNodePlayerView widget, so callers can use its own methods without
     * a cast.
     */
    @NonNull
    public final com.drabenix.wawaji.widget.LotoNodePlayerView mNodePlayerView;

    @NonNull
    public final android.widget.TextView mTextViewNotify;

    @NonNull
    public final LinearLayout mNotifyLayout;

    @NonNull
    public final com.drabenix.wawaji.widget.ImageWithFrameView mImageWithFrame;

    @NonNull
    public final FrameLayout mFrameLayout;

    @NonNull
    public final android.widget.TextView mTextViewDot1;

    @NonNull
    public final android.widget.TextView mTextViewDot2;

    @NonNull
    public final StrokeGradientText mStrokeTextDot;

    @NonNull
    public final StrokeGradientText mStrokeTextTop;

    @NonNull
    public final StrokeGradientText mStrokeTextBottom;

    @NonNull
    public final ImageView mImageViewSignal;

    @NonNull
    public final ImageView mImageViewVip;

    /**
     * The RecyclerView is exposed as is; callers attach an adapter and layout manager to it
     * themselves.
     */
    @NonNull
    public final RecyclerView mWatcherList;

    @NonNull
    public final android.widget.TextView mWatcherNumber;

    /**
     * Stays null until the subclass's setClick stores a handler. The subclass reads it again on
     * every click, so replacing it changes which handler receives later clicks.
     */
    protected MagicBallActivity.ClickHandler mClick;


    /**
     * The parameter order must match the subclass's super call, which passes 32 views cast from
     * the bindings array; each field below is filled from the parameter of the same name.
     */
    protected ActivityMagicBallBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView mBalanceText
        , RelativeLayout mCenterLayout
        , LinearLayout mLinearLayoutBottom
        , ScaleImageView mScaleImageViewLeft
        , android.widget.TextView mContent
        , StrokeGradientText mStrokeTextLeft
        , android.widget.TextView mTextViewPrice
        , android.widget.TextView mTextViewRate
        , android.widget.TextView mTextViewCountdown
        , android.widget.TextView mTextViewMaintance
        , StrokeGradientText mStrokeTextRight
        , ScaleImageView mScaleImageViewRight
        , LinearLayout mGameLayout
        , StrokeGradientText mStrokeTextCenter
        , ConstraintLayout mLayout
        , ConstraintLayout mRootLayout
        , com.drabenix.wawaji.widget.LotoNodePlayerView mNodePlayerView
        , android.widget.TextView mTextViewNotify
        , LinearLayout mNotifyLayout
        , com.drabenix.wawaji.widget.ImageWithFrameView mImageWithFrame
        , FrameLayout mFrameLayout
        , android.widget.TextView mTextViewDot1
        , android.widget.TextView mTextViewDot2
        , StrokeGradientText mStrokeTextDot
        , StrokeGradientText mStrokeTextTop
        , StrokeGradientText mStrokeTextBottom
        , ImageView mImageViewSignal
        , LinearLayout mTopLayout
        , android.widget.TextView mTvGrabStatus
        , ImageView mImageViewVip
        , RecyclerView mWatcherList
        , android.widget.TextView mWatcherNumber
    ) {
        // The subclass passes 0 for _localFieldCount, so no observable fields are tracked for this
        // layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.mBalanceText = mBalanceText;
        this.mLinearLayoutBottom = mLinearLayoutBottom;
        this.mScaleImageViewLeft = mScaleImageViewLeft;
        this.mStrokeTextLeft = mStrokeTextLeft;
        this.mTextViewPrice = mTextViewPrice;
        this.mTextViewRate = mTextViewRate;
        this.mTextViewCountdown = mTextViewCountdown;
        this.mTextViewMaintance = mTextViewMaintance;
        this.mStrokeTextRight = mStrokeTextRight;
        this.mScaleImageViewRight = mScaleImageViewRight;
        this.mStrokeTextCenter = mStrokeTextCenter;
        this.mRootLayout = mRootLayout;
        this.mNodePlayerView = mNodePlayerView;
        this.mTextViewNotify = mTextViewNotify;
        this.mNotifyLayout = mNotifyLayout;
        this.mImageWithFrame = mImageWithFrame;
        this.mFrameLayout = mFrameLayout;
        this.mTextViewDot1 = mTextViewDot1;
        this.mTextViewDot2 = mTextViewDot2;
        this.mStrokeTextDot = mStrokeTextDot;
        this.mStrokeTextTop = mStrokeTextTop;
        this.mStrokeTextBottom = mStrokeTextBottom;
        this.mImageViewSignal = mImageViewSignal;
        this.mImageViewVip = mImageViewVip;
        this.mWatcherList = mWatcherList;
        this.mWatcherNumber = mWatcherNumber;
    }

    /**
     * The subclass stores the handler in mClick, sets its dirty bit and requests a rebind.
     */
    public abstract void setClick(@Nullable MagicBallActivity.ClickHandler click);
    @Nullable
    public MagicBallActivity.ClickHandler getClick() {
        return mClick;
    }

    @NonNull
    public static ActivityMagicBallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }


    @NonNull
    @Deprecated
    public static ActivityMagicBallBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityMagicBallBinding>inflateInternal(inflater, R.layout.activity_magic_ball, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityMagicBallBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityMagicBallBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityMagicBallBinding>inflateInternal(inflater, R.layout.activity_magic_ball, null, false, component);
    }

    /**
     * Wraps a view that is already inflated, using the default component.
     */
    public static ActivityMagicBallBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityMagicBallBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id is fixed, so the view must come from activity_magic_ball for the result to
        // be this binding type.
        return (ActivityMagicBallBinding)bind(component, view, R.layout.activity_magic_ball);
    }
}
