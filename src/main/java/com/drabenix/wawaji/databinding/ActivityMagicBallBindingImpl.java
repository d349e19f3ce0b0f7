/*
 * Binds the magic ball screen's clickable views to a MagicBallActivity.ClickHandler through eight
 * ClickCallbackImpl listeners, each built with a source id from 1 to 8. The listeners are created
 * once in the constructor and put on the views in the first executeBindings pass, which runs on
 * the 0x2 bit set by invalidateAll. After that, setClick only swaps mClick, because each click
 * goes through _internalCallbackOnClick, which reads the current mClick at that moment and calls
 * the handler method for the source id. The dirty flags are a long guarded by synchronized(this).
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;

/**
 * Supplies _internalCallbackOnClick for the ClickCallbackImpl.Listener interface; each
 * ClickCallbackImpl built in the constructor receives this binding and a source id.
 */
public class ActivityMagicBallBindingImpl extends ActivityMagicBallBinding implements com.drabenix.wawaji.generated.callback.ClickCallbackImpl.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by resource id go to slots 9 to 32. Slot 0 is the root RelativeLayout, and
        // slots 1 to 8 are the eight clickable views whose tags the constructor clears, which
        // together fill the 33 slots requested from mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 9);
        sViewsWithIds.put(R.id.signal, 10);
        sViewsWithIds.put(R.id.delay, 11);
        sViewsWithIds.put(R.id.watcher_list, 12);
        sViewsWithIds.put(R.id.watcher_number, 13);
        sViewsWithIds.put(R.id.player_portrait, 14);
        sViewsWithIds.put(R.id.vip_mark, 15);
        sViewsWithIds.put(R.id.player_wait, 16);
        sViewsWithIds.put(R.id.tvGrabStatus, 17);
        sViewsWithIds.put(R.id.notify_layout, 18);
        sViewsWithIds.put(R.id.notify, 19);
        sViewsWithIds.put(R.id.game_layout, 20);
        sViewsWithIds.put(R.id.layout, 21);
        sViewsWithIds.put(R.id.node_player_view, 22);
        sViewsWithIds.put(R.id.rate, 23);
        sViewsWithIds.put(R.id.price, 24);
        sViewsWithIds.put(R.id.center_layout, 25);
        sViewsWithIds.put(R.id.balance, 26);
        sViewsWithIds.put(R.id.countdown, 27);
        sViewsWithIds.put(R.id.maintance, 28);
        sViewsWithIds.put(R.id.content, 29);
        sViewsWithIds.put(R.id.dot1, 30);
        sViewsWithIds.put(R.id.dot2, 31);
        sViewsWithIds.put(R.id.dot3, 32);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mRootRelativeLayout;
    // click listeners, one per callback source id
    @Nullable
    private final android.view.View.OnClickListener mTopUpClickListener;
    /**
     * Each listener field is final and assigned once in the constructor; the number given to its
     * ClickCallbackImpl is the case it reaches in _internalCallbackOnClick, for example 6 for the
     * join listener.
     */
    @Nullable
    private final android.view.View.OnClickListener mJoinClickListener;
    @Nullable
    private final android.view.View.OnClickListener mRuleClickListener;
    @Nullable
    private final android.view.View.OnClickListener mContinueClickListener;
    @Nullable
    private final android.view.View.OnClickListener mPlayClickListener;
    @Nullable
    private final android.view.View.OnClickListener mStopClickListener;
    @Nullable
    private final android.view.View.OnClickListener mFixClickListener;
    @Nullable
    private final android.view.View.OnClickListener mExitClickListener;

    public ActivityMagicBallBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree once and returns a 33-slot array for the private
        // constructor to cast.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 33, sIncludes, sViewsWithIds));
    }
    private ActivityMagicBallBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views must be passed in the parent constructor's parameter order; for example, slot
        // 1 becomes mScaleImageViewLeft and slot 3 becomes mScaleImageViewRight. A local field
        // count of 0 matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[26]
            , (android.widget.RelativeLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[8]
            , (com.drabenix.wawaji.widget.ScaleImageView) bindings[1]
            , (android.widget.TextView) bindings[29]
            , (com.drabenix.wawaji.widget.StrokeGradientText) bindings[27]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[30]
            , (android.widget.TextView) bindings[31]
            , (android.widget.TextView) bindings[32]
            , (com.drabenix.wawaji.widget.StrokeGradientText) bindings[7]
            , (com.drabenix.wawaji.widget.ScaleImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[20]
            , (com.drabenix.wawaji.widget.StrokeGradientText) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (com.drabenix.wawaji.widget.LotoNodePlayerView) bindings[22]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[18]
            , (com.drabenix.wawaji.widget.ImageWithFrameView) bindings[14]
            , (android.widget.FrameLayout) bindings[16]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[23]
            , (com.drabenix.wawaji.widget.StrokeGradientText) bindings[4]
            , (com.drabenix.wawaji.widget.StrokeGradientText) bindings[5]
            , (com.drabenix.wawaji.widget.StrokeGradientText) bindings[2]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.ImageView) bindings[15]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.TextView) bindings[13]
            );
        this.mLinearLayoutBottom.setTag(null);
        this.mScaleImageViewLeft.setTag(null);
        this.mStrokeTextRight.setTag(null);
        this.mScaleImageViewRight.setTag(null);
        this.mStrokeTextCenter.setTag(null);
        // The root comes from slot 0 and is kept in this class, apart from the parent's
        // mRootLayout field.
        this.mRootRelativeLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootRelativeLayout.setTag(null);
        this.mStrokeTextDot.setTag(null);
        this.mStrokeTextTop.setTag(null);
        this.mStrokeTextBottom.setTag(null);
        setRootTag(root);
        // listeners
        mTopUpClickListener = new com.drabenix.wawaji.generated.callback.ClickCallbackImpl(this, 8);
        mJoinClickListener = new com.drabenix.wawaji.generated.callback.ClickCallbackImpl(this, 6);
        mRuleClickListener = new com.drabenix.wawaji.generated.callback.ClickCallbackImpl(this, 4);
        mContinueClickListener = new com.drabenix.wawaji.generated.callback.ClickCallbackImpl(this, 2);
        mPlayClickListener = new com.drabenix.wawaji.generated.callback.ClickCallbackImpl(this, 7);
        mStopClickListener = new com.drabenix.wawaji.generated.callback.ClickCallbackImpl(this, 5);
        mFixClickListener = new com.drabenix.wawaji.generated.callback.ClickCallbackImpl(this, 3);
        mExitClickListener = new com.drabenix.wawaji.generated.callback.ClickCallbackImpl(this, 1);
        // Sets the flags to 0x2 and requests the first binding pass, which installs all eight
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning drops any pending 0x1 bit; executeBindings never tests that bit, so no
                // work is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including a bare 0x1 from setClick that leads to no view
            // changes.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 1 is the variable id of click
        if (1 == variableId) {
            setClick((com.drabenix.wawaji.activities.MagicBallActivity.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable com.drabenix.wawaji.activities.MagicBallActivity.ClickHandler Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0 is never tested in executeBindings, so the rebind this triggers changes no
            // views; the new handler takes effect because each click reads mClick.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the clear happen under one lock, so bits set during a pass are kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only 0x2 is tested. Example: flags of 0x3 after the constructor plus an early setClick
        // install the listeners, while a later setClick alone gives 0x1 and this block is skipped.
        if ((dirtyFlags & 0x2L) != 0) {
            // Tapping mLinearLayoutBottom reaches case 8 and openTopUp; tapping mStrokeTextRight
            // reaches case 7 and onPlayClick.
            this.mLinearLayoutBottom.setOnClickListener(mTopUpClickListener);
            this.mScaleImageViewLeft.setOnClickListener(mExitClickListener);
            this.mStrokeTextRight.setOnClickListener(mPlayClickListener);
            this.mScaleImageViewRight.setOnClickListener(mFixClickListener);
            this.mStrokeTextCenter.setOnClickListener(mJoinClickListener);
            this.mStrokeTextDot.setOnClickListener(mRuleClickListener);
            this.mStrokeTextTop.setOnClickListener(mStopClickListener);
            this.mStrokeTextBottom.setOnClickListener(mContinueClickListener);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Every case null-checks its local copy of mClick, so clicks made before setClick, or
        // after setClick(null), do nothing.
        switch (sourceId) {
            case 1: {
                // localize variables for thread safety
                com.drabenix.wawaji.activities.MagicBallActivity.ClickHandler click = mClick;
                if (click != null) {
                    click.onExitClick();
                }
                break;
            }
            // Reached from mStrokeTextBottom through the listener built with id 2.
            case 2: {
                com.drabenix.wawaji.activities.MagicBallActivity.ClickHandler click = mClick;
                if (click != null) {
                    click.onContinueGame();
                }
                break;
            }
            case 3: {
                com.drabenix.wawaji.activities.MagicBallActivity.ClickHandler click = mClick;
                if (click != null) {
                    click.showFixDialog();
                }
                break;
            }
            // Reached from mStrokeTextDot through the listener built with id 4.
            case 4: {
                com.drabenix.wawaji.activities.MagicBallActivity.ClickHandler click = mClick;
                if (click != null) {
                    click.showRuleDialog();
                }
                break;
            }
            // Reached from mStrokeTextTop through the listener built with id 5.
            case 5: {
                com.drabenix.wawaji.activities.MagicBallActivity.ClickHandler click = mClick;
                if (click != null) {
                    click.stopGame();
                }
                break;
            }
            // Reached from mStrokeTextCenter through the listener built with id 6.
            case 6: {
                com.drabenix.wawaji.activities.MagicBallActivity.ClickHandler click = mClick;
                if (click != null) {
                    click.onJoinClick();
                }
                break;
            }
            case 7: {
                com.drabenix.wawaji.activities.MagicBallActivity.ClickHandler click = mClick;
                if (click != null) {
                    click.onPlayClick();
                }
                break;
            }
            case 8: {
                com.drabenix.wawaji.activities.MagicBallActivity.ClickHandler click = mClick;
                if (click != null) {
                    click.openTopUp();
                }
                break;
            }
            // No listener in this class is built with any other id, so other ids are ignored.
            default:
                break;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
