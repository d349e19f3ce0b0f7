/*
 * Connects the views of a two-claw room screen to a RoomLiveTwoClawFragment.ClickHandler. The
 * constructor resolves the layout into 56 view slots, keeps eleven clickable views as fields and
 * schedules a first bind. Passing a handler through setHandlers, or through setVariable with id 3,
 * sets bit 0 of mDirtyFlags and requests a rebind. executeBindings then takes and clears the flags
 * under the object lock, wraps the handler in one reusable forwarder per clickable view and
 * installs those forwarders as click listeners. When there is no handler, each of those eleven
 * views gets a null listener instead.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment;

/**
 * Holds the only bindable variable, the click handler, and maps eleven views onto its methods
 * through the nested forwarder classes.
 */
public class FragmentRoomLiveTwoClawBindingImpl extends FragmentRoomLiveTwoClawBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray viewIdIndices;
    static {
        // No included layouts, so mapBindings has no nested bindings to resolve.
        sIncludes = null;
        // Maps view ids to slots 12 to 55 of the bindings array. Slots 0 to 11 are not listed
        // here: those are the views whose tags the constructor clears, so they are found by tag
        // rather than by id.
        viewIdIndices = new SparseIntArray();
        viewIdIndices.put(R.id.bg_img, 12);
        viewIdIndices.put(R.id.tv_maintance, 13);
        viewIdIndices.put(R.id.layout, 14);
        viewIdIndices.put(R.id.ijk_layout, 15);
        viewIdIndices.put(R.id.ijk_front_video, 16);
        viewIdIndices.put(R.id.iv_sight, 17);
        viewIdIndices.put(R.id.danmaku, 18);
        viewIdIndices.put(R.id.v_videoline, 19);
        viewIdIndices.put(R.id.progress, 20);
        viewIdIndices.put(R.id.tv_baojia, 21);
        viewIdIndices.put(R.id.layout_baojia_desc, 22);
        viewIdIndices.put(R.id.iv_baojia_desc, 23);
        viewIdIndices.put(R.id.tv_daizhua, 24);
        viewIdIndices.put(R.id.tv_baji_tip, 25);
        viewIdIndices.put(R.id.player_layout_text, 26);
        viewIdIndices.put(R.id.count_down_layout, 27);
        viewIdIndices.put(R.id.count_down, 28);
        viewIdIndices.put(R.id.twoclaw_bg, 29);
        viewIdIndices.put(R.id.tip_layout, 30);
        viewIdIndices.put(R.id.current_coins, 31);
        viewIdIndices.put(R.id.start_price, 32);
        viewIdIndices.put(R.id.start_price_vip, 33);
        viewIdIndices.put(R.id.player_layout, 34);
        viewIdIndices.put(R.id.joy_right, 35);
        viewIdIndices.put(R.id.v_menuline, 36);
        viewIdIndices.put(R.id.layout_aiming, 37);
        viewIdIndices.put(R.id.tv_aiming_count, 38);
        viewIdIndices.put(R.id.aiming_tip, 39);
        viewIdIndices.put(R.id.ll_music, 40);
        viewIdIndices.put(R.id.switch_music, 41);
        viewIdIndices.put(R.id.player_layout_up, 42);
        viewIdIndices.put(R.id.joy_up, 43);
        viewIdIndices.put(R.id.top_layout, 44);
        viewIdIndices.put(R.id.signal, 45);
        viewIdIndices.put(R.id.network_desc, 46);
        viewIdIndices.put(R.id.viewer_recycler, 47);
        viewIdIndices.put(R.id.viewer_num_layout, 48);
        viewIdIndices.put(R.id.viewer_num, 49);
        viewIdIndices.put(R.id.player_portrait, 50);
        viewIdIndices.put(R.id.player_wait, 51);
        viewIdIndices.put(R.id.vip_mark, 52);
        viewIdIndices.put(R.id.layout_notice, 53);
        viewIdIndices.put(R.id.tv_notice, 54);
        viewIdIndices.put(R.id.tv_delay, 55);
    }
    // listeners
    private DescClickForwarder descForwarder;
    /**
     * Each forwarder stays null until the first bind with a non-null handler, and is then reused
     * on every later bind.
     */
    private VipClickForwarder vipForwarder;
    private TopUpClickForwarder topUpForwarder;
    private FeedbackClickForwarder feedbackForwarder;
    private FragmentRoomLiveTwoClawBindingImpl.ShowNoticeClickForwarder showNoticeForwarder;
    private HideNoticeClickForwarder hideNoticeForwarder;
    private FragmentRoomLiveTwoClawBindingImpl.ToggleViewClickForwarder toggleViewForwarder;
    private FragmentRoomLiveTwoClawBindingImpl.TryPlayClickForwarder tryPlayForwarder;
    private ChatClickForwarder chatForwarder;
    private DropClickForwarder dropForwarder;
    private FragmentRoomLiveTwoClawBindingImpl.BackClickForwarder backForwarder;
    /**
     * These are the views that executeBindings attaches listeners to. The same objects also reach
     * the superclass constructor through the bindings array.
     */
    @NonNull
    private final android.widget.ImageView backButton;
    @NonNull
    private final android.widget.ImageView feedbackButton;
    @NonNull
    private final android.widget.ImageView chatButton;
    @NonNull
    private final android.widget.ImageView topUpButton;
    @NonNull
    private final android.widget.ImageView descButton;
    @NonNull
    private final android.widget.ImageView toggleViewButton;
    @NonNull
    private final android.widget.ImageView tryPlayButton;
    @NonNull
    private final android.widget.FrameLayout showNoticeLayout;
    @NonNull
    private final android.widget.FrameLayout hideNoticeLayout;
    @NonNull
    private final android.widget.FrameLayout dropLayout;
    @NonNull
    private final android.widget.LinearLayout vipLayout;
    // bit 0: handlers changed, bit 1: invalidate all
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the view tree under root and fills a 56-element array, indexed by tag or
     * by viewIdIndices, before the private constructor reads it.
     */
    public FragmentRoomLiveTwoClawBindingImpl(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 56, sIncludes, viewIdIndices));
    }
    /**
     * The order of the cast slots must match the superclass constructor's parameters. The 0 is the
     * count of observed local fields, which is why onFieldChange has nothing to handle.
     */
    private FragmentRoomLiveTwoClawBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.airbnb.lottie.LottieAnimationView) bindings[39]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[10]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[28]
            , (android.widget.RelativeLayout) bindings[27]
            , (android.widget.TextView) bindings[31]
            , (master.flame.danmaku.ui.widget.DanmakuView) bindings[18]
            , (com.drabenix.wawaji.widget.LotoNodePlayerView) bindings[16]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.ImageView) bindings[23]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.FrameLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.FrameLayout) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.TextView) bindings[46]
            , (android.widget.FrameLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[42]
            , (com.drabenix.wawaji.widget.CircleImageView) bindings[50]
            , (android.widget.FrameLayout) bindings[51]
            , (android.widget.ProgressBar) bindings[20]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.TextView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[44]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[13]
            , (com.drabenix.wawaji.widget.MarqueeTextView) bindings[54]
            , (android.widget.ImageView) bindings[29]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[36]
            , (android.view.View) bindings[19]
            , (android.widget.TextView) bindings[49]
            , (android.widget.LinearLayout) bindings[48]
            , (androidx.recyclerview.widget.RecyclerView) bindings[47]
            , (android.widget.ImageView) bindings[52]
            );
        // Slots 1 to 11 hold the clickable views. For example, slot 10 is both the back button and
        // the fifth view handed to the superclass.
        this.backButton = (android.widget.ImageView) bindings[10];
        this.feedbackButton = (android.widget.ImageView) bindings[2];
        this.chatButton = (android.widget.ImageView) bindings[3];
        this.topUpButton = (android.widget.ImageView) bindings[4];
        this.descButton = (android.widget.ImageView) bindings[5];
        this.toggleViewButton = (android.widget.ImageView) bindings[6];
        this.tryPlayButton = (android.widget.ImageView) bindings[7];
        this.showNoticeLayout = (android.widget.FrameLayout) bindings[8];
        this.hideNoticeLayout = (android.widget.FrameLayout) bindings[9];
        this.dropLayout = (android.widget.FrameLayout) bindings[11];
        this.vipLayout = (android.widget.LinearLayout) bindings[1];
        // The tags were needed only to locate these views while mapping, so clearing them leaves
        // each view's tag unset for other use.
        this.topUpButton.setTag(null);
        this.feedbackButton.setTag(null);
        this.backButton.setTag(null);
        this.showNoticeLayout.setTag(null);
        this.hideNoticeLayout.setTag(null);
        this.chatButton.setTag(null);
        this.vipLayout.setTag(null);
        this.rootLayout.setTag(null);
        this.dropLayout.setTag(null);
        this.tryPlayButton.setTag(null);
        this.toggleViewButton.setTag(null);
        this.descButton.setTag(null);
        // Stores this binding on the root view, so that lookups starting from the root can find
        // it.
        setRootTag(root);
        // Replaces the initial -1 flags with 0x2 and schedules the first pass. Listeners therefore
        // get assigned, possibly as null, even if setHandlers is never called.
        invalidateAll();
    }

    /**
     * Assigns rather than ORs the flag. Bit 1 alone is enough, because executeBindings tests both
     * bits together with mask 0x3.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock that setHandlers and executeBindings use to change
        // them, so it never sees a half-updated value. Any set bit means a bind is still pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 3 is recognised, the same id that setHandlers announces. Any other id returns false
     * and changes nothing. A null value is accepted, but an object of another type under id 3
     * throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setHandlers((com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment.ClickHandler Handlers) {
        // The reference is stored before the flag is raised, so a bind triggered by the flag reads
        // the new handler. For example, flags 0 become 0x1.
        this.mHandlers = Handlers;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies registered property callbacks under id 3. requestRebind then schedules
        // executeBindings rather than running it immediately.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so a field change never causes a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are snapshotted and cleared atomically. A setHandlers call made during this
        // pass sets bit 0 again and triggers another pass, rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TopUpClickForwarder handlersOnTopUpClick = null;
        com.drabenix.wawaji.fragments.RoomLiveTwoClawFragment.ClickHandler handlers = mHandlers;
        ShowNoticeClickForwarder handlersOnShowNoticeClick = null;
        ToggleViewClickForwarder handlersOnToggleViewClick = null;
        FeedbackClickForwarder handlersOnFeedbackClick = null;
        TryPlayClickForwarder handlersOnTryPlayClick = null;
        DropClickForwarder handlersOnDropClick = null;
        ChatClickForwarder handlersOnChatClick = null;
        DescClickForwarder handlersOnDescClick = null;
        BackClickForwarder handlersOnBackClick = null;
        HideNoticeClickForwarder handlersOnHideNoticeClick = null;
        VipClickForwarder handlersOnVipClick = null;

        // Either bit triggers work. For example, the initial 0x2 gives 0x2 & 0x3 = 2, and a later
        // setHandlers from a clean state gives 0x1 & 0x3 = 1.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null handler, every local forwarder stays null, and the block below
                // detaches all eleven listeners.
                if (handlers != null) {
                    // one forwarder per handler method, created once and reused
                    if (backForwarder == null) {
                        backForwarder = new BackClickForwarder();
                    }
                    // Here setValue returns the forwarder itself, because handlers is non-null.
                    // Because the instance is reused, a new handler only replaces its stored
                    // value.
                    handlersOnBackClick = backForwarder.setValue(handlers);
                    if (dropForwarder == null) {
                        dropForwarder = new DropClickForwarder();
                    }
                    handlersOnDropClick = dropForwarder.setValue(handlers);
                    if (chatForwarder == null) {
                        chatForwarder = new ChatClickForwarder();
                    }
                    handlersOnChatClick = chatForwarder.setValue(handlers);
                    if (vipForwarder == null) {
                        vipForwarder = new VipClickForwarder();
                    }
                    handlersOnVipClick = vipForwarder.setValue(handlers);
                    if (topUpForwarder == null) {
                        topUpForwarder = new TopUpClickForwarder();
                    }
                    handlersOnTopUpClick = topUpForwarder.setValue(handlers);
                    if (feedbackForwarder == null) {
                        feedbackForwarder = new FeedbackClickForwarder();
                    }
                    handlersOnFeedbackClick = feedbackForwarder.setValue(handlers);
                    if (descForwarder == null) {
                        descForwarder = new DescClickForwarder();
                    }
                    handlersOnDescClick = descForwarder.setValue(handlers);
                    if (hideNoticeForwarder == null) {
                        hideNoticeForwarder = new HideNoticeClickForwarder();
                    }
                    handlersOnHideNoticeClick = hideNoticeForwarder.setValue(handlers);
                    if (showNoticeForwarder == null) {
                        showNoticeForwarder = new ShowNoticeClickForwarder();
                    }
                    handlersOnShowNoticeClick = showNoticeForwarder.setValue(handlers);
                    if (toggleViewForwarder == null) {
                        toggleViewForwarder = new ToggleViewClickForwarder();
                    }
                    handlersOnToggleViewClick = toggleViewForwarder.setValue(handlers);
                    if (tryPlayForwarder == null) {
                        tryPlayForwarder = new TryPlayClickForwarder();
                    }
                    handlersOnTryPlayClick = tryPlayForwarder.setValue(handlers);
                }
        }
        // Runs under the same condition, so listeners are reassigned on every bind. Assigning null
        // removes any listener left from an earlier handler.
        if ((dirtyFlags & 0x3L) != 0) {
                this.topUpButton.setOnClickListener(handlersOnTopUpClick);
                this.feedbackButton.setOnClickListener(handlersOnFeedbackClick);
                this.backButton.setOnClickListener(handlersOnBackClick);
                this.showNoticeLayout.setOnClickListener(handlersOnShowNoticeClick);
                this.hideNoticeLayout.setOnClickListener(handlersOnHideNoticeClick);
                this.chatButton.setOnClickListener(handlersOnChatClick);
                this.vipLayout.setOnClickListener(handlersOnVipClick);
                this.dropLayout.setOnClickListener(handlersOnDropClick);
                this.tryPlayButton.setOnClickListener(handlersOnTryPlayClick);
                this.toggleViewButton.setOnClickListener(handlersOnToggleViewClick);
                this.descButton.setOnClickListener(handlersOnDescClick);
        }
    }
    // Listener Stub Implementations
    public static class TryPlayClickForwarder implements android.view.View.OnClickListener{
        /**
         * The most recent handler passed to setValue. A detached forwarder may still hold an older
         * one.
         */
        private RoomLiveTwoClawFragment.ClickHandler value;
        /**
         * Returns null for a null handler, so the caller installs no listener, and onClick is
         * never reached with a null value.
         */
        public TryPlayClickForwarder setValue(RoomLiveTwoClawFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The try-play button (slot 7) ends up calling onAimClick.
            this.value.onAimClick(arg0); 
        }
    }
    public static class ToggleViewClickForwarder implements android.view.View.OnClickListener{
        private RoomLiveTwoClawFragment.ClickHandler value;
        public ToggleViewClickForwarder setValue(RoomLiveTwoClawFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The toggle-view button (slot 6) calls onSwitchClick.
            this.value.onSwitchClick(arg0); 
        }
    }
    public static class ShowNoticeClickForwarder implements android.view.View.OnClickListener{
        private RoomLiveTwoClawFragment.ClickHandler value;
        public ShowNoticeClickForwarder setValue(RoomLiveTwoClawFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The show-notice layout (slot 8) calls onBonusClick.
            this.value.onBonusClick(arg0); 
        }
    }
    public static class HideNoticeClickForwarder implements android.view.View.OnClickListener{
        private RoomLiveTwoClawFragment.ClickHandler value;
        public HideNoticeClickForwarder setValue(RoomLiveTwoClawFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The hide-notice layout (slot 9) calls onBonusCloseClick.
            this.value.onBonusCloseClick(arg0); 
        }
    }
    public static class DescClickForwarder implements android.view.View.OnClickListener{
        private RoomLiveTwoClawFragment.ClickHandler value;
        public DescClickForwarder setValue(RoomLiveTwoClawFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The desc button (slot 5) calls onDescClick.
            this.value.onDescClick(arg0); 
        }
    }
    public static class FeedbackClickForwarder implements android.view.View.OnClickListener{
        private RoomLiveTwoClawFragment.ClickHandler value;
        public FeedbackClickForwarder setValue(RoomLiveTwoClawFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The feedback button (slot 2) calls onFeedbackClick.
            this.value.onFeedbackClick(arg0); 
        }
    }
    public static class TopUpClickForwarder implements android.view.View.OnClickListener{
        private RoomLiveTwoClawFragment.ClickHandler value;
        public TopUpClickForwarder setValue(RoomLiveTwoClawFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The top-up button (slot 4) calls onTopUpClick.
            this.value.onTopUpClick(arg0); 
        }
    }
    public static class VipClickForwarder implements android.view.View.OnClickListener{
        private RoomLiveTwoClawFragment.ClickHandler value;
        public VipClickForwarder setValue(RoomLiveTwoClawFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The vip layout (slot 1) calls onVipOnlyClick.
            this.value.onVipOnlyClick(arg0); 
        }
    }
    public static class ChatClickForwarder implements android.view.View.OnClickListener{
        private RoomLiveTwoClawFragment.ClickHandler value;
        public ChatClickForwarder setValue(RoomLiveTwoClawFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The chat button (slot 3) calls onMenuClick.
            this.value.onMenuClick(arg0); 
        }
    }
    public static class DropClickForwarder implements android.view.View.OnClickListener{
        private RoomLiveTwoClawFragment.ClickHandler value;
        public DropClickForwarder setValue(RoomLiveTwoClawFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The drop layout (slot 11) calls onStartClick.
            this.value.onStartClick(arg0); 
        }
    }
    public static class BackClickForwarder implements android.view.View.OnClickListener{
        private RoomLiveTwoClawFragment.ClickHandler value;
        public BackClickForwarder setValue(RoomLiveTwoClawFragment.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The back button (slot 10) calls onBackClick.
            this.value.onBackClick(arg0); 
        }
    }
}
