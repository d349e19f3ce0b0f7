/*
 * Wires the clickable views of the room screen's layout to a DBRoomHandler that is supplied
 * through setHandlers or setVariable. The constructor maps the inflated view tree into a 50-slot
 * array, hands the views to the parent constructor and marks everything dirty. setHandlers sets a
 * dirty bit and requests a rebind. executeBindings reads and clears the flags under the object
 * lock, then gives each wired view a listener, or null when there is no handler. Each nested
 * listener class holds the handler and forwards a click to one handler method, and one instance of
 * each is created lazily and reused on later rebinds.
 */
package com.drabenix.wawaji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabenix.magicbox.R;

/**
 * The only variable this binding accepts is the handler, and the only thing it binds is click
 * listeners, so no observable fields are watched.
 */
public class ActivityDbRoomNewBindingImpl extends ActivityDbRoomNewBinding  {

    /**
     * Null because the layout has no included layouts for mapBindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each entry pairs a layout view id with its index in the array that mapBindings fills,
        // here indexes 9 to 49. The constructor casts each index to a fixed view type, so an id
        // and its index must stay in step with the cast list below.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.bg_img, 9);
        sViewsWithIds.put(R.id.tv_maintance, 10);
        sViewsWithIds.put(R.id.ijk_layout, 11);
        sViewsWithIds.put(R.id.loading, 12);
        sViewsWithIds.put(R.id.danmaku, 13);
        sViewsWithIds.put(R.id.twoclaw_bg, 14);
        sViewsWithIds.put(R.id.db_logo, 15);
        sViewsWithIds.put(R.id.tip_layout, 16);
        sViewsWithIds.put(R.id.layout_count_down, 17);
        sViewsWithIds.put(R.id.tv_game_count_down, 18);
        sViewsWithIds.put(R.id.rl_leftmenu, 19);
        sViewsWithIds.put(R.id.current_coins, 20);
        sViewsWithIds.put(R.id.current_score, 21);
        sViewsWithIds.put(R.id.iv_bottom_lottery, 22);
        sViewsWithIds.put(R.id.v_menuline, 23);
        sViewsWithIds.put(R.id.switch_music, 24);
        sViewsWithIds.put(R.id.fl_start, 25);
        sViewsWithIds.put(R.id.start, 26);
        sViewsWithIds.put(R.id.tv_status, 27);
        sViewsWithIds.put(R.id.start_price, 28);
        sViewsWithIds.put(R.id.fl_only_vip, 29);
        sViewsWithIds.put(R.id.only_vip, 30);
        sViewsWithIds.put(R.id.start_price_vip, 31);
        sViewsWithIds.put(R.id.top_layout, 32);
        sViewsWithIds.put(R.id.signal, 33);
        sViewsWithIds.put(R.id.network_desc, 34);
        sViewsWithIds.put(R.id.layout_room_users, 35);
        sViewsWithIds.put(R.id.viewer_num_layout, 36);
        sViewsWithIds.put(R.id.viewer_num, 37);
        sViewsWithIds.put(R.id.layout_recycler, 38);
        sViewsWithIds.put(R.id.viewer_recycler, 39);
        sViewsWithIds.put(R.id.player_portrait, 40);
        sViewsWithIds.put(R.id.player_wait, 41);
        sViewsWithIds.put(R.id.vip_mark, 42);
        sViewsWithIds.put(R.id.layout_notice, 43);
        sViewsWithIds.put(R.id.tv_notice, 44);
        sViewsWithIds.put(R.id.room_setting_layout, 45);
        sViewsWithIds.put(R.id.tv_delay, 46);
        sViewsWithIds.put(R.id.tv_win_points, 47);
        sViewsWithIds.put(R.id.lottie_countdown, 48);
        sViewsWithIds.put(R.id.anim_holder, 49);
    }
    // variables
    private BackClickListener backClickListener;
    /**
     * This field and the other listener fields each cache one listener per handler method. Each is
     * created on the first bind with a non-null handler and re-pointed at the current handler on
     * later binds, so the views keep receiving the same listener objects.
     */
    private RechargeClickListener rechargeClickListener;
    private BottomBarClickListener bottomBarClickListener;
    private GiftClickListener giftClickListener;
    private ShareClickListener shareClickListener;
    private SendClickListener sendClickListener;
    private PlayerClickListener playerClickListener;
    private MicClickListener micClickListener;
    /**
     * Bit 0x1 marks a new handler and bit 0x2 marks a full invalidation. Starting at -1 sets every
     * bit, so hasPendingBindings reports true until the constructor's invalidateAll replaces the
     * value with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityDbRoomNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 50 passed to mapBindings is the slot count: indexes 0 to 49, which matches the
        // highest index used in the table above, 49.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 50, sIncludes, sViewsWithIds));
    }
    private ActivityDbRoomNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which agrees with onFieldChange always
        // returning false. The remaining arguments are the views in the parent constructor's
        // parameter order, each cast from its array slot.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[49]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[20]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[21]
            , (master.flame.danmaku.ui.widget.DanmakuView) bindings[13]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.FrameLayout) bindings[29]
            , (android.widget.FrameLayout) bindings[25]
            , (android.widget.LinearLayout) bindings[7]
            , (com.drabenix.wawaji.widget.LotoNodePlayerView) bindings[1]
            , (android.widget.RelativeLayout) bindings[11]
            , (android.widget.ImageView) bindings[22]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.FrameLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.airbnb.lottie.LottieAnimationView) bindings[48]
            , (android.widget.TextView) bindings[34]
            , (android.widget.ImageView) bindings[30]
            , (com.drabenix.wawaji.widget.CircleImageView) bindings[40]
            , (android.widget.FrameLayout) bindings[41]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[45]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[31]
            , (android.widget.ImageView) bindings[24]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.TextView) bindings[46]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[18]
            , (android.widget.TextView) bindings[10]
            , (com.drabenix.wawaji.widget.MarqueeTextView) bindings[44]
            , (android.widget.TextView) bindings[27]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[47]
            , (android.widget.ImageView) bindings[14]
            , (android.view.View) bindings[23]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[37]
            , (android.widget.LinearLayout) bindings[36]
            , (androidx.recyclerview.widget.RecyclerView) bindings[39]
            , (android.widget.ImageView) bindings[42]
            );
        // Once the views are held in fields their tags are cleared, and setRootTag marks the root
        // so this binding can be found from the root view. invalidateAll comes last so the first
        // pass attaches the listeners.
        this.backButton.setTag(null);
        this.giftIcon.setTag(null);
        this.shareButton.setTag(null);
        this.bottomBar.setTag(null);
        this.playerView.setTag(null);
        this.rechargeLayout.setTag(null);
        this.micIcon.setTag(null);
        this.inputLayout.setTag(null);
        this.sendIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns 0x2 outright instead of OR-ing it in. A pending 0x1 bit is dropped, which
        // changes nothing because executeBindings treats either bit the same way.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        // requestRebind schedules a pass that ends in executeBindings rather than binding at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the initial -1, counts as pending; only executeBindings resets
        // the flags to 0.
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
        // Id 3 is the handler variable, the same id that setHandlers passes to
        // notifyPropertyChanged. For any other id the value is ignored, and false tells the caller
        // it was not accepted. A value of the wrong type fails the cast with a ClassCastException.
        if (3 == variableId) {
            setHandlers((com.drabenix.wawaji.mvp.view.acitvity.DBRoomActivity.DBRoomHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable com.drabenix.wawaji.mvp.view.acitvity.DBRoomActivity.DBRoomHandler Handlers) {
        // The field is written before the flag, so a pass triggered by the flag sees the new
        // handler. Null is allowed and makes executeBindings pass null listeners to every wired
        // view.
        this.mHandlers = Handlers;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of this binding that property 3 changed, then schedules the rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed inside the lock. A setHandlers call that arrives during
        // this pass therefore sets a fresh bit and gets its own later pass instead of being wiped.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The handler is read once into a local so every listener in this pass is bound to the
        // same object.
        com.drabenix.wawaji.mvp.view.acitvity.DBRoomActivity.DBRoomHandler handlers = mHandlers;
        ShareClickListener handlersShareClickAndroidViewViewOnClickListener = null;
        SendClickListener handlersSendClickAndroidViewViewOnClickListener = null;
        PlayerClickListener handlersPlayerClickAndroidViewViewOnClickListener = null;
        BottomBarClickListener handlersBottomBarClickAndroidViewViewOnClickListener = null;
        GiftClickListener handlersGiftClickAndroidViewViewOnClickListener = null;
        RechargeClickListener handlersRechargeClickAndroidViewViewOnClickListener = null;
        MicClickListener handlersMicClickAndroidViewViewOnClickListener = null;
        BackClickListener handlersBackClickAndroidViewViewOnClickListener = null;

        // The mask 0x3 covers both the handler bit and the invalidation bit. Example: after only
        // setHandlers the flags are 0x1, and 0x1 & 0x3 is 1, so the listeners are rebuilt; after
        // construction the flags are 0x2, giving 2 and the same result.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null handler every local stays null. Otherwise each cached listener is
                // created if missing and re-pointed at the current handler, and setValue returns
                // the listener itself here because the handler is non-null.
                if (handlers != null) {
                    // read handlers::shareClick
                    handlersShareClickAndroidViewViewOnClickListener = (((shareClickListener == null) ? (shareClickListener = new ShareClickListener()) : shareClickListener).setValue(handlers));
                    // read handlers::sendClick
                    handlersSendClickAndroidViewViewOnClickListener = (((sendClickListener == null) ? (sendClickListener = new SendClickListener()) : sendClickListener).setValue(handlers));
                    // read handlers::playerClick
                    handlersPlayerClickAndroidViewViewOnClickListener = (((playerClickListener == null) ? (playerClickListener = new PlayerClickListener()) : playerClickListener).setValue(handlers));
                    // read handlers::bottomBarClick
                    handlersBottomBarClickAndroidViewViewOnClickListener = (((bottomBarClickListener == null) ? (bottomBarClickListener = new BottomBarClickListener()) : bottomBarClickListener).setValue(handlers));
                    // read handlers::giftClick
                    handlersGiftClickAndroidViewViewOnClickListener = (((giftClickListener == null) ? (giftClickListener = new GiftClickListener()) : giftClickListener).setValue(handlers));
                    // read handlers::rechargeClick
                    handlersRechargeClickAndroidViewViewOnClickListener = (((rechargeClickListener == null) ? (rechargeClickListener = new RechargeClickListener()) : rechargeClickListener).setValue(handlers));
                    // read handlers::micClick
                    handlersMicClickAndroidViewViewOnClickListener = (((micClickListener == null) ? (micClickListener = new MicClickListener()) : micClickListener).setValue(handlers));
                    // read handlers::backClick
                    handlersBackClickAndroidViewViewOnClickListener = (((backClickListener == null) ? (backClickListener = new BackClickListener()) : backClickListener).setValue(handlers));
                }
        }
        // Uses the same mask as above, so listeners are set whenever they were recomputed. When
        // the handler was null, passing null removes any listener that an earlier pass set.
        if ((dirtyFlags & 0x3L) != 0) {

            this.backButton.setOnClickListener(handlersBackClickAndroidViewViewOnClickListener);
            this.giftIcon.setOnClickListener(handlersGiftClickAndroidViewViewOnClickListener);
            this.bottomBar.setOnClickListener(handlersBottomBarClickAndroidViewViewOnClickListener);
            this.playerView.setOnClickListener(handlersPlayerClickAndroidViewViewOnClickListener);
            this.rechargeLayout.setOnClickListener(handlersRechargeClickAndroidViewViewOnClickListener);
            this.shareButton.setOnClickListener(handlersShareClickAndroidViewViewOnClickListener);
            this.micIcon.setOnClickListener(handlersMicClickAndroidViewViewOnClickListener);
            this.sendIcon.setOnClickListener(handlersSendClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class BackClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.mvp.view.acitvity.DBRoomActivity.DBRoomHandler value;
        /**
         * Stores the handler and returns this listener, or null for a null handler, so the result
         * can go straight to setOnClickListener as no listener.
         */
        public BackClickListener setValue(com.drabenix.wawaji.mvp.view.acitvity.DBRoomActivity.DBRoomHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the handler's backClick. value is non-null whenever
            // this object is attached, because executeBindings attaches it only after setValue
            // with a non-null handler.
            this.value.backClick(arg0);

        }
    }
    /**
     * Same pattern as BackClickListener, forwarding the click to micClick.
     */
    public static class MicClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.mvp.view.acitvity.DBRoomActivity.DBRoomHandler value;
        public MicClickListener setValue(com.drabenix.wawaji.mvp.view.acitvity.DBRoomActivity.DBRoomHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.micClick(arg0);

        }
    }
    /**
     * Same pattern, forwarding the click to rechargeClick.
     */
    public static class RechargeClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.mvp.view.acitvity.DBRoomActivity.DBRoomHandler value;
        public RechargeClickListener setValue(com.drabenix.wawaji.mvp.view.acitvity.DBRoomActivity.DBRoomHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.rechargeClick(arg0);

        }
    }
    /**
     * Same pattern, forwarding the click to giftClick.
     */
    public static class GiftClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.mvp.view.acitvity.DBRoomActivity.DBRoomHandler value;
        public GiftClickListener setValue(com.drabenix.wawaji.mvp.view.acitvity.DBRoomActivity.DBRoomHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.giftClick(arg0);

        }
    }
    /**
     * Same pattern, forwarding the click to bottomBarClick.
     */
    public static class BottomBarClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.mvp.view.acitvity.DBRoomActivity.DBRoomHandler value;
        public BottomBarClickListener setValue(com.drabenix.wawaji.mvp.view.acitvity.DBRoomActivity.DBRoomHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.bottomBarClick(arg0);

        }
    }
    /**
     * Same pattern, forwarding the click to playerClick.
     */
    public static class PlayerClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.mvp.view.acitvity.DBRoomActivity.DBRoomHandler value;
        public PlayerClickListener setValue(com.drabenix.wawaji.mvp.view.acitvity.DBRoomActivity.DBRoomHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.playerClick(arg0);

        }
    }
    /**
     * Same pattern, forwarding the click to sendClick.
     */
    public static class SendClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.mvp.view.acitvity.DBRoomActivity.DBRoomHandler value;
        public SendClickListener setValue(com.drabenix.wawaji.mvp.view.acitvity.DBRoomActivity.DBRoomHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.sendClick(arg0);

        }
    }
    /**
     * Same pattern, forwarding the click to shareClick; this is the last of the cached listener
     * types.
     */
    public static class ShareClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.mvp.view.acitvity.DBRoomActivity.DBRoomHandler value;
        public ShareClickListener setValue(com.drabenix.wawaji.mvp.view.acitvity.DBRoomActivity.DBRoomHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.shareClick(arg0);

        }
    }
}
