/*
 * Wires the arcade room screen's views to a ClickHandlers object that the activity supplies. The
 * static table maps 57 view ids to slots 11 to 67 of a 68-slot array that mapBindings fills from
 * the inflated layout, while slots 0 to 10 hold the root and the views found by their binding
 * tags. The private constructor casts the slots and hands them to the superclass's view fields.
 * setHandlers stores the handlers and sets dirty bit 0, and invalidateAll sets bit 1. The next
 * executeBindings pass reads and clears the flags, then attaches nine lazily created listener
 * objects to ten views, each forwarding a click to one handlers method.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabenix.magicbox.R;

/**
 * Concrete binding for the arcade room layout: the inherited fields hold the view references and
 * the handlers, while this class owns the dirty flags and the cached listener objects.
 */
@SuppressWarnings("unchecked")
public class ActivityArcadeRoomBindingImpl extends ActivityArcadeRoomBinding  {

    /**
     * No included layouts, so mapBindings has no nested bindings to create for this screen.
     */
    @Nullable
    private static final IncludedLayouts sIncludes;
    /**
     * Maps a view's resource id to its slot in the bindings array; views listed here are located
     * by id rather than by a binding tag, which is why the slots start at 11.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg_img, 11);
        sViewsWithIds.put(R.id.ijk_layout, 12);
        sViewsWithIds.put(R.id.ijk_front_video, 13);
        sViewsWithIds.put(R.id.root_layout, 14);
        sViewsWithIds.put(R.id.tv_maintance, 15);
        sViewsWithIds.put(R.id.layout_rest_time, 16);
        sViewsWithIds.put(R.id.tv_room_id, 17);
        sViewsWithIds.put(R.id.iv_game_timer, 18);
        sViewsWithIds.put(R.id.tv_count_down, 19);
        sViewsWithIds.put(R.id.tv_1p_username, 20);
        sViewsWithIds.put(R.id.tv_2p_username, 21);
        sViewsWithIds.put(R.id.tv_3p_username, 22);
        sViewsWithIds.put(R.id.tv_4p_username, 23);
        sViewsWithIds.put(R.id.layout_room_settings, 24);
        sViewsWithIds.put(R.id.layout_settings, 25);
        sViewsWithIds.put(R.id.tv_current_coins, 26);
        sViewsWithIds.put(R.id.layout_room_users, 27);
        sViewsWithIds.put(R.id.viewer_num_layout, 28);
        sViewsWithIds.put(R.id.viewer_num, 29);
        sViewsWithIds.put(R.id.layout_recycler, 30);
        sViewsWithIds.put(R.id.recycler_view, 31);
        sViewsWithIds.put(R.id.layout_notice, 32);
        sViewsWithIds.put(R.id.tv_notice, 33);
        sViewsWithIds.put(R.id.dynamic_start_layout, 34);
        sViewsWithIds.put(R.id.smallest_start_btn, 35);
        sViewsWithIds.put(R.id.opereate_layout, 36);
        sViewsWithIds.put(R.id.control_layout, 37);
        sViewsWithIds.put(R.id.baseline, 38);
        sViewsWithIds.put(R.id.operation_layout, 39);
        sViewsWithIds.put(R.id.iv_renew, 40);
        sViewsWithIds.put(R.id.drop, 41);
        sViewsWithIds.put(R.id.drop_tip, 42);
        sViewsWithIds.put(R.id.drop_tip_inner, 43);
        sViewsWithIds.put(R.id.drop_tip_outer, 44);
        sViewsWithIds.put(R.id.select, 45);
        sViewsWithIds.put(R.id.start, 46);
        sViewsWithIds.put(R.id.start_tip_inner, 47);
        sViewsWithIds.put(R.id.start_tip_outer, 48);
        sViewsWithIds.put(R.id.start_tip, 49);
        sViewsWithIds.put(R.id.joystick, 50);
        sViewsWithIds.put(R.id.joy_center, 51);
        sViewsWithIds.put(R.id.layout_orient, 52);
        sViewsWithIds.put(R.id.btn_up, 53);
        sViewsWithIds.put(R.id.btn_down, 54);
        sViewsWithIds.put(R.id.btn_left, 55);
        sViewsWithIds.put(R.id.btn_right, 56);
        sViewsWithIds.put(R.id.tv_delay, 57);
        sViewsWithIds.put(R.id.lottie_countdown, 58);
        sViewsWithIds.put(R.id.iv_enter_game_tip, 59);
        sViewsWithIds.put(R.id.layout_count_down_tip, 60);
        sViewsWithIds.put(R.id.tv_count_down_tip, 61);
        sViewsWithIds.put(R.id.tv_renew_tip, 62);
        sViewsWithIds.put(R.id.layout_arcade_loading, 63);
        sViewsWithIds.put(R.id.iv_arcade_game_tip, 64);
        sViewsWithIds.put(R.id.layout_progress, 65);
        sViewsWithIds.put(R.id.view_progress, 66);
        sViewsWithIds.put(R.id.tv_loading_percent, 67);
    }
    // views
    @NonNull
    private final FrameLayout rootFrame;
    // click listeners, created lazily
    @Nullable
    private BackClickListener mBackClickListener;
    /**
     * Each cached listener is built on the first pass that has non-null handlers, then reused on
     * later passes, with only its target swapped by setValue.
     */
    @Nullable
    private ResetClickListener mResetClickListener;
    @Nullable
    private ScreenshotClickListener mScreenshotClickListener;
    @Nullable
    private AutoRenewClickListener mAutoRenewClickListener;
    @Nullable
    private SwitchPanelClickListener mSwitchPanelClickListener;
    @Nullable
    private TopupClickListener mTopupClickListener;
    @Nullable
    private RuleClickListener mRuleClickListener;
    @Nullable
    private CloseRenewTipClickListener mCloseRenewTipClickListener;
    @Nullable
    private SoundClickListener mSoundClickListener;

    /**
     * Public entry point: mapBindings walks the inflated root and returns 68 slots, one per tagged
     * view or listed id, which the private constructor then distributes.
     */
    public ActivityArcadeRoomBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 68, sIncludes, sViewsWithIds));
    }
    /**
     * Passes a local field count of 0, so no observable fields are tracked; that is why
     * onFieldChange has nothing to react to and returns false.
     */
    private ActivityArcadeRoomBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[38]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[53]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (com.drabenix.wawaji.widget.LotoNodePlayerView) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[64]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.ImageView) bindings[18]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[51]
            , (com.drabenix.wawaji.widget.Joystick) bindings[50]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[63]
            , (android.widget.FrameLayout) bindings[60]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.RelativeLayout) bindings[52]
            , (android.widget.FrameLayout) bindings[65]
            , (android.widget.FrameLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[24]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[25]
            , (com.airbnb.lottie.LottieAnimationView) bindings[58]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[36]
            , (androidx.recyclerview.widget.RecyclerView) bindings[31]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[46]
            , (android.widget.TextView) bindings[49]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[19]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[61]
            , (com.robinhood.ticker.TickerView) bindings[26]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[15]
            , (com.drabenix.wawaji.widget.MarqueeTextView) bindings[33]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[62]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[17]
            , (android.view.View) bindings[66]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[29]
            , (android.widget.LinearLayout) bindings[28]
            );
        // mapBindings located these views by their binding tags; clearing the tags afterwards
        // means the tags no longer carry binding data once the views are stored.
        this.arcadeImage3.setTag(null);
        this.arcadeImage6.setTag(null);
        this.arcadeImage7.setTag(null);
        this.arcadeImage9.setTag(null);
        this.arcadeImage10.setTag(null);
        this.arcadeImage11.setTag(null);
        this.arcadeImage12.setTag(null);
        this.linearPanel9.setTag(null);
        this.framePanel10.setTag(null);
        // Slot 0 is the layout root; it is kept in this class's own field rather than passed to
        // the superclass.
        this.rootFrame = (android.widget.FrameLayout) bindings[0];
        this.rootFrame.setTag(null);
        this.arcadeImage26.setTag(null);
        // setRootTag ties the root view to this binding, so DataBindingUtil can later find the
        // binding from the view.
        setRootTag(root);
        // Sets bit 1, so the first executeBindings pass runs even before any handlers exist; with
        // handlers still null, that pass attaches null listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending bit 0 is dropped; this loses nothing,
                // because executeBindings tests both bits together and recomputes every listener
                // either way.
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules executeBindings for a later frame instead of running it at once,
        // so several invalidations in a row cost one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Only this binding's own flags are checked, since there are no included bindings whose
        // pending state would also count.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setHandlers((com.drabenix.wawaji.mvp.view.acitvity.ArcadeRoomActivity.ClickHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable com.drabenix.wawaji.mvp.view.acitvity.ArcadeRoomActivity.ClickHandlers Handlers) {
        // Null is allowed; a later pass then detaches every click listener.
        this.handlers = Handlers;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property id 3 tells any registered property callbacks that the handlers changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setHandlers call that arrives
        // mid-pass sets fresh bits and gets its own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so every listener built in this pass wraps the same handlers
        // object.
        com.drabenix.wawaji.mvp.view.acitvity.ArcadeRoomActivity.ClickHandlers handlers = this.handlers;
        // All nine locals start null; if handlers is null they stay null, and the second block
        // then removes the click listeners from all ten views.
        android.view.View.OnClickListener handlersCloseRenewTipClickAndroidViewViewOnClickListener = null;
        BackClickListener handlersOnBackClickAndroidViewViewOnClickListener = null;
        ResetClickListener handlersOnResetClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlersOnScreenshotClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlersOnAutoRenewClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlersOnRuleClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlersOnSwitchPanelClickAndroidViewViewOnClickListener = null;
        TopupClickListener handlersOnTopupClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener handlersOnSoundClickAndroidViewViewOnClickListener = null;

        // Either bit means the listeners must be recomputed. For example, after invalidateAll the
        // flags are 0x2, and 0x2 & 0x3 = 2, so this block runs; after setHandlers alone they are
        // 0x1, and 0x1 & 0x3 = 1.
        if ((dirtyFlags & 0x3L) != 0) {

                if (handlers != null) {
                    // Each conditional creates the cached listener on first use and otherwise
                    // reuses it. setValue retargets it at the current handlers and returns the
                    // listener itself, because handlers is non-null inside this branch.
                    handlersCloseRenewTipClickAndroidViewViewOnClickListener = (((mCloseRenewTipClickListener == null) ? (mCloseRenewTipClickListener = new CloseRenewTipClickListener()) : mCloseRenewTipClickListener).setValue(handlers));
                    handlersOnBackClickAndroidViewViewOnClickListener = (((mBackClickListener == null) ? (mBackClickListener = new BackClickListener()) : mBackClickListener).setValue(handlers));
                    handlersOnResetClickAndroidViewViewOnClickListener = (((mResetClickListener == null) ? (mResetClickListener = new ResetClickListener()) : mResetClickListener).setValue(handlers));
                    handlersOnScreenshotClickAndroidViewViewOnClickListener = (((mScreenshotClickListener == null) ? (mScreenshotClickListener = new ScreenshotClickListener()) : mScreenshotClickListener).setValue(handlers));
                    handlersOnAutoRenewClickAndroidViewViewOnClickListener = (((mAutoRenewClickListener == null) ? (mAutoRenewClickListener = new AutoRenewClickListener()) : mAutoRenewClickListener).setValue(handlers));
                    handlersOnRuleClickAndroidViewViewOnClickListener = (((mRuleClickListener == null) ? (mRuleClickListener = new RuleClickListener()) : mRuleClickListener).setValue(handlers));
                    handlersOnSwitchPanelClickAndroidViewViewOnClickListener = (((mSwitchPanelClickListener == null) ? (mSwitchPanelClickListener = new SwitchPanelClickListener()) : mSwitchPanelClickListener).setValue(handlers));
                    handlersOnTopupClickAndroidViewViewOnClickListener = (((mTopupClickListener == null) ? (mTopupClickListener = new TopupClickListener()) : mTopupClickListener).setValue(handlers));
                    handlersOnSoundClickAndroidViewViewOnClickListener = (((mSoundClickListener == null) ? (mSoundClickListener = new SoundClickListener()) : mSoundClickListener).setValue(handlers));
                }

        }
        // Runs whenever the listeners were recomputed, including when every local is null, so
        // clearing the handlers also detaches the clicks.
        if ((dirtyFlags & 0x3L) != 0) {

            this.arcadeImage3.setOnClickListener(handlersOnBackClickAndroidViewViewOnClickListener);
            this.arcadeImage6.setOnClickListener(handlersOnTopupClickAndroidViewViewOnClickListener);
            this.arcadeImage7.setOnClickListener(handlersOnResetClickAndroidViewViewOnClickListener);
            this.arcadeImage9.setOnClickListener(handlersOnRuleClickAndroidViewViewOnClickListener);
            this.arcadeImage10.setOnClickListener(handlersOnSoundClickAndroidViewViewOnClickListener);
            // arcadeImage11 and arcadeImage12 receive the same listener, so both call
            // onSwitchPanelClick.
            this.arcadeImage11.setOnClickListener(handlersOnSwitchPanelClickAndroidViewViewOnClickListener);
            this.arcadeImage12.setOnClickListener(handlersOnSwitchPanelClickAndroidViewViewOnClickListener);
            this.linearPanel9.setOnClickListener(handlersOnAutoRenewClickAndroidViewViewOnClickListener);
            this.framePanel10.setOnClickListener(handlersCloseRenewTipClickAndroidViewViewOnClickListener);
            this.arcadeImage26.setOnClickListener(handlersOnScreenshotClickAndroidViewViewOnClickListener);
        }
    }
    /**
     * Each listener class adapts View.OnClickListener to one ClickHandlers method; this one is
     * attached to arcadeImage3 and calls onBackClick. One instance is cached per binding.
     */
    public static class BackClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.mvp.view.acitvity.ArcadeRoomActivity.ClickHandlers value;
        /**
         * Returns null for null handlers, so the caller would assign no listener rather than one
         * that throws NullPointerException on click; the stored value is overwritten either way.
         */
        public BackClickListener setValue(com.drabenix.wawaji.mvp.view.acitvity.ArcadeRoomActivity.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // value is non-null whenever a view holds this listener, because executeBindings
            // attaches it only after setValue with non-null handlers.
            this.value.onBackClick(view); 
        }
    }
    /**
     * Attached to arcadeImage7 and forwards clicks to onResetClick.
     */
    public static class ResetClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.mvp.view.acitvity.ArcadeRoomActivity.ClickHandlers value;
        public ResetClickListener setValue(com.drabenix.wawaji.mvp.view.acitvity.ArcadeRoomActivity.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onResetClick(view); 
        }
    }
    /**
     * Attached to arcadeImage26 and forwards clicks to onScreenshotClick.
     */
    public static class ScreenshotClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.mvp.view.acitvity.ArcadeRoomActivity.ClickHandlers value;
        public ScreenshotClickListener setValue(com.drabenix.wawaji.mvp.view.acitvity.ArcadeRoomActivity.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onScreenshotClick(view); 
        }
    }
    /**
     * Attached to the linearPanel9 container, so a tap anywhere in that panel reaches
     * onAutoRenewClick.
     */
    public static class AutoRenewClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.mvp.view.acitvity.ArcadeRoomActivity.ClickHandlers value;
        public AutoRenewClickListener setValue(com.drabenix.wawaji.mvp.view.acitvity.ArcadeRoomActivity.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onAutoRenewClick(view); 
        }
    }
    /**
     * A single instance serves both arcadeImage11 and arcadeImage12.
     */
    public static class SwitchPanelClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.mvp.view.acitvity.ArcadeRoomActivity.ClickHandlers value;
        public SwitchPanelClickListener setValue(com.drabenix.wawaji.mvp.view.acitvity.ArcadeRoomActivity.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onSwitchPanelClick(view); 
        }
    }
    /**
     * Attached to arcadeImage6 and forwards clicks to onTopupClick.
     */
    public static class TopupClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.mvp.view.acitvity.ArcadeRoomActivity.ClickHandlers value;
        public TopupClickListener setValue(com.drabenix.wawaji.mvp.view.acitvity.ArcadeRoomActivity.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onTopupClick(view); 
        }
    }
    /**
     * Attached to arcadeImage9 and forwards clicks to onRuleClick.
     */
    public static class RuleClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.mvp.view.acitvity.ArcadeRoomActivity.ClickHandlers value;
        public RuleClickListener setValue(com.drabenix.wawaji.mvp.view.acitvity.ArcadeRoomActivity.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onRuleClick(view); 
        }
    }
    /**
     * Attached to arcadeImage10 and forwards clicks to onSoundClick.
     */
    public static class SoundClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.mvp.view.acitvity.ArcadeRoomActivity.ClickHandlers value;
        public SoundClickListener setValue(com.drabenix.wawaji.mvp.view.acitvity.ArcadeRoomActivity.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onSoundClick(view); 
        }
    }
    /**
     * Attached to the framePanel10 container and forwards clicks to onCloseRenewTipClick.
     */
    public static class CloseRenewTipClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.mvp.view.acitvity.ArcadeRoomActivity.ClickHandlers value;
        public CloseRenewTipClickListener setValue(com.drabenix.wawaji.mvp.view.acitvity.ArcadeRoomActivity.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onCloseRenewTipClick(view); 
        }
    }
    // dirty flag: bit 0 is set when handlers change, bit 1 requests a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
