/*
 * Connects the login screen's views to a LoginActivity.ClickHandlers object. setHandlers stores
 * the handler and sets a dirty bit. executeBindings then wraps the handler in five small
 * OnClickListener classes and puts them on the check box, three text views and the layout
 * container. The dirty flags are a long guarded by synchronized(this): writers set bits and
 * request a rebind, and executeBindings snapshots and clears them in one locked step. Each
 * listener object is created on the first bind that has a non-null handler and is reused after
 * that, with only its handler reference replaced.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views found by resource id go to slots 6 to 11 of the bindings array. Slot 0 is the
        // root, and slots 1 to 5 go to the check box, the three text views and the linear layout,
        // so every slot below the count of 12 given to mapBindings is used.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg, 6);
        sViewsWithIds.put(R.id.award_text, 7);
        sViewsWithIds.put(R.id.tip, 8);
        sViewsWithIds.put(com.drabenix.magicbox.R.id.text, 9);
        sViewsWithIds.put(R.id.tvDeliver, 10);
        sViewsWithIds.put(R.id.tv_forbid_under_age_tip, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mRootLayout;
    // cached click listeners
    @Nullable
    private ActivityLoginBindingImpl.PrivacyCheckClickListener mPrivacyCheckListener;
    @Nullable
    private ProtocolClickListener mProtocolListener;
    @Nullable
    private PrivacyPolicyClickListener mPrivacyPolicyListener;
    @Nullable
    private WechatLoginClickListener mWechatLoginListener;
    @Nullable
    private MobileLoginClickListener mMobileLoginListener;

    public ActivityLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree and returns a 12-slot array, which the private
        // constructor casts slot by slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots must be passed in the parent constructor's parameter order. The local field
        // count of 0 means no observable fields are tracked, which is why onFieldChange always
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[2]
            );
        // Clears the tags of the five clickable views and the root once the bindings array has
        // been built from them.
        this.checkBox.setTag(null);
        this.mRootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        this.textView3.setTag(null);
        this.textView4.setTag(null);
        this.textView5.setTag(null);
        this.layoutContainer.setTag(null);
        setRootTag(root);
        // Replaces the all-ones starting value of mDirtyFlags with 0x2, so the first
        // executeBindings pass runs even before any handler is set; in that case it installs null
        // listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 bit is dropped. That does no
                // harm, because executeBindings tests both bits with the mask 0x3 and re-reads
                // mHandlers anyway.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, that is, between an invalidateAll or setHandlers call and
            // the next executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the variable id of handlers
        if (3 == variableId) {
            setHandlers((com.drabenix.wawaji.activities.LoginActivity.ClickHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHandlers(@Nullable com.drabenix.wawaji.activities.LoginActivity.ClickHandlers Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // Bit 0 is set under the same lock executeBindings uses, so a call made during a
            // binding pass leaves the bit for the next pass instead of losing it.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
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
            // The copy and the clear happen together inside the lock; bits set after this point
            // stay in mDirtyFlags and lead to another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // mHandlers is read once, so all five listeners get the same handler even if setHandlers
        // runs concurrently.
        com.drabenix.wawaji.activities.LoginActivity.ClickHandlers handlers = mHandlers;
        ActivityLoginBindingImpl.PrivacyCheckClickListener handlersPrivacyCheck = null;
        ProtocolClickListener handlersProtocol = null;
        PrivacyPolicyClickListener handlersPrivacyPolicy = null;
        WechatLoginClickListener handlersWechatLogin = null;
        MobileLoginClickListener handlersMobileLogin = null;

        // Example: after the constructor the flags are 0x2, and a later setHandlers(h) makes them
        // 0x3; either value passes this test. If h is null, the five locals stay null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (handlers != null) {
                // Each listener field is created on first use and kept. setHandler returns the
                // listener itself for a non-null handler, so the view gets a listener that already
                // holds the current handler.
                handlersMobileLogin = ((mMobileLoginListener == null) ? (mMobileLoginListener = new MobileLoginClickListener()) : mMobileLoginListener).setHandler(handlers);
                handlersPrivacyCheck = ((mPrivacyCheckListener == null) ? (mPrivacyCheckListener = new ActivityLoginBindingImpl.PrivacyCheckClickListener()) : mPrivacyCheckListener).setHandler(handlers);
                handlersWechatLogin = ((mWechatLoginListener == null) ? (mWechatLoginListener = new WechatLoginClickListener()) : mWechatLoginListener).setHandler(handlers);
                handlersProtocol = ((mProtocolListener == null) ? (mProtocolListener = new ProtocolClickListener()) : mProtocolListener).setHandler(handlers);
                handlersPrivacyPolicy = ((mPrivacyPolicyListener == null) ? (mPrivacyPolicyListener = new PrivacyPolicyClickListener()) : mPrivacyPolicyListener).setHandler(handlers);
            }
        }

        if ((dirtyFlags & 0x3L) != 0) {
            // This also runs when handlers is null, so clearing the handler removes all five click
            // listeners from the views.
            this.checkBox.setOnClickListener(handlersPrivacyCheck);
            this.textView3.setOnClickListener(handlersMobileLogin);
            this.textView4.setOnClickListener(handlersPrivacyPolicy);
            this.textView5.setOnClickListener(handlersProtocol);
            this.layoutContainer.setOnClickListener(handlersWechatLogin);
        }
    }
    // Listener Stub Implementations
    public static class PrivacyCheckClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.LoginActivity.ClickHandlers mHandler;
        /**
         * Returns this for a non-null handler and null otherwise, so the result can go straight to
         * setOnClickListener.
         */
        public PrivacyCheckClickListener setHandler(com.drabenix.wawaji.activities.LoginActivity.ClickHandlers value) {
            this.mHandler = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Has no null check of its own; executeBindings puts this listener on a view only
            // right after a non-null setHandler.
            mHandler.onPrivacyCheckClick(arg0); 
        }
    }
    /**
     * Same pattern as PrivacyCheckClickListener, forwarding the clicked view to onProtocolClick.
     */
    public static class ProtocolClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.LoginActivity.ClickHandlers mHandler;
        public ProtocolClickListener setHandler(com.drabenix.wawaji.activities.LoginActivity.ClickHandlers value) {
            this.mHandler = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            mHandler.onProtocolClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onPrivacyPolicyClick; executeBindings puts it on textView4.
     */
    public static class PrivacyPolicyClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.LoginActivity.ClickHandlers mHandler;
        public PrivacyPolicyClickListener setHandler(com.drabenix.wawaji.activities.LoginActivity.ClickHandlers value) {
            this.mHandler = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            mHandler.onPrivacyPolicyClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onWechatLoginClick; executeBindings puts it on layoutContainer.
     */
    public static class WechatLoginClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.LoginActivity.ClickHandlers mHandler;
        public WechatLoginClickListener setHandler(com.drabenix.wawaji.activities.LoginActivity.ClickHandlers value) {
            this.mHandler = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            mHandler.onWechatLoginClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onMobileLoginClick; executeBindings puts it on textView3.
     */
    public static class MobileLoginClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.LoginActivity.ClickHandlers mHandler;
        public MobileLoginClickListener setHandler(com.drabenix.wawaji.activities.LoginActivity.ClickHandlers value) {
            this.mHandler = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            mHandler.onMobileLoginClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
}
