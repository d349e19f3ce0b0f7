/*
 * Wires the settings screen to a SettingsActivity.SettingsHandlers object. The back image and four
 * rows each get a click listener that calls one handler method, and the first row and the title
 * text get listeners calling onAboutClick and onLogoutClick. setHandlers stores the object and
 * sets dirty bit 0x1, and invalidateAll sets bit 0x2. executeBindings snapshots and clears the
 * bits under synchronized(this), then builds or reuses seven cached listener objects and attaches
 * them. With a null handler, each of the seven views has its listener removed; the music switch,
 * divider and top frame get no listeners here.
 */
package com.drabenix.wawaji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabenix.magicbox.R;

public class ActivitySettingsBindingImpl extends ActivitySettingsBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the top layout, switch and divider are found by view ID, in slots 8, 9 and 10;
        // slots 1 to 7 hold the clickable views and slot 0 the root.
        sViewsWithIds.put(R.id.top_layout, 8);
        sViewsWithIds.put(R.id.switchMusic, 9);
        sViewsWithIds.put(R.id.divider, 10);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mRootLayout;
    /**
     * One cached listener per clickable view, each built on the first bind with non-null handlers
     * and reused after that; all seven point at the same handler object.
     */
    @Nullable
    private com.drabenix.wawaji.databinding.ActivitySettingsBindingImpl. FirstRowClickListener mFirstRowListener;
    @Nullable
    private com.drabenix.wawaji.databinding.ActivitySettingsBindingImpl.BackClickListener mBackListener;
    @Nullable
    private com.drabenix.wawaji.databinding.ActivitySettingsBindingImpl.SecondRowClickListener mSecondRowListener;
    @Nullable
    private com.drabenix.wawaji.databinding.ActivitySettingsBindingImpl.TitleClickListener mTitleListener;
    @Nullable
    private com.drabenix.wawaji.databinding.ActivitySettingsBindingImpl.ThirdRowClickListener mThirdRowListener;
    @Nullable
    private com.drabenix.wawaji.databinding.ActivitySettingsBindingImpl.FourthRowClickListener mFourthRowListener;
    @Nullable
    private com.drabenix.wawaji.databinding.ActivitySettingsBindingImpl.FifthRowClickListener mFifthRowListener;

    public ActivitySettingsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 slots cover indexes 0 through 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivitySettingsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots map out of order onto the constructor: firstRow 5, backImage 1, secondRow 3,
        // divider 10, titleText 7, thirdRow 2, fourthRow 4, switchMusic 9, topLayout 8, fifthRow
        // 6. Changing an index mis-casts or misroutes a view.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[3]
            , (android.view.View) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            );
        // Tags are cleared on the seven clickable views and the root; the three views found by ID
        // are left as they are.
        this.firstRow.setTag(null);
        this.backImage.setTag(null);
        this.secondRow.setTag(null);
        this.titleText.setTag(null);
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.thirdRow.setTag(null);
        this.fourthRow.setTag(null);
        this.fifthRow.setTag(null);
        setRootTag(root);
        // The first pass runs with null handlers and so removes any listeners on the seven views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags with 0x2, which alone satisfies the 0x3 check and forces
                // every listener to be reassigned.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether a handler change or a full invalidation, means a pass is due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the only variable this binding accepts; other ids return false and change
        // nothing.
        if (3 == variableId) {
            setHandlers((com.drabenix.wawaji.activities.SettingsActivity.SettingsHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable com.drabenix.wawaji.activities.SettingsActivity.SettingsHandlers Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // Marks the handler bit under the same lock executeBindings uses to read and clear it.
            mDirtyFlags |= 0x1L;
        }
        // Notifies callbacks with the id setVariable checks, then asks for a rebind.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (count 0 in the constructor), so there is nothing to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing during the snapshot means a setHandlers call that arrives mid-pass leaves a
            // new bit and triggers another pass.
            mDirtyFlags = 0;
        }
        com.drabenix.wawaji.activities.SettingsActivity.SettingsHandlers handlersJava = mHandlers;
        com.drabenix.wawaji.databinding.ActivitySettingsBindingImpl. FirstRowClickListener handlersOnAboutClickAndroidViewViewOnClickListener = null;
        com.drabenix.wawaji.databinding.ActivitySettingsBindingImpl.SecondRowClickListener handlersOnPersonalInfoClickAndroidViewViewOnClickListener = null;
        com.drabenix.wawaji.databinding.ActivitySettingsBindingImpl.FifthRowClickListener handlersOnUnregisterClickAndroidViewViewOnClickListener = null;
        com.drabenix.wawaji.databinding.ActivitySettingsBindingImpl.TitleClickListener handlersOnLogoutClickAndroidViewViewOnClickListener = null;
        com.drabenix.wawaji.databinding.ActivitySettingsBindingImpl.ThirdRowClickListener handlersOnPrivacyClickAndroidViewViewOnClickListener = null;
        com.drabenix.wawaji.databinding.ActivitySettingsBindingImpl.BackClickListener handlersOnBackClickAndroidViewViewOnClickListener = null;
        com.drabenix.wawaji.databinding.ActivitySettingsBindingImpl.FourthRowClickListener handlersOnShareInfoClickAndroidViewViewOnClickListener = null;

        // Both flag bits fall under the 0x3 mask, so a handler change (0x1), a full invalidation
        // (0x2) or both (0x3) rebuild all seven listeners together.
        if ((dirtyFlags & 0x3L) != 0) {



                // With handlers present, each cached listener is created if needed and pointed at
                // the current handler; with null handlers all seven locals stay null.
                if (handlersJava != null) {
                    // read handlers::onAboutClick
                    handlersOnAboutClickAndroidViewViewOnClickListener = (((mFirstRowListener == null) ? (mFirstRowListener = new com.drabenix.wawaji.databinding.ActivitySettingsBindingImpl. FirstRowClickListener()) : mFirstRowListener).setHandler(handlersJava));
                    // read handlers::onBackClick
                    handlersOnBackClickAndroidViewViewOnClickListener = (((mBackListener == null) ? (mBackListener = new com.drabenix.wawaji.databinding.ActivitySettingsBindingImpl.BackClickListener()) : mBackListener).setHandler(handlersJava));
                    // read handlers::onPersonalInfoClick
                    handlersOnPersonalInfoClickAndroidViewViewOnClickListener = (((mSecondRowListener == null) ? (mSecondRowListener = new com.drabenix.wawaji.databinding.ActivitySettingsBindingImpl.SecondRowClickListener()) : mSecondRowListener).setHandler(handlersJava));
                    // read handlers::onLogoutClick
                    handlersOnLogoutClickAndroidViewViewOnClickListener = (((mTitleListener == null) ? (mTitleListener = new com.drabenix.wawaji.databinding.ActivitySettingsBindingImpl.TitleClickListener()) : mTitleListener).setHandler(handlersJava));
                    // read handlers::onPrivacyClick
                    handlersOnPrivacyClickAndroidViewViewOnClickListener = (((mThirdRowListener == null) ? (mThirdRowListener = new com.drabenix.wawaji.databinding.ActivitySettingsBindingImpl.ThirdRowClickListener()) : mThirdRowListener).setHandler(handlersJava));
                    // read handlers::onShareInfoClick
                    handlersOnShareInfoClickAndroidViewViewOnClickListener = (((mFourthRowListener == null) ? (mFourthRowListener = new com.drabenix.wawaji.databinding.ActivitySettingsBindingImpl.FourthRowClickListener()) : mFourthRowListener).setHandler(handlersJava));
                    // read handlers::onUnregisterClick
                    handlersOnUnregisterClickAndroidViewViewOnClickListener = (((mFifthRowListener == null) ? (mFifthRowListener = new com.drabenix.wawaji.databinding.ActivitySettingsBindingImpl.FifthRowClickListener()) : mFifthRowListener).setHandler(handlersJava));
                }
        }
        // Same mask as above, so every view's listener is set whenever the listeners were
        // recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            // firstRow, bound from slot 5, gets the listener that calls onAboutClick.
            this.firstRow.setOnClickListener(handlersOnAboutClickAndroidViewViewOnClickListener);
            this.backImage.setOnClickListener(handlersOnBackClickAndroidViewViewOnClickListener);
            this.secondRow.setOnClickListener(handlersOnPersonalInfoClickAndroidViewViewOnClickListener);
            this.titleText.setOnClickListener(handlersOnLogoutClickAndroidViewViewOnClickListener);
            this.thirdRow.setOnClickListener(handlersOnPrivacyClickAndroidViewViewOnClickListener);
            this.fourthRow.setOnClickListener(handlersOnShareInfoClickAndroidViewViewOnClickListener);
            // Passing null here, as happens with null handlers, detaches the fifth row's listener.
            this.fifthRow.setOnClickListener(handlersOnUnregisterClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class BackClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.SettingsActivity.SettingsHandlers value;
        public BackClickListener setHandler(com.drabenix.wawaji.activities.SettingsActivity.SettingsHandlers value) {
            this.value = value;
            // Returns null for a null handler so no empty listener is attached; each listener
            // class below follows the same pattern.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached, because executeBindings calls
            // setHandler only with non-null handlers.
            this.value.onBackClick(arg0); 
        }
    }
    public static class FirstRowClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.SettingsActivity.SettingsHandlers value;
        public FirstRowClickListener setHandler(com.drabenix.wawaji.activities.SettingsActivity.SettingsHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Taps on the first row go to onAboutClick.
            this.value.onAboutClick(arg0); 
        }
    }
    public static class FifthRowClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.SettingsActivity.SettingsHandlers value;
        public FifthRowClickListener setHandler(com.drabenix.wawaji.activities.SettingsActivity.SettingsHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Taps on the fifth row go to onUnregisterClick.
            this.value.onUnregisterClick(arg0); 
        }
    }
    public static class FourthRowClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.SettingsActivity.SettingsHandlers value;
        public FourthRowClickListener setHandler(com.drabenix.wawaji.activities.SettingsActivity.SettingsHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Taps on the fourth row go to onShareInfoClick.
            this.value.onShareInfoClick(arg0); 
        }
    }
    public static class SecondRowClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.SettingsActivity.SettingsHandlers value;
        public SecondRowClickListener setHandler(com.drabenix.wawaji.activities.SettingsActivity.SettingsHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Taps on the second row go to onPersonalInfoClick.
            this.value.onPersonalInfoClick(arg0); 
        }
    }
    public static class ThirdRowClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.SettingsActivity.SettingsHandlers value;
        public ThirdRowClickListener setHandler(com.drabenix.wawaji.activities.SettingsActivity.SettingsHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Taps on the third row go to onPrivacyClick.
            this.value.onPrivacyClick(arg0); 
        }
    }
    public static class TitleClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.SettingsActivity.SettingsHandlers value;
        public TitleClickListener setHandler(com.drabenix.wawaji.activities.SettingsActivity.SettingsHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Reached from taps on the title text, as wired in executeBindings.
            this.value.onLogoutClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
}
