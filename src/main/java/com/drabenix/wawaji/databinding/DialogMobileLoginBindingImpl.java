/*
 * Wires the mobile login dialog's close, send-code and login views to a LoginHandlers object.
 * setHandlers stores the handler, sets dirty bit 0x1 and asks for a rebind. invalidateAll sets bit
 * 0x2 instead. executeBindings takes and clears these bits under the object lock. When either bit
 * is set, it attaches listener objects that forward each click to the handler. The three listener
 * objects are created on first use and then reused, each pointing at the handler read in the
 * latest binding pass.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.fragments.MobileLoginDialogFragment;

public class DialogMobileLoginBindingImpl extends DialogMobileLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps layout ids to slots 4–10 of the array that mapBindings fills. Slots 0–3 (the root and
     * the three click targets) are not listed here, so mapBindings finds them by the tags the
     * layout gives them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_dialog, 4);
        sViewsWithIds.put(R.id.login_text, 5);
        sViewsWithIds.put(R.id.layout_phone_num, 6);
        sViewsWithIds.put(R.id.phone_num, 7);
        sViewsWithIds.put(R.id.code_layout, 8);
        sViewsWithIds.put(R.id.code, 9);
        sViewsWithIds.put(R.id.top_img, 10);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private DialogMobileLoginBindingImpl.OnCancelClickListenerImpl mHandlersCancelClickAndroidViewViewOnClickListener;
    private DialogMobileLoginBindingImpl.OnLoginClickListenerImpl mHandlersLoginClickAndroidViewViewOnClickListener;
    private DialogMobileLoginBindingImpl.OnSendCodeClickListenerImpl mHandlersOnSendCodeClickAndroidViewViewOnClickListener;

    /**
     * Eleven slots hold the root at 0 plus the ten views the superclass receives. The size must
     * agree with the highest index used in sViewsWithIds and in the casts below.
     */
    public DialogMobileLoginBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * Arguments follow the superclass parameter order, not slot order. For example, slot 3 is
     * passed first as an ImageView, while slot 1 comes fourth as a TextView.
     */
    private DialogMobileLoginBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[3]
            , (com.drabenix.wawaji.widget.MzFixedTextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.FrameLayout) bindings[4]
            , (com.google.android.material.textfield.TextInputLayout) bindings[6]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (com.drabenix.wawaji.widget.MzFixedTextInputEditText) bindings[7]
            , (android.widget.ImageView) bindings[10]
            );
        // Once mapping has used the tags on the three click targets and the root, they are reset
        // to null so they do not stay on the views.
        this.closeButton.setTag(null);
        this.sendCodeButton.setTag(null);
        this.loginButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first pass, so the three click targets get their listeners, or null ones,
        // even if setHandlers is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so it sees bits set by setHandlers or
        // invalidateAll that executeBindings has not yet consumed.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Id 3 goes to setHandlers after a cast, which throws ClassCastException for a value of
        // another type. Any other id changes nothing and returns false, so the caller knows the
        // variable was not taken.
        boolean variableSet = true;
        // 3 is the id of the "handlers" variable
        if (3 == variableId) {
            setHandlers((MobileLoginDialogFragment.LoginHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable MobileLoginDialogFragment.LoginHandlers Handlers) {
        // The field is stored before the bit is set, so a pass started by requestRebind reads the
        // new value. Passing null makes the next pass detach all three click listeners.
        this.handlers = Handlers;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers registered for property id 3, the same id setVariable routes here.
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
        // Copies and zeroes the bits under the lock. A setter that runs during the pass then sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drabenix.wawaji.fragments.MobileLoginDialogFragment.LoginHandlers handlers = this.handlers;
        OnCancelClickListenerImpl handlersCancelClickAndroidViewViewOnClickListener = null;
        OnLoginClickListenerImpl handlersLoginClickAndroidViewViewOnClickListener = null;
        OnSendCodeClickListenerImpl handlersOnSendCodeClickAndroidViewViewOnClickListener = null;

        // Mask 0x3 matches either bit. After setHandlers the flags are 0x1, and 0x1 & 0x3 = 0x1.
        // After invalidateAll they are 0x2, and 0x2 & 0x3 = 0x2. Both paths therefore rebuild the
        // listeners.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null handler, all three locals stay null, and the block below clears any
                // listener set by an earlier pass.
                if (handlers != null) {
                    // read handlers::cancelClick
                    handlersCancelClickAndroidViewViewOnClickListener = (((mHandlersCancelClickAndroidViewViewOnClickListener == null) ? (mHandlersCancelClickAndroidViewViewOnClickListener = new OnCancelClickListenerImpl()) : mHandlersCancelClickAndroidViewViewOnClickListener).setHandler(handlers));
                    // read handlers::loginClick
                    handlersLoginClickAndroidViewViewOnClickListener = (((mHandlersLoginClickAndroidViewViewOnClickListener == null) ? (mHandlersLoginClickAndroidViewViewOnClickListener = new OnLoginClickListenerImpl()) : mHandlersLoginClickAndroidViewViewOnClickListener).setHandler(handlers));
                    // read handlers::onSendCodeClick
                    handlersOnSendCodeClickAndroidViewViewOnClickListener = (((mHandlersOnSendCodeClickAndroidViewViewOnClickListener == null) ? (mHandlersOnSendCodeClickAndroidViewViewOnClickListener = new OnSendCodeClickListenerImpl()) : mHandlersOnSendCodeClickAndroidViewViewOnClickListener).setHandler(handlers));
                }
        }
        // This uses the same mask as above, but sits outside the null check, so a null handler
        // still reaches setOnClickListener and removes the old listeners.
        if ((dirtyFlags & 0x3L) != 0) {

            this.closeButton.setOnClickListener(handlersCancelClickAndroidViewViewOnClickListener);
            this.sendCodeButton.setOnClickListener(handlersOnSendCodeClickAndroidViewViewOnClickListener);
            this.loginButton.setOnClickListener(handlersLoginClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnSendCodeClickListenerImpl implements android.view.View.OnClickListener{
        private MobileLoginDialogFragment.LoginHandlers value;
        /**
         * Returns null for a null handler, letting executeBindings pass that straight to
         * setOnClickListener. Otherwise it returns this same reused instance, now pointing at the
         * new handler.
         */
        public OnSendCodeClickListenerImpl setHandler(MobileLoginDialogFragment.LoginHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        /**
         * Hands the clicked view unchanged to the handler's onSendCodeClick.
         */
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSendCodeClick(arg0); 
        }
    }
    /**
     * Same pattern as the send-code listener, forwarding clicks to onLoginClick.
     */
    public static class OnLoginClickListenerImpl implements android.view.View.OnClickListener{
        private MobileLoginDialogFragment.LoginHandlers value;
        public OnLoginClickListenerImpl setHandler(MobileLoginDialogFragment.LoginHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onLoginClick(arg0); 
        }
    }
    /**
     * Same pattern as the send-code listener, forwarding clicks to onCancelClick.
     */
    public static class OnCancelClickListenerImpl implements android.view.View.OnClickListener{
        private MobileLoginDialogFragment.LoginHandlers value;
        public OnCancelClickListenerImpl setHandler(MobileLoginDialogFragment.LoginHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCancelClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
}
