/*
 * Binds the personal-center layout's views to a user record and a set of click handlers. The
 * constructor maps the inflated view tree into 46 slots, passes most of them to the superclass,
 * keeps five for itself and schedules a full bind. setUser and setHandlers, called directly or
 * through setVariable, store the value, set a bit in the shared dirty-flag word under a lock and
 * request a rebind. executeBindings later reads and clears that word and updates only the views
 * whose bits are set: the user bit drives the ticket and coin values, and the handlers bit drives
 * the click listeners, each a small cached object that forwards to one handler method.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;

/**
 * All view wiring and value pushing happens in executeBindings, driven by mDirtyFlags; the setters
 * only record state and ask for a rebind.
 */
public class ActivityPersonalCenterBindingImpl extends ActivityPersonalCenterBinding  {

    /**
     * Null means the layout has no included sub-layouts to map.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view id resources to slot indices in the bindings array built by mapBindings.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Only slots 22 to 45 are registered by id here; slots 0 to 21 are not in this table, and
        // mapBindings fills them from the layout's binding tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutTitle, 22);
        sViewsWithIds.put(R.id.notification_red_point, 23);
        sViewsWithIds.put(R.id.tvName, 24);
        sViewsWithIds.put(R.id.tvID, 25);
        sViewsWithIds.put(R.id.tvRealNameTag, 26);
        sViewsWithIds.put(R.id.tvSign, 27);
        sViewsWithIds.put(R.id.layoutCoins, 28);
        sViewsWithIds.put(R.id.tvVipMark, 29);
        sViewsWithIds.put(R.id.ivVipMark, 30);
        sViewsWithIds.put(R.id.tv_vip_type, 31);
        sViewsWithIds.put(R.id.ivMore, 32);
        sViewsWithIds.put(R.id.layout_bar, 33);
        sViewsWithIds.put(R.id.layout_settings, 34);
        sViewsWithIds.put(R.id.ivPurchaseNote, 35);
        sViewsWithIds.put(R.id.ivPurchaseCoins, 36);
        sViewsWithIds.put(R.id.ivMyAward, 37);
        sViewsWithIds.put(R.id.ivMyOrder, 38);
        sViewsWithIds.put(R.id.ivChargeHistory, 39);
        sViewsWithIds.put(R.id.iv_invite_get, 40);
        sViewsWithIds.put(R.id.iv_invite_set, 41);
        sViewsWithIds.put(R.id.ivMyAddress, 42);
        sViewsWithIds.put(R.id.iv_young, 43);
        sViewsWithIds.put(R.id.iv_notice, 44);
        sViewsWithIds.put(R.id.iv_service, 45);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    /**
     * Slots 0, 1, 2, 4 and 5 are kept here rather than passed to the superclass, because
     * executeBindings writes to them directly.
     */
    @NonNull
    private final android.widget.ImageView avatarView2;
    @NonNull
    private final android.widget.ImageView logoView;
    @NonNull
    private final com.drabenix.wawaji.widget.KeyValueView ticketsView;
    @NonNull
    private final com.drabenix.wawaji.widget.KeyValueView coinsView;
    // listeners
    private OrderClickListener orderClickListener;
    private SignClickListener signClickListener;
    private MoreClickListener moreClickListener;
    private ItemClickListener itemClickListener;
    private ProfileClickListener profileClickListener;
    private SettingsClickListener settingsClickListener;
    private AddressClickListener addressClickListener;
    private InviteClickListener inviteClickListener;
    private ChildClickListener childClickListener;
    private TitleClickListener titleClickListener;
    private AwardClickListener awardClickListener;
    private BackClickListener backClickListener;
    private PurchaseClickListener purchaseClickListener;
    private NoticeClickListener noticeClickListener;
    private YoungClickListener youngClickListener;
    private ChargeClickListener chargeClickListener;
    private VipClickListener vipClickListener;
    private CoinsClickListener coinsClickListener;
    private ServiceClickListener serviceClickListener;

    /**
     * The 46 passed to mapBindings is the slot count, covering indices 0 to 45, the highest index
     * used by sViewsWithIds and the casts below.
     */
    public ActivityPersonalCenterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Every cast in the private constructor depends on mapBindings putting each view at its
        // fixed index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 46, sIncludes, sViewsWithIds));
    }
    private ActivityPersonalCenterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 is the count of observed local fields, which agrees with onFieldChange always
        // returning false. The argument order must match the superclass constructor exactly,
        // because a swapped index would fail with a ClassCastException or bind the wrong view.
        super(bindingComponent, root, 0
            , (com.drabenix.wawaji.widget.ImageWithFrameView) bindings[3]
            , (android.widget.ImageView) bindings[39]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[41]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[37]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[44]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.LinearLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[16]
            , (android.widget.LinearLayout) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.FrameLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[7]
            , (android.widget.RelativeLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (android.view.View) bindings[23]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (android.widget.TextView) bindings[29]
            , (android.widget.TextView) bindings[31]
            );
        // Clearing the tags once the views are found drops the binding markers, so the views no
        // longer carry them.
        this.avatarView.setTag(null);
        this.layoutProfile.setTag(null);
        this.layoutWallet.setTag(null);
        this.layoutMyOrders.setTag(null);
        this.layoutAddress.setTag(null);
        this.layoutFeedback.setTag(null);
        this.layoutSetting.setTag(null);
        this.layoutInvite.setTag(null);
        this.layoutService.setTag(null);
        this.layoutAbout.setTag(null);
        this.layoutCoupon.setTag(null);
        this.layoutRecord.setTag(null);
        this.layoutLevel.setTag(null);
        this.layoutBottom.setTag(null);
        this.layoutExtra.setTag(null);
        this.layoutVip.setTag(null);
        this.layoutTop.setTag(null);
        // The root view is slot 0.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.avatarView2 = (android.widget.ImageView) bindings[1];
        this.avatarView2.setTag(null);
        this.logoView = (android.widget.ImageView) bindings[2];
        this.logoView.setTag(null);
        this.ticketsView = (com.drabenix.wawaji.widget.KeyValueView) bindings[4];
        this.ticketsView.setTag(null);
        this.coinsView = (com.drabenix.wawaji.widget.KeyValueView) bindings[5];
        this.coinsView.setTag(null);
        // Links the root view to this binding so it can be retrieved from the view later.
        setRootTag(root);
        // Must run last, after all fields are assigned, because the bind it schedules touches
        // every view field.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of ORing, because bit 0x4 alone falls inside both the 0x5
                // and 0x6 masks in executeBindings and so forces every section to run. It also
                // replaces the all-ones initial value of mDirtyFlags.
                mDirtyFlags = 0x4L;
        }
        // The bind is deferred, not run here, so several setter calls before the next frame
        // collapse into one executeBindings pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The flags are read under the same lock the setters and executeBindings use, so a flag
        // set on another thread is seen.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Variable id 7 is the user and 3 is the handlers, the same ids passed to
     * notifyPropertyChanged below. Any other id leaves state untouched and returns false, so
     * callers can tell the variable is not part of this layout. A wrong object type for a known id
     * throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (7 == variableId) {
            setUser((com.drabenix.wawaji.network.data.UserBean) variable);
        }
        else if (3 == variableId) {
            setHandlers((com.drabenix.wawaji.activities.PersonalCenterActivity.ClickHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setUser(@Nullable com.drabenix.wawaji.network.data.UserBean User) {
        // The field is written before the flag is set, so the bind that the flag triggers reads
        // the new value.
        this.mUser = User;
        synchronized(this) {
            // Bit 0x1 marks only the user-dependent section dirty, so listeners are not rebuilt
            // when just the user changes.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        // Null is accepted; the next bind then shows 0 for tickets and coins.
        super.requestRebind();
    }
    @Override
    public void setHandlers(@Nullable com.drabenix.wawaji.activities.PersonalCenterActivity.ClickHandlers Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // Bit 0x2 limits the next bind to reattaching click listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        // A null handlers value removes every click listener on the next bind.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so changes made inside an already set UserBean do not
        // update the views until setUser is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step, so a setter that runs during the rest
        // of this bind sets its bit again and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults of 0 are what the ticket and coin views show when the user is null.
        long user_coins = 0;
        long tickets = 0;
        // Fields are read once into locals, so the whole pass uses one consistent user and
        // handlers pair even if a setter replaces them mid-bind.
        com.drabenix.wawaji.network.data.UserBean user = mUser;
        com.drabenix.wawaji.activities.PersonalCenterActivity.ClickHandlers handlers = mHandlers;
        OrderClickListener handlersOnChangeInfoAndroidViewViewOnClickListener = null;
        SignClickListener handlersOnNoticeAndroidViewViewOnClickListener = null;
        MoreClickListener handlersOnPrizeAndroidViewViewOnClickListener = null;
        ItemClickListener handlersOnAddressAndroidViewViewOnClickListener = null;
        ProfileClickListener handlersOnOrderAndroidViewViewOnClickListener = null;
        SettingsClickListener handlersOnCoinsAndroidViewViewOnClickListener = null;
        AddressClickListener handlersOnTopUpAndroidViewViewOnClickListener = null;
        InviteClickListener handlersOnTaskCenterAndroidViewViewOnClickListener = null;
        ChildClickListener handlersOnPrizeItemAndroidViewViewOnClickListener = null;
        TitleClickListener handlersOnBackAndroidViewViewOnClickListener = null;
        AwardClickListener handlersOnServiceAndroidViewViewOnClickListener = null;
        BackClickListener handlersOnMedalAndroidViewViewOnClickListener = null;
        PurchaseClickListener handlersOnVipAndroidViewViewOnClickListener = null;
        NoticeClickListener handlersOnYoungModeAndroidViewViewOnClickListener = null;
        YoungClickListener handlersOnJackpotAndroidViewViewOnClickListener = null;
        ChargeClickListener handlersOnVerifyAndroidViewViewOnClickListener = null;
        VipClickListener handlersOnMessageAndroidViewViewOnClickListener = null;
        CoinsClickListener handlersOnInviteAndroidViewViewOnClickListener = null;
        ServiceClickListener handlersOnEggTopUpAndroidViewViewOnClickListener = null;

        // For example, after only setUser the flags are 0x1: 0x1 & 0x5 is non-zero, so coins and
        // tickets are read, while 0x1 & 0x6 is 0, so listeners stay as they are. After
        // invalidateAll the flags are 0x4, and both masks match.
        if (((dirtyFlags & 0x5L) != 0) && (user != null)) {
            // read user.coins
            user_coins = user.getCoins();
            // read user.tickets
            tickets = user.getTickets();
        }
        // When handlers is null this block is skipped, so every listener local stays null and the
        // block below clears all click listeners. Each cached listener's setValue retargets it to
        // the current handlers object and returns itself.
        if (((dirtyFlags & 0x6L) != 0) && (handlers != null)) {
            // read handlers::onEggTopUpClick
            handlersOnEggTopUpAndroidViewViewOnClickListener = (((serviceClickListener == null) ? (serviceClickListener = new ServiceClickListener()) : serviceClickListener).setValue(handlers));
            // read handlers::onInviteClick
            handlersOnInviteAndroidViewViewOnClickListener = (((coinsClickListener == null) ? (coinsClickListener = new CoinsClickListener()) : coinsClickListener).setValue(handlers));
            // read handlers::onMessageClick
            handlersOnMessageAndroidViewViewOnClickListener = (((vipClickListener == null) ? (vipClickListener = new VipClickListener()) : vipClickListener).setValue(handlers));
            // read handlers::onVerifyClick
            handlersOnVerifyAndroidViewViewOnClickListener = (((chargeClickListener == null) ? (chargeClickListener = new ChargeClickListener()) : chargeClickListener).setValue(handlers));
            // read handlers::onJackpotClick
            handlersOnJackpotAndroidViewViewOnClickListener = (((youngClickListener == null) ? (youngClickListener = new YoungClickListener()) : youngClickListener).setValue(handlers));
            // read handlers::onYoungModeClick
            handlersOnYoungModeAndroidViewViewOnClickListener = (((noticeClickListener == null) ? (noticeClickListener = new NoticeClickListener()) : noticeClickListener).setValue(handlers));
            // read handlers::onVipClick
            handlersOnVipAndroidViewViewOnClickListener = (((purchaseClickListener == null) ? (purchaseClickListener = new PurchaseClickListener()) : purchaseClickListener).setValue(handlers));
            // read handlers::onMedalClick
            handlersOnMedalAndroidViewViewOnClickListener = (((backClickListener == null) ? (backClickListener = new BackClickListener()) : backClickListener).setValue(handlers));
            // read handlers::onServiceClick
            handlersOnServiceAndroidViewViewOnClickListener = (((awardClickListener == null) ? (awardClickListener = new AwardClickListener()) : awardClickListener).setValue(handlers));
            // read handlers::onBackClick
            handlersOnBackAndroidViewViewOnClickListener = (((titleClickListener == null) ? (titleClickListener = new TitleClickListener()) : titleClickListener).setValue(handlers));
            // read handlers::onPrizeItemClick
            handlersOnPrizeItemAndroidViewViewOnClickListener = (((childClickListener == null) ? (childClickListener = new ChildClickListener()) : childClickListener).setValue(handlers));
            // read handlers::onTaskCenterClick
            handlersOnTaskCenterAndroidViewViewOnClickListener = (((inviteClickListener == null) ? (inviteClickListener = new InviteClickListener()) : inviteClickListener).setValue(handlers));
            // read handlers::onTopUpClick
            handlersOnTopUpAndroidViewViewOnClickListener = (((addressClickListener == null) ? (addressClickListener = new AddressClickListener()) : addressClickListener).setValue(handlers));
            // read handlers::onCoinsClick
            handlersOnCoinsAndroidViewViewOnClickListener = (((settingsClickListener == null) ? (settingsClickListener = new SettingsClickListener()) : settingsClickListener).setValue(handlers));
            // read handlers::onOrderClick
            handlersOnOrderAndroidViewViewOnClickListener = (((profileClickListener == null) ? (profileClickListener = new ProfileClickListener()) : profileClickListener).setValue(handlers));
            // read handlers::onAddressClick
            handlersOnAddressAndroidViewViewOnClickListener = (((itemClickListener == null) ? (itemClickListener = new ItemClickListener()) : itemClickListener).setValue(handlers));
            // read handlers::onPrizeClick
            handlersOnPrizeAndroidViewViewOnClickListener = (((moreClickListener == null) ? (moreClickListener = new MoreClickListener()) : moreClickListener).setValue(handlers));
            // read handlers::onNoticeClick
            handlersOnNoticeAndroidViewViewOnClickListener = (((signClickListener == null) ? (signClickListener = new SignClickListener()) : signClickListener).setValue(handlers));
            // read handlers::onChangeInfoClick
            handlersOnChangeInfoAndroidViewViewOnClickListener = (((orderClickListener == null) ? (orderClickListener = new OrderClickListener()) : orderClickListener).setValue(handlers));
        }

        // This runs even when handlers is null, which detaches the old listeners. The same
        // instance goes to two views in two cases: onTopUpClick serves layoutCoupon and
        // ticketsView, and onCoinsClick serves layoutAbout and coinsView.
        if ((dirtyFlags & 0x6L) != 0) {
            this.avatarView.setOnClickListener(handlersOnOrderAndroidViewViewOnClickListener);
            this.layoutProfile.setOnClickListener(handlersOnNoticeAndroidViewViewOnClickListener);
            this.layoutWallet.setOnClickListener(handlersOnPrizeItemAndroidViewViewOnClickListener);
            this.layoutMyOrders.setOnClickListener(handlersOnServiceAndroidViewViewOnClickListener);
            this.layoutAddress.setOnClickListener(handlersOnAddressAndroidViewViewOnClickListener);
            this.layoutFeedback.setOnClickListener(handlersOnMessageAndroidViewViewOnClickListener);
            this.layoutSetting.setOnClickListener(handlersOnInviteAndroidViewViewOnClickListener);
            this.layoutInvite.setOnClickListener(handlersOnYoungModeAndroidViewViewOnClickListener);
            this.layoutService.setOnClickListener(handlersOnChangeInfoAndroidViewViewOnClickListener);
            this.layoutAbout.setOnClickListener(handlersOnCoinsAndroidViewViewOnClickListener);
            this.layoutCoupon.setOnClickListener(handlersOnTopUpAndroidViewViewOnClickListener);
            this.layoutRecord.setOnClickListener(handlersOnMedalAndroidViewViewOnClickListener);
            this.layoutLevel.setOnClickListener(handlersOnEggTopUpAndroidViewViewOnClickListener);
            this.layoutBottom.setOnClickListener(handlersOnPrizeAndroidViewViewOnClickListener);
            this.layoutExtra.setOnClickListener(handlersOnVerifyAndroidViewViewOnClickListener);
            this.layoutVip.setOnClickListener(handlersOnVipAndroidViewViewOnClickListener);
            this.layoutTop.setOnClickListener(handlersOnTaskCenterAndroidViewViewOnClickListener);
            this.avatarView2.setOnClickListener(handlersOnJackpotAndroidViewViewOnClickListener);
            this.logoView.setOnClickListener(handlersOnBackAndroidViewViewOnClickListener);
            this.ticketsView.setOnClickListener(handlersOnTopUpAndroidViewViewOnClickListener);
            this.coinsView.setOnClickListener(handlersOnCoinsAndroidViewViewOnClickListener);
        }
        // This runs for a null user too, which resets both views to 0 instead of leaving stale
        // numbers.
        if ((dirtyFlags & 0x5L) != 0) {
            // Both values are passed as long, taken from the user's getTickets and getCoins.
            this.ticketsView.setValue(tickets);
            this.coinsView.setValue(user_coins);
        }
    }
    // Listener Stub Implementations
    public static class OrderClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.PersonalCenterActivity.ClickHandlers value;
        public OrderClickListener setValue(com.drabenix.wawaji.activities.PersonalCenterActivity.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onChangeInfoClick(arg0); 
        }
    }
    /**
     * Calls onNoticeClick and is attached to layoutProfile.
     */
    public static class SignClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.PersonalCenterActivity.ClickHandlers value;
        public SignClickListener setValue(com.drabenix.wawaji.activities.PersonalCenterActivity.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onNoticeClick(arg0); 
        }
    }
    /**
     * Calls onPrizeClick and is attached to layoutBottom.
     */
    public static class MoreClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.PersonalCenterActivity.ClickHandlers value;
        public MoreClickListener setValue(com.drabenix.wawaji.activities.PersonalCenterActivity.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPrizeClick(arg0); 
        }
    }
    /**
     * Calls onAddressClick and is attached to layoutAddress.
     */
    public static class ItemClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.PersonalCenterActivity.ClickHandlers value;
        public ItemClickListener setValue(com.drabenix.wawaji.activities.PersonalCenterActivity.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAddressClick(arg0); 
        }
    }
    /**
     * Calls onOrderClick and is attached to avatarView.
     */
    public static class ProfileClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.PersonalCenterActivity.ClickHandlers value;
        public ProfileClickListener setValue(com.drabenix.wawaji.activities.PersonalCenterActivity.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onOrderClick(arg0); 
        }
    }
    /**
     * Calls onCoinsClick and is attached to both layoutAbout and coinsView.
     */
    public static class SettingsClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.PersonalCenterActivity.ClickHandlers value;
        public SettingsClickListener setValue(com.drabenix.wawaji.activities.PersonalCenterActivity.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCoinsClick(arg0); 
        }
    }
    /**
     * Calls onTopUpClick and is attached to both layoutCoupon and ticketsView.
     */
    public static class AddressClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.PersonalCenterActivity.ClickHandlers value;
        public AddressClickListener setValue(com.drabenix.wawaji.activities.PersonalCenterActivity.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onTopUpClick(arg0); 
        }
    }
    /**
     * Calls onTaskCenterClick and is attached to layoutTop.
     */
    public static class InviteClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.PersonalCenterActivity.ClickHandlers value;
        public InviteClickListener setValue(com.drabenix.wawaji.activities.PersonalCenterActivity.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onTaskCenterClick(arg0); 
        }
    }
    /**
     * Calls onPrizeItemClick and is attached to layoutWallet.
     */
    public static class ChildClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.PersonalCenterActivity.ClickHandlers value;
        public ChildClickListener setValue(com.drabenix.wawaji.activities.PersonalCenterActivity.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPrizeItemClick(arg0); 
        }
    }
    /**
     * Calls onBackClick and is attached to logoView.
     */
    public static class TitleClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.PersonalCenterActivity.ClickHandlers value;
        public TitleClickListener setValue(com.drabenix.wawaji.activities.PersonalCenterActivity.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBackClick(arg0); 
        }
    }
    /**
     * Calls onServiceClick and is attached to layoutMyOrders.
     */
    public static class AwardClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.PersonalCenterActivity.ClickHandlers value;
        public AwardClickListener setValue(com.drabenix.wawaji.activities.PersonalCenterActivity.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onServiceClick(arg0); 
        }
    }
    /**
     * Calls onMedalClick and is attached to layoutRecord.
     */
    public static class BackClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.PersonalCenterActivity.ClickHandlers value;
        public BackClickListener setValue(com.drabenix.wawaji.activities.PersonalCenterActivity.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onMedalClick(arg0); 
        }
    }
    /**
     * Calls onVipClick and is attached to layoutVip.
     */
    public static class PurchaseClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.PersonalCenterActivity.ClickHandlers value;
        public PurchaseClickListener setValue(com.drabenix.wawaji.activities.PersonalCenterActivity.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onVipClick(arg0); 
        }
    }
    /**
     * Calls onYoungModeClick and is attached to layoutInvite.
     */
    public static class NoticeClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.PersonalCenterActivity.ClickHandlers value;
        public NoticeClickListener setValue(com.drabenix.wawaji.activities.PersonalCenterActivity.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onYoungModeClick(arg0); 
        }
    }
    /**
     * Calls onJackpotClick and is attached to avatarView2.
     */
    public static class YoungClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.PersonalCenterActivity.ClickHandlers value;
        public YoungClickListener setValue(com.drabenix.wawaji.activities.PersonalCenterActivity.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onJackpotClick(arg0); 
        }
    }
    /**
     * Calls onVerifyClick and is attached to layoutExtra.
     */
    public static class ChargeClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.PersonalCenterActivity.ClickHandlers value;
        public ChargeClickListener setValue(com.drabenix.wawaji.activities.PersonalCenterActivity.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onVerifyClick(arg0); 
        }
    }
    /**
     * Calls onMessageClick and is attached to layoutFeedback.
     */
    public static class VipClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.PersonalCenterActivity.ClickHandlers value;
        public VipClickListener setValue(com.drabenix.wawaji.activities.PersonalCenterActivity.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onMessageClick(arg0); 
        }
    }
    /**
     * Calls onInviteClick and is attached to layoutSetting.
     */
    public static class CoinsClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.PersonalCenterActivity.ClickHandlers value;
        public CoinsClickListener setValue(com.drabenix.wawaji.activities.PersonalCenterActivity.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onInviteClick(arg0); 
        }
    }
    /**
     * Calls onEggTopUpClick and is attached to layoutLevel.
     */
    public static class ServiceClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.PersonalCenterActivity.ClickHandlers value;
        public ServiceClickListener setValue(com.drabenix.wawaji.activities.PersonalCenterActivity.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onEggTopUpClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): user
        flag 1 (0x2L): handlers
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
