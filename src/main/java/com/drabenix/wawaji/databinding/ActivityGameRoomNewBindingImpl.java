/*
 * Binds the game room layout to a GameRoomActivity.ViewEventHandler. The constructor locates
 * ninety views once, passes most of them to the superclass as fields, and keeps five views in this
 * class. The handler is the only bindable variable. Setting it raises a dirty bit and requests a
 * rebind; executeBindings later wraps the handler in small cached listener objects, one per
 * handler method, and attaches them to the clickable views. The setter, invalidateAll,
 * hasPendingBindings and executeBindings share mDirtyFlags under a lock on the binding. A null
 * handler leaves every wired view with a null click listener.
 */
package com.drabenix.wawaji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabenix.magicbox.R;

/**
 * Concrete binding for the game room screen. The superclass holds the view fields and the handler;
 * this class fills them from the slot array, clears layout tags, and turns handler changes into
 * click listeners.
 */
@SuppressWarnings("unchecked")
public class ActivityGameRoomNewBindingImpl extends ActivityGameRoomNewBinding {

    /**
     * Null because no included layouts are bound, so mapBindings builds no nested bindings for
     * this screen.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id that needs a field but carries no binding expression to its slot in the
     * bindings array. While walking the view tree, mapBindings stores a view found with one of
     * these ids at the mapped index.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // For example, the view with id bg_img is stored in bindings[13], and the private
        // constructor casts that slot to ImageView before handing it to the superclass.
        sViewsWithIds.put(R.id.bg_img, 13);
        sViewsWithIds.put(R.id.bg_left, 14);
        sViewsWithIds.put(R.id.bg_right, 15);
        sViewsWithIds.put(R.id.ijk_layout, 16);
        sViewsWithIds.put(R.id.ijk_front_video, 17);
        sViewsWithIds.put(R.id.root_layout, 18);
        sViewsWithIds.put(R.id.tv_maintance, 19);
        sViewsWithIds.put(R.id.holder916, 20);
        sViewsWithIds.put(R.id.dynamic_start_layout, 21);
        sViewsWithIds.put(R.id.point_continue, 22);
        sViewsWithIds.put(R.id.layout_continue, 23);
        sViewsWithIds.put(R.id.shadow, 24);
        sViewsWithIds.put(R.id.top_layout, 25);
        sViewsWithIds.put(R.id.signal, 26);
        sViewsWithIds.put(R.id.network_desc, 27);
        sViewsWithIds.put(R.id.layoutCoins, 28);
        sViewsWithIds.put(R.id.layout_current_coins, 29);
        sViewsWithIds.put(R.id.tv_current_coins, 30);
        sViewsWithIds.put(R.id.layout_current_weapons, 31);
        sViewsWithIds.put(R.id.tv_current_weapons, 32);
        sViewsWithIds.put(R.id.tv_count_down, 33);
        sViewsWithIds.put(R.id.layout_me, 34);
        sViewsWithIds.put(R.id.my_avatar, 35);
        sViewsWithIds.put(R.id.game_pos, 36);
        sViewsWithIds.put(R.id.viewer_num, 37);
        sViewsWithIds.put(R.id.recycler_view, 38);
        sViewsWithIds.put(R.id.layout_notice, 39);
        sViewsWithIds.put(R.id.tv_notice, 40);
        sViewsWithIds.put(R.id.control_layout, 41);
        sViewsWithIds.put(R.id.baseline, 42);
        sViewsWithIds.put(R.id.joystick, 43);
        sViewsWithIds.put(R.id.joy_center0, 44);
        sViewsWithIds.put(R.id.joy_center, 45);
        sViewsWithIds.put(R.id.layout_orient, 46);
        sViewsWithIds.put(R.id.btn_up, 47);
        sViewsWithIds.put(R.id.btn_down, 48);
        sViewsWithIds.put(R.id.btn_left, 49);
        sViewsWithIds.put(R.id.btn_right, 50);
        sViewsWithIds.put(R.id.b, 51);
        sViewsWithIds.put(R.id.tv_tip2, 52);
        sViewsWithIds.put(R.id.layout_drop_count, 53);
        sViewsWithIds.put(R.id.btn_catch_ghost_anim, 54);
        sViewsWithIds.put(R.id.layout_catched_monster, 55);
        sViewsWithIds.put(R.id.layout_monster_drawer, 56);
        sViewsWithIds.put(R.id.tv_catched_monster_name, 57);
        sViewsWithIds.put(R.id.tv_catched_monster_count, 58);
        sViewsWithIds.put(R.id.tv_monster_progress, 59);
        sViewsWithIds.put(R.id.layout_progress, 60);
        sViewsWithIds.put(R.id.soul_progress, 61);
        sViewsWithIds.put(R.id.iv_monster_avatar, 62);
        sViewsWithIds.put(R.id.drop, 63);
        sViewsWithIds.put(R.id.drop_left_count, 64);
        sViewsWithIds.put(R.id.tv_tip1, 65);
        sViewsWithIds.put(R.id.a, 66);
        sViewsWithIds.put(R.id.tv_tip0, 67);
        sViewsWithIds.put(R.id.layout_fire_auto, 68);
        sViewsWithIds.put(R.id.iv_fire_auto, 69);
        sViewsWithIds.put(R.id.tip_group, 70);
        sViewsWithIds.put(R.id.ratio_holder, 71);
        sViewsWithIds.put(R.id.tv_delay, 72);
        sViewsWithIds.put(R.id.lottie_countdown, 73);
        sViewsWithIds.put(R.id.iv_enter_game_tip, 74);
        sViewsWithIds.put(R.id.layoutCatchGhostContainer, 75);
        sViewsWithIds.put(R.id.layoutWeaponsCard, 76);
        sViewsWithIds.put(R.id.ivShineBg, 77);
        sViewsWithIds.put(R.id.ivWeapons, 78);
        sViewsWithIds.put(R.id.image_one, 79);
        sViewsWithIds.put(R.id.image_four, 80);
        sViewsWithIds.put(R.id.linear_layout_three, 81);
        sViewsWithIds.put(R.id.linear_layout_four, 82);
        sViewsWithIds.put(R.id.linear_layout_five, 83);
        sViewsWithIds.put(R.id.text_four, 84);
        sViewsWithIds.put(R.id.layout_two, 85);
        sViewsWithIds.put(R.id.frame_layout_two, 86);
        sViewsWithIds.put(R.id.gradient_text_view, 87);
        sViewsWithIds.put(R.id.view_two, 88);
        sViewsWithIds.put(R.id.linear_layout_six, 89);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    /**
     * Slots 0, 1, 4, 5 and 6 hold views that get click bindings but are not passed to the
     * superclass, so this class keeps them itself. Slot 0 is the outermost FrameLayout.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.ImageView mboundView5;
    @NonNull
    private final android.widget.ImageView mboundView6;
    // listeners
    private OnClickListenerImpl mHandlersOnCatchGhostClickAndroidViewViewOnClickListener;
    /**
     * Each listener field caches one wrapper per handler method. executeBindings creates the
     * wrapper on first use and afterwards only swaps the handler inside it, so later passes
     * allocate no new listeners.
     */
    private OnClickListenerImpl1 mHandlersOnTopupClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mHandlersOnArcRuleClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mHandlersOnMessageClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl4 mHandlersOnDropClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl5 mHandlersOnShowControlsClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl6 mHandlersOnActionClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl7 mHandlersOnBackClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl8 mHandlersOnCatchDollClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl9 mHandlersOnMonsterRecordClickAndroidViewViewOnClickListener;

    /**
     * Public entry point. mapBindings fills the slot array from the view tree, and the private
     * constructor unpacks it.
     */
    public ActivityGameRoomNewBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 90 is the total number of binding slots: indices 0 to 12 are views that carry binding
        // expressions or tags, and 13 to 89 are the id-only views registered in sViewsWithIds.
        // Adding a view to the layout means this count and the table must grow together.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 90, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the filled slot array and assigns every view field before the first binding pass,
     * which executeBindings depends on.
     */
    private ActivityGameRoomNewBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observable fields this binding watches, which is why onFieldChange
        // has nothing to handle. Slots are matched to superclass parameters by position only, so
        // the cast list must follow that constructor's parameter order exactly. A layout view
        // whose type differs from its cast fails here with ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[66]
            , (android.widget.ImageView) bindings[51]
            , (android.view.View) bindings[42]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[10]
            , (android.widget.ImageView) bindings[54]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.ImageView) bindings[49]
            , (android.widget.ImageView) bindings[50]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[63]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[64]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.FrameLayout) bindings[86]
            , (android.widget.ImageView) bindings[36]
            , (com.drabenix.wawaji.widget.StrokeGradientTextView) bindings[87]
            , (android.view.View) bindings[20]
            , (com.drabenix.wawaji.widget.LotoNodePlayerView) bindings[17]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.ImageView) bindings[80]
            , (android.widget.ImageView) bindings[79]
            , (android.widget.ImageView) bindings[74]
            , (android.widget.ImageView) bindings[69]
            , (android.widget.ImageView) bindings[62]
            , (android.widget.ImageView) bindings[77]
            , (android.widget.ImageView) bindings[78]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[44]
            , (com.drabenix.wawaji.widget.Joystick) bindings[43]
            , (android.widget.LinearLayout) bindings[75]
            , (android.widget.FrameLayout) bindings[55]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[28]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.RelativeLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[53]
            , (android.widget.LinearLayout) bindings[68]
            , (android.widget.RelativeLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[56]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.RelativeLayout) bindings[46]
            , (android.widget.FrameLayout) bindings[60]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[85]
            , (android.widget.FrameLayout) bindings[76]
            , (android.widget.LinearLayout) bindings[83]
            , (android.widget.LinearLayout) bindings[82]
            , (android.widget.LinearLayout) bindings[89]
            , (android.widget.LinearLayout) bindings[81]
            , (com.airbnb.lottie.LottieAnimationView) bindings[73]
            , (com.drabenix.wawaji.widget.CircleImageView) bindings[35]
            , (android.widget.TextView) bindings[27]
            , (android.view.View) bindings[22]
            , (android.view.View) bindings[71]
            , (androidx.recyclerview.widget.RecyclerView) bindings[38]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (android.view.View) bindings[24]
            , (android.widget.ImageView) bindings[26]
            , (android.widget.ImageView) bindings[61]
            , (android.widget.TextView) bindings[84]
            , (androidx.constraintlayout.widget.Group) bindings[70]
            , (android.widget.LinearLayout) bindings[25]
            , (android.widget.TextView) bindings[58]
            , (android.widget.TextView) bindings[57]
            , (com.drabenix.wawaji.widget.StrokeGradientTextView) bindings[33]
            , (com.robinhood.ticker.TickerView) bindings[30]
            , (com.robinhood.ticker.TickerView) bindings[32]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[59]
            , (com.drabenix.wawaji.widget.MarqueeTextView) bindings[40]
            , (android.widget.TextView) bindings[67]
            , (android.widget.TextView) bindings[65]
            , (android.widget.TextView) bindings[52]
            , (android.view.View) bindings[88]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[37]
            );
        // mapBindings found these eight views through binding tags in the layout. Each tag is
        // cleared once the view is held in a field, which leaves getTag free for other uses.
        this.btnChangeRooms.setTag(null);
        this.btnCatchGhost.setTag(null);
        this.c.setTag(null);
        this.btnCatchRecord.setTag(null);
        this.d.setTag(null);
        this.drop5.setTag(null);
        this.drop10.setTag(null);
        this.drop20.setTag(null);
        // Slot 0 is kept privately and its binding tag is cleared like the others; setRootTag
        // below attaches this binding to the root view instead.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.ImageView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        // Associates this binding with the root view so the binding can be found again from the
        // root, for example through DataBindingUtil.getBinding.
        setRootTag(root);
        // Requests the first binding pass. If no handler has been set by then, that pass sees a
        // null handler and attaches null listeners everywhere.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // mDirtyFlags starts with every bit set, and this narrows it to the full-rebind
                // bit 0x2. Plain assignment also drops a pending 0x1, which changes nothing
                // because executeBindings treats both bits alike through its 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        // Schedules a binding pass rather than running executeBindings directly; the listener
        // wiring happens when that pending pass runs.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a binding pass is still owed. This binding has no observable
            // fields and no child bindings, so the flags alone decide the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reached only when mDirtyFlags was zero, meaning executeBindings has already consumed the
        // last change.
        return false;
    }

    /**
     * Entry point for setting a variable by its numeric id. Id 3 is the handler; any other id
     * returns false so the caller can tell that this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            // A null variable passes through the cast and clears the handler. An object of another
            // type throws ClassCastException.
            setHandlers((com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity.ViewEventHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler before raising its dirty bit, so any pass that sees bit 0x1 also reads
     * the new handler. A null handler is accepted and strips all listeners on the next pass.
     */
    @Override
    public void setHandlers(@Nullable com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity.ViewEventHandler Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // Bit 0x1 records a handler change. Example: after a pass has cleared the flags to 0,
            // this makes them 0x1, and 0x1 & 0x3 is nonzero, so the next executeBindings rewires
            // every listener.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks that property 3 changed; setVariable accepts the same
        // id for the handler.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable objects are registered, so no field change ever marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags in one locked step means a setter running during this
        // pass sets a fresh bit that survives for the following pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The handler is read once into a local, so every wrapper built in this pass forwards to
        // the same instance even if setHandlers runs concurrently.
        com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity.ViewEventHandler handlers = mHandlers;
        // All locals start null. With a null handler they stay null, and the setOnClickListener
        // calls below remove any earlier listener.
        OnClickListenerImpl handlersOnCatchGhostClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 handlersOnTopupClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 handlersOnArcRuleClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 handlersOnMessageClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl4 handlersOnDropClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl5 handlersOnShowControlsClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl6 handlersOnActionClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl7 handlersOnBackClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl8 handlersOnCatchDollClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl9 handlersOnMonsterRecordClickAndroidViewViewOnClickListener = null;

        // The 0x3 mask covers the handler-change bit and the full-rebind bit, so either
        // setHandlers or invalidateAll reaches this block. With neither bit set, the pass changes
        // nothing.
        if ((dirtyFlags & 0x3L) != 0) {
                // setValue would also return null for a null handler, so both paths lead to null
                // listeners. A cached wrapper is created only on the first pass that has a
                // non-null handler.
                if (handlers != null) {
                    // read handlers::onMonsterRecordClick
                    handlersOnMonsterRecordClickAndroidViewViewOnClickListener = (((mHandlersOnMonsterRecordClickAndroidViewViewOnClickListener == null) ? (mHandlersOnMonsterRecordClickAndroidViewViewOnClickListener = new OnClickListenerImpl9()) : (mHandlersOnMonsterRecordClickAndroidViewViewOnClickListener)).setValue(handlers));
                    // read handlers::onActionClick
                    handlersOnActionClickAndroidViewViewOnClickListener = (((mHandlersOnActionClickAndroidViewViewOnClickListener == null) ? (mHandlersOnActionClickAndroidViewViewOnClickListener = new OnClickListenerImpl6()) : (mHandlersOnActionClickAndroidViewViewOnClickListener)).setValue(handlers));
                    // read handlers::onTopupClick
                    handlersOnTopupClickAndroidViewViewOnClickListener = (((mHandlersOnTopupClickAndroidViewViewOnClickListener == null) ? (mHandlersOnTopupClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : (mHandlersOnTopupClickAndroidViewViewOnClickListener)).setValue(handlers));
                    // read handlers::onCatchDollClick
                    handlersOnCatchDollClickAndroidViewViewOnClickListener = (((mHandlersOnCatchDollClickAndroidViewViewOnClickListener == null) ? (mHandlersOnCatchDollClickAndroidViewViewOnClickListener = new OnClickListenerImpl8()) : (mHandlersOnCatchDollClickAndroidViewViewOnClickListener)).setValue(handlers));
                    // read handlers::onShowControlsClick
                    handlersOnShowControlsClickAndroidViewViewOnClickListener = (((mHandlersOnShowControlsClickAndroidViewViewOnClickListener == null) ? (mHandlersOnShowControlsClickAndroidViewViewOnClickListener = new OnClickListenerImpl5()) : (mHandlersOnShowControlsClickAndroidViewViewOnClickListener)).setValue(handlers));
                    // read handlers::onBackClick
                    handlersOnBackClickAndroidViewViewOnClickListener = (((mHandlersOnBackClickAndroidViewViewOnClickListener == null) ? (mHandlersOnBackClickAndroidViewViewOnClickListener = new OnClickListenerImpl7()) : (mHandlersOnBackClickAndroidViewViewOnClickListener)).setValue(handlers));
                    // read handlers::onArcRuleClick
                    handlersOnArcRuleClickAndroidViewViewOnClickListener = (((mHandlersOnArcRuleClickAndroidViewViewOnClickListener == null) ? (mHandlersOnArcRuleClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : (mHandlersOnArcRuleClickAndroidViewViewOnClickListener)).setValue(handlers));
                    // read handlers::onMessageClick
                    handlersOnMessageClickAndroidViewViewOnClickListener = (((mHandlersOnMessageClickAndroidViewViewOnClickListener == null) ? (mHandlersOnMessageClickAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : (mHandlersOnMessageClickAndroidViewViewOnClickListener)).setValue(handlers));
                    // read handlers::onCatchGhostClick
                    handlersOnCatchGhostClickAndroidViewViewOnClickListener = (((mHandlersOnCatchGhostClickAndroidViewViewOnClickListener == null) ? (mHandlersOnCatchGhostClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : (mHandlersOnCatchGhostClickAndroidViewViewOnClickListener)).setValue(handlers));
                    // read handlers::onDropClick
                    handlersOnDropClickAndroidViewViewOnClickListener = (((mHandlersOnDropClickAndroidViewViewOnClickListener == null) ? (mHandlersOnDropClickAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : (mHandlersOnDropClickAndroidViewViewOnClickListener)).setValue(handlers));
                }
        }

        // Listeners are set again on every qualifying pass, even when the wrapper instance is
        // unchanged. Setting a non-null listener also makes the view clickable.
        if ((dirtyFlags & 0x3L) != 0) {
            this.btnChangeRooms.setOnClickListener(handlersOnCatchDollClickAndroidViewViewOnClickListener);
            this.btnCatchGhost.setOnClickListener(handlersOnCatchGhostClickAndroidViewViewOnClickListener);
            this.btnCatchRecord.setOnClickListener(handlersOnMonsterRecordClickAndroidViewViewOnClickListener);
            this.c.setOnClickListener(handlersOnShowControlsClickAndroidViewViewOnClickListener);
            // The action buttons share one listener instance; onActionClick tells them apart by id.
            this.a.setOnClickListener(handlersOnActionClickAndroidViewViewOnClickListener);
            this.b.setOnClickListener(handlersOnActionClickAndroidViewViewOnClickListener);
            this.d.setOnClickListener(handlersOnActionClickAndroidViewViewOnClickListener);
            this.drop.setOnClickListener(handlersOnActionClickAndroidViewViewOnClickListener);
            // The three drop-count views share one listener instance; onDropClick reads the count
            // from the view id.
            this.drop5.setOnClickListener(handlersOnDropClickAndroidViewViewOnClickListener);
            this.drop10.setOnClickListener(handlersOnDropClickAndroidViewViewOnClickListener);
            this.drop20.setOnClickListener(handlersOnDropClickAndroidViewViewOnClickListener);
            // These four views have no superclass field, so this binding is the only place where
            // their click handling is wired.
            this.mboundView1.setOnClickListener(handlersOnArcRuleClickAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(handlersOnBackClickAndroidViewViewOnClickListener);
            this.mboundView5.setOnClickListener(handlersOnTopupClickAndroidViewViewOnClickListener);
            this.mboundView6.setOnClickListener(handlersOnMessageClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Wrapper attached to btnCatchGhost. value is the handler it forwards to; setValue
         * replaces it on each qualifying pass.
         */
        private com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity.ViewEventHandler value;
        /**
         * Returns the wrapper itself for a non-null handler and null otherwise, so the caller
         * attaches no listener rather than one with no handler behind it.
         */
        public OnClickListenerImpl setValue(com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity.ViewEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Passes the clicked view through unchanged, so the handler receives the exact view
            // that fired.
            this.value.onCatchGhostClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onTopupClick. The cached instance lives in
     * mHandlersOnTopupClickAndroidViewViewOnClickListener and is attached to mboundView5.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity.ViewEventHandler value;
        public OnClickListenerImpl1 setValue(com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity.ViewEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.onTopupClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onArcRuleClick. It is attached only to mboundView1.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity.ViewEventHandler value;
        public OnClickListenerImpl2 setValue(com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity.ViewEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.onArcRuleClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onMessageClick. It is attached only to mboundView6.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity.ViewEventHandler value;
        public OnClickListenerImpl3 setValue(com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity.ViewEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.onMessageClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onDropClick. One cached instance serves drop5, drop10 and
     * drop20, so replacing its handler updates all three views at once.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity.ViewEventHandler value;
        public OnClickListenerImpl4 setValue(com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity.ViewEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.onDropClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onShowControlsClick. It is attached only to the view held in
     * field c.
     */
    public static class OnClickListenerImpl5 implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity.ViewEventHandler value;
        public OnClickListenerImpl5 setValue(com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity.ViewEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.onShowControlsClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onActionClick. One cached instance is shared by a, b, d and
     * drop, and the handler receives whichever of them was clicked.
     */
    public static class OnClickListenerImpl6 implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity.ViewEventHandler value;
        public OnClickListenerImpl6 setValue(com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity.ViewEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.onActionClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onBackClick. It is attached only to mboundView4.
     */
    public static class OnClickListenerImpl7 implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity.ViewEventHandler value;
        public OnClickListenerImpl7 setValue(com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity.ViewEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.onBackClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onCatchDollClick. executeBindings attaches it to btnChangeRooms.
     */
    public static class OnClickListenerImpl8 implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity.ViewEventHandler value;
        public OnClickListenerImpl8 setValue(com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity.ViewEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            this.value.onCatchDollClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onMonsterRecordClick. It is attached only to btnCatchRecord.
     */
    public static class OnClickListenerImpl9 implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity.ViewEventHandler value;
        public OnClickListenerImpl9 setValue(com.drabenix.wawaji.mvp.view.acitvity.GameRoomActivity.ViewEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // The handler's onMonsterRecordClick receives the clicked view, here always the
            // btnCatchRecord view.
            this.value.onMonsterRecordClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
