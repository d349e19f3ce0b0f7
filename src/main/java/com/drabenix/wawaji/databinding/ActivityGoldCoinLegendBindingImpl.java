/*
 * Binds the gold coin legend screen's layout to a GoldCoinLegendActivity.ButtonHandler by putting
 * click listeners on seven of its views. The static id table gives each view that has only an id a
 * slot in the array that mapBindings fills. The private constructor then passes those slots to the
 * base binding, tags the root and schedules a first bind. setHandlers and invalidateAll set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * object's lock and attaches lazily built listener stubs, each of which forwards a click to one
 * handler method.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.activities.GoldCoinLegendActivity;

public class ActivityGoldCoinLegendBindingImpl extends ActivityGoldCoinLegendBinding  {

    /**
     * Null because the layout declares no included layouts to bind.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives each view that has only an id its slot in the bindings array. Slots 0 to 7 are not
     * listed here; they hold the root and the seven views cleared of tags in the constructor.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slot numbers run from 8 to 57, so with the 58-slot array passed to mapBindings every
        // index from 0 to 57 has an owner.
        sViewsWithIds.put(R.id.layoutVideo, 8);
        sViewsWithIds.put(R.id.node_player_view, 9);
        sViewsWithIds.put(R.id.upperBg, 10);
        sViewsWithIds.put(R.id.underBg, 11);
        sViewsWithIds.put(R.id.top_layout, 12);
        sViewsWithIds.put(R.id.close, 13);
        sViewsWithIds.put(R.id.signal, 14);
        sViewsWithIds.put(R.id.delay, 15);
        sViewsWithIds.put(R.id.watcher_list, 16);
        sViewsWithIds.put(R.id.watcher_number, 17);
        sViewsWithIds.put(R.id.player_portrait, 18);
        sViewsWithIds.put(R.id.vip_mark, 19);
        sViewsWithIds.put(R.id.player_wait, 20);
        sViewsWithIds.put(R.id.ivNoPlayer, 21);
        sViewsWithIds.put(R.id.tvPlayerStatus, 22);
        sViewsWithIds.put(R.id.layoutCountDown, 23);
        sViewsWithIds.put(R.id.tvCountDown, 24);
        sViewsWithIds.put(R.id.ivSettle, 25);
        sViewsWithIds.put(R.id.tvCoinsCount, 26);
        sViewsWithIds.put(R.id.layoutOpt, 27);
        sViewsWithIds.put(R.id.layoutGameSound, 28);
        sViewsWithIds.put(R.id.cbGameSound, 29);
        sViewsWithIds.put(R.id.ivStartGame, 30);
        sViewsWithIds.put(R.id.layoutGaming, 31);
        sViewsWithIds.put(R.id.layoutDoubleScore, 32);
        sViewsWithIds.put(R.id.ivDoubleScore, 33);
        sViewsWithIds.put(R.id.layoutDropCoin, 34);
        sViewsWithIds.put(R.id.ivDropCoin, 35);
        sViewsWithIds.put(R.id.drop_left_count, 36);
        sViewsWithIds.put(R.id.layout_drop_count, 37);
        sViewsWithIds.put(R.id.layoutLocking, 38);
        sViewsWithIds.put(R.id.tvLockStatus, 39);
        sViewsWithIds.put(R.id.layoutAutoFire, 40);
        sViewsWithIds.put(R.id.cbAutoFire, 41);
        sViewsWithIds.put(R.id.tvAutoFirCountDown, 42);
        sViewsWithIds.put(R.id.ivLeft, 43);
        sViewsWithIds.put(R.id.deliverLine, 44);
        sViewsWithIds.put(R.id.ivRight, 45);
        sViewsWithIds.put(R.id.layoutLastFiveMin, 46);
        sViewsWithIds.put(R.id.lottie_countdown, 47);
        sViewsWithIds.put(R.id.tvCountDownDesc, 48);
        sViewsWithIds.put(R.id.tvRule, 49);
        sViewsWithIds.put(R.id.tvTouchToShoot, 50);
        sViewsWithIds.put(R.id.notify_layout, 51);
        sViewsWithIds.put(R.id.notify, 52);
        sViewsWithIds.put(R.id.maintance, 53);
        sViewsWithIds.put(R.id.content, 54);
        sViewsWithIds.put(R.id.dot1, 55);
        sViewsWithIds.put(R.id.dot2, 56);
        sViewsWithIds.put(R.id.dot3, 57);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // variables
    @Nullable
    private TopUpClickListener mHandlersOnTopUpClickAndroidViewViewOnClickListener;
    /**
     * Each listener field caches one stub across rebinds, so a new handler only changes the stub's
     * target and no new listener is allocated.
     */
    @Nullable
    private DropClickListener mHandlersOnDropClickAndroidViewViewOnClickListener;
    @Nullable
    private NetworkFailClickListener mHandlersOnNetworkFailClickAndroidViewViewOnClickListener;
    @Nullable
    private PanelToggleListener mHandlersOnPanelToggleAndroidViewViewOnClickListener;
    @Nullable
    private RuleClickListener mHandlersOnRuleClickAndroidViewViewOnClickListener;

    /**
     * mapBindings walks the inflated tree under root and returns 58 view references, indexed by
     * the binding tags and by the id table above.
     */
    public ActivityGoldCoinLegendBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 58, sIncludes, sViewsWithIds));
    }
    /**
     * Casts each slot to the view type the base class expects, in the base constructor's parameter
     * order. The 0 means there are no observable fields to watch, which matches onFieldChange
     * returning false.
     */
    private ActivityGoldCoinLegendBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckBox) bindings[41]
            , (android.widget.CheckBox) bindings[29]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[44]
            , (android.widget.TextView) bindings[55]
            , (android.widget.TextView) bindings[56]
            , (android.widget.TextView) bindings[57]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[36]
            , (android.widget.ImageView) bindings[33]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.ImageView) bindings[21]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[25]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.RelativeLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[34]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[38]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[8]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[53]
            , (com.drabenix.wawaji.widget.LotoNodePlayerView) bindings[9]
            , (android.widget.TextView) bindings[52]
            , (android.widget.LinearLayout) bindings[51]
            , (com.drabenix.wawaji.widget.ImageWithFrameView) bindings[18]
            , (android.widget.FrameLayout) bindings[20]
            , (android.widget.ImageView) bindings[14]
            , (android.widget.LinearLayout) bindings[12]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[42]
            , (com.robinhood.ticker.TickerView) bindings[26]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[24]
            , (android.widget.TextView) bindings[48]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[22]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[49]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[50]
            , (android.view.View) bindings[11]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[19]
            , (androidx.recyclerview.widget.RecyclerView) bindings[16]
            , (android.widget.TextView) bindings[17]
            );
        // Binding tags are needed only while mapBindings locates views, so they are cleared from
        // the seven tagged views and from the root.
        this.secondDropOption.setTag(null);
        this.thirdDropOption.setTag(null);
        this.firstDropOption.setTag(null);
        this.ivPanelToggle.setTag(null);
        this.panelVipItem.setTag(null);
        this.panelSecondItem.setTag(null);
        this.panelThirdItem.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root view; invalidateAll then schedules the first
        // executeBindings pass.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Assigns bit 0x2 rather than OR-ing it in. Because executeBindings tests the combined mask
     * 0x3, either bit alone triggers a full reattachment of every listener.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from a setHandlers or invalidateAll call until the next executeBindings clears the
     * bits.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Generic setter called with a variable id: 3 is the only id accepted and is routed to
     * setHandlers. Any other id leaves state untouched and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (3 == variableId) {
            setHandlers((com.drabenix.wawaji.activities.GoldCoinLegendActivity.ButtonHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler, sets bit 0x1, notifies observers of property 3 and requests a rebind.
     * The views get their listeners only when executeBindings runs. A null handler is accepted and
     * makes the next bind detach all seven listeners.
     */
    @Override
    public void setHandlers(@Nullable com.drabenix.wawaji.activities.GoldCoinLegendActivity.ButtonHandler Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * No observable fields are registered, so nothing can mark this binding dirty through a field
     * change.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies the dirty bits and zeroes them inside the lock, so a setHandlers call made during the
     * bind sets fresh bits and leads to another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local so that both blocks below use the same handler.
        com.drabenix.wawaji.activities.GoldCoinLegendActivity.ButtonHandler handlers = mHandlers;
        TopUpClickListener handlersOnTopUpClickAndroidViewViewOnClickListener = null;
        DropClickListener handlersOnDropClickAndroidViewViewOnClickListener = null;
        NetworkFailClickListener handlersOnNetworkFailClickAndroidViewViewOnClickListener = null;
        PanelToggleListener handlersOnPanelToggleAndroidViewViewOnClickListener = null;
        RuleClickListener handlersOnRuleClickAndroidViewViewOnClickListener = null;

        // True when either bit is set. For example, dirty 0x1 from setHandlers gives 0x1 & 0x3 =
        // 1, so the listeners are recomputed.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null handler this block is skipped and all five locals stay null, so the
                // setOnClickListener calls below remove the views' listeners.
                if (handlers != null) {
                    // read handlers::onTopUpClick
                    handlersOnTopUpClickAndroidViewViewOnClickListener = ((mHandlersOnTopUpClickAndroidViewViewOnClickListener == null) ? (mHandlersOnTopUpClickAndroidViewViewOnClickListener = new TopUpClickListener()) : mHandlersOnTopUpClickAndroidViewViewOnClickListener).setValue(handlers);
                    // read handlers::onDropClick
                    handlersOnDropClickAndroidViewViewOnClickListener = ((mHandlersOnDropClickAndroidViewViewOnClickListener == null) ? (mHandlersOnDropClickAndroidViewViewOnClickListener = new DropClickListener()) : mHandlersOnDropClickAndroidViewViewOnClickListener).setValue(handlers);
                    // read handlers::onNetworkFailClick
                    handlersOnNetworkFailClickAndroidViewViewOnClickListener = ((mHandlersOnNetworkFailClickAndroidViewViewOnClickListener == null) ? (mHandlersOnNetworkFailClickAndroidViewViewOnClickListener = new NetworkFailClickListener()) : mHandlersOnNetworkFailClickAndroidViewViewOnClickListener).setValue(handlers);
                    // read handlers::onPanelToggle
                    handlersOnPanelToggleAndroidViewViewOnClickListener = ((mHandlersOnPanelToggleAndroidViewViewOnClickListener == null) ? (mHandlersOnPanelToggleAndroidViewViewOnClickListener = new PanelToggleListener()) : mHandlersOnPanelToggleAndroidViewViewOnClickListener).setValue(handlers);
                    // read handlers::onRuleClick
                    handlersOnRuleClickAndroidViewViewOnClickListener = ((mHandlersOnRuleClickAndroidViewViewOnClickListener == null) ? (mHandlersOnRuleClickAndroidViewViewOnClickListener = new RuleClickListener()) : mHandlersOnRuleClickAndroidViewViewOnClickListener).setValue(handlers);
                }

        }
        // Uses the same mask as the block above, so views are updated exactly when their listeners
        // were recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            // The three drop options share one stub, and onDropClick receives whichever view was
            // clicked as its argument.
            this.secondDropOption.setOnClickListener(handlersOnDropClickAndroidViewViewOnClickListener);
            this.thirdDropOption.setOnClickListener(handlersOnDropClickAndroidViewViewOnClickListener);
            this.firstDropOption.setOnClickListener(handlersOnDropClickAndroidViewViewOnClickListener);
            this.ivPanelToggle.setOnClickListener(handlersOnPanelToggleAndroidViewViewOnClickListener);
            // panelVipItem goes to onTopUpClick, panelSecondItem to onNetworkFailClick and
            // panelThirdItem to onRuleClick.
            this.panelVipItem.setOnClickListener(handlersOnTopUpClickAndroidViewViewOnClickListener);
            this.panelSecondItem.setOnClickListener(handlersOnNetworkFailClickAndroidViewViewOnClickListener);
            this.panelThirdItem.setOnClickListener(handlersOnRuleClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class RuleClickListener implements android.view.View.OnClickListener{
        /**
         * Target handler, assigned through setValue during executeBindings.
         */
        private GoldCoinLegendActivity.ButtonHandler value;
        /**
         * Returns null for a null handler so the caller ends up with no listener; otherwise
         * returns this same instance so it can be reused.
         */
        public RuleClickListener setValue(GoldCoinLegendActivity.ButtonHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view unchanged to the handler's onRuleClick.
            this.value.onRuleClick(arg0); 
        }
    }
    /**
     * Same pattern as RuleClickListener, forwarding clicks to onPanelToggle and used for
     * ivPanelToggle.
     */
    public static class PanelToggleListener implements android.view.View.OnClickListener{
        private GoldCoinLegendActivity.ButtonHandler value;
        public PanelToggleListener setValue(GoldCoinLegendActivity.ButtonHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPanelToggle(arg0); 
        }
    }
    /**
     * Same pattern, forwarding clicks to onNetworkFailClick and used for panelSecondItem.
     */
    public static class NetworkFailClickListener implements android.view.View.OnClickListener{
        private GoldCoinLegendActivity.ButtonHandler value;
        public NetworkFailClickListener setValue(GoldCoinLegendActivity.ButtonHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onNetworkFailClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding clicks to onDropClick and shared by the three drop option views.
     */
    public static class DropClickListener implements android.view.View.OnClickListener{
        private GoldCoinLegendActivity.ButtonHandler value;
        public DropClickListener setValue(GoldCoinLegendActivity.ButtonHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDropClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding clicks to onTopUpClick and used for panelVipItem.
     */
    public static class TopUpClickListener implements android.view.View.OnClickListener{
        private GoldCoinLegendActivity.ButtonHandler value;
        public TopUpClickListener setValue(GoldCoinLegendActivity.ButtonHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onTopUpClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
