/*
 * Binds the in-game top-up dialog layout to a handlers object so that three image views forward
 * their clicks to it. setHandlers stores the handlers, sets dirty bit 0x1 and requests a rebind,
 * while invalidateAll sets bit 0x2. When executeBindings runs it takes and clears the flags, wraps
 * the current handlers in three reusable listener objects, one per image, and installs them on
 * firstImage, secondImage and thirdImage. The listener objects are created once and kept in
 * fields, so later rebinds only swap the handlers they call.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;

public class DialogInGameTopupBindingImpl extends DialogInGameTopupBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids for slots 4 to 8; slots 1 to 3 are the three image views that receive click listeners,
     * and mapBindings locates them by their binding tags rather than through this map.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.layout_voucher, 5);
        sViewsWithIds.put(R.id.voucher_check, 6);
        sViewsWithIds.put(R.id.tv_voucher, 7);
        sViewsWithIds.put(R.id.tv_voucher_selected, 8);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    /**
     * Has no public field; it is reached only through slot 1 and gets the listener that forwards
     * clicks to onCloseClick.
     */
    private final android.widget.ImageView thirdImage;
    // listeners
    private com.drabenix.wawaji.databinding.DialogInGameTopupBindingImpl.FirstImageClickListener firstClickListener;
    /**
     * These listener fields start null, are filled on first use in executeBindings and are reused
     * on every later rebind.
     */
    private com.drabenix.wawaji.databinding.DialogInGameTopupBindingImpl.SecondImageClickListener secondClickListener;
    private com.drabenix.wawaji.databinding.DialogInGameTopupBindingImpl.ThirdImageClickListener thirdClickListener;

    public DialogInGameTopupBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the root FrameLayout, 1 to 3 the tagged images, and 4 to 8 the ids
        // listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private DialogInGameTopupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the parent constructor's order: slot 2 becomes firstImage, slot 3
        // secondImage, slot 5 voucherLayout, slot 4 recyclerView, then slots 7, 8 and 6 fill the
        // two voucher texts and the check box.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.CheckBox) bindings[6]
            );
        // Clears the binding tags that mapBindings used to find these views, so the tags do not
        // stay on them.
        this.firstImage.setTag(null);
        this.secondImage.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.thirdImage = (android.widget.ImageView) bindings[1];
        this.thirdImage.setTag(null);
        // Records this binding as the root's tag so DataBindingUtil.getBinding on the root returns
        // it.
        setRootTag(root);
        // Sets flag 0x2, so the first executeBindings passes the 0x3 mask and installs listeners
        // even if setHandlers is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping any pending 0x1; that loses nothing because
                // 0x2 alone triggers the same full rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the variable id for handlers, the same id setHandlers passes to
        // notifyPropertyChanged; any other id is reported back as not set.
        if (3 == variableId) {
            setHandlers((com.drabenix.wawaji.fragments.TopupDialogFragment.ClickHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Setting the same or a null handlers object still marks the binding dirty and schedules a
     * rebind.
     */
    public void setHandlers(@Nullable com.drabenix.wawaji.fragments.TopupDialogFragment.ClickHandlers Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change callbacks registered on this binding that variable 3 changed.
        notifyPropertyChanged(3);
        // Schedules executeBindings rather than running it now; several calls before it runs lead
        // to a single rebind.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags under the lock, so changes made while the rest of the method
        // runs set new bits and cause another rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once so all three listeners are given the same handlers object.
        com.drabenix.wawaji.fragments.TopupDialogFragment.ClickHandlers handlers = mHandlers;
        com.drabenix.wawaji.databinding.DialogInGameTopupBindingImpl.FirstImageClickListener androidViewViewOnClickListenerHandlersOnAlipayClickAndroidViewViewOnClickListener = null;
        com.drabenix.wawaji.databinding.DialogInGameTopupBindingImpl.SecondImageClickListener androidViewViewOnClickListenerHandlersOnWechatClickAndroidViewViewOnClickListener = null;
        com.drabenix.wawaji.databinding.DialogInGameTopupBindingImpl.ThirdImageClickListener androidViewViewOnClickListenerHandlersOnCloseClickAndroidViewViewOnClickListener = null;

        // Either flag triggers this block; for example after invalidateAll the flags are 0x2, and
        // 0x2 & 0x3 = 2, so it runs.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null handlers the three locals stay null, so the block below removes any
                // listeners an earlier rebind installed.
                if (handlers != null) {
                    // read androidViewViewOnClickListenerHandlers.onCloseClick(android.view.View)
                    androidViewViewOnClickListenerHandlersOnCloseClickAndroidViewViewOnClickListener = (thirdClickListener == null) ? (thirdClickListener = new ThirdImageClickListener()) : thirdClickListener;
                    // setHandler returns the same listener when handlers is non-null, so the local
                    // keeps pointing at the cached object.
                    androidViewViewOnClickListenerHandlersOnCloseClickAndroidViewViewOnClickListener = androidViewViewOnClickListenerHandlersOnCloseClickAndroidViewViewOnClickListener.setHandler(handlers);
                    // read androidViewViewOnClickListenerHandlers.onAlipayClick(android.view.View)
                    androidViewViewOnClickListenerHandlersOnAlipayClickAndroidViewViewOnClickListener = (firstClickListener == null) ? (firstClickListener = new FirstImageClickListener()) : firstClickListener;
                    // Same create-once, then rebind-to-handlers step for the listener of
                    // firstImage.
                    androidViewViewOnClickListenerHandlersOnAlipayClickAndroidViewViewOnClickListener = androidViewViewOnClickListenerHandlersOnAlipayClickAndroidViewViewOnClickListener.setHandler(handlers);
                    // read androidViewViewOnClickListenerHandlers.onWechatClick(android.view.View)
                    androidViewViewOnClickListenerHandlersOnWechatClickAndroidViewViewOnClickListener = (secondClickListener == null) ? (secondClickListener = new SecondImageClickListener()) : secondClickListener;
                    // Same step for the listener of secondImage.
                    androidViewViewOnClickListenerHandlersOnWechatClickAndroidViewViewOnClickListener = androidViewViewOnClickListenerHandlersOnWechatClickAndroidViewViewOnClickListener.setHandler(handlers);
                }
        }
        // Same mask as above, so listeners are installed exactly when they were recomputed.
        if ((dirtyFlags & 0x3L) != 0) {

            // Each image gets its own listener class because each calls a different handlers
            // method.
            this.firstImage.setOnClickListener(androidViewViewOnClickListenerHandlersOnAlipayClickAndroidViewViewOnClickListener);
            this.secondImage.setOnClickListener(androidViewViewOnClickListenerHandlersOnWechatClickAndroidViewViewOnClickListener);
            this.thirdImage.setOnClickListener(androidViewViewOnClickListenerHandlersOnCloseClickAndroidViewViewOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
    // listener classes
    public static class FirstImageClickListener implements android.view.View.OnClickListener{
        /**
         * Current handlers target; replaced on every rebind while the listener object itself is
         * kept.
         */
        private com.drabenix.wawaji.fragments.TopupDialogFragment.ClickHandlers value;
        public FirstImageClickListener setHandler(com.drabenix.wawaji.fragments.TopupDialogFragment.ClickHandlers handlers) {
            this.value = handlers;
            // Returning null for null handlers lets the caller pass the result straight to
            // setOnClickListener to clear the listener.
            return handlers == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // value is non-null whenever this listener is installed, since executeBindings calls
            // setHandler only with non-null handlers.
            this.value.onAlipayClick(view); 
        }
    }

    /**
     * Same pattern as FirstImageClickListener, forwarding clicks on secondImage to the handlers'
     * method for that image.
     */
    public static class SecondImageClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.fragments.TopupDialogFragment.ClickHandlers value;
        public SecondImageClickListener setHandler(com.drabenix.wawaji.fragments.TopupDialogFragment.ClickHandlers handlers) {
            this.value = handlers;
            return handlers == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onWechatClick(view); 
        }
    }

    /**
     * Same pattern, forwarding clicks on thirdImage to onCloseClick.
     */
    public static class ThirdImageClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.fragments.TopupDialogFragment.ClickHandlers value;
        public ThirdImageClickListener setHandler(com.drabenix.wawaji.fragments.TopupDialogFragment.ClickHandlers handlers) {
            this.value = handlers;
            return handlers == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onCloseClick(view); 
        }
    }
}
