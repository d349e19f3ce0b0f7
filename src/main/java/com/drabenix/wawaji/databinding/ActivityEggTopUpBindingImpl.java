/*
 * Binds the egg top-up screen's layout to a ClickHandlers object, turning it into click listeners
 * for the back image and the list layout. The constructor resolves the views once from the
 * inflated tree. setHandlers and invalidateAll only set bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, and applies listeners only
 * when bit 0x1 or 0x2 was set. The two listener objects are cached in fields and reused, so a new
 * handlers object only changes the target they forward to.
 */
package com.drabenix.wawaji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;

public class ActivityEggTopUpBindingImpl extends ActivityEggTopUpBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each layout view ID to its slot in the bindings array that mapBindings fills. Slot
        // 0 is the root, and slots 1 and 2 are not listed here; those are the two views this class
        // attaches listeners to.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 3);
        sViewsWithIds.put(R.id.layout_charge, 4);
        sViewsWithIds.put(R.id.tvCurrentTickets, 5);
        sViewsWithIds.put(R.id.tv_most_value, 6);
        sViewsWithIds.put(R.id.top_up_recycler, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // cached click listeners
    private ActivityEggTopUpBindingImpl.TopUpClickListener mHandlersBackClickAndroidViewViewOnClickListener;
    /**
     * Cached listener instances, each created on the first bind with non-null handlers and reused
     * afterwards through setValue.
     */
    private ActivityEggTopUpBindingImpl.ChargeClickListener mHandlersVoucherClickAndroidViewViewOnClickListener;

    public ActivityEggTopUpBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for 8 slots, one past the highest index used above (7), so every mapped
        // view and the root fit.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityEggTopUpBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indexes must match the slots above: for example slot 4 is layout_charge and slot 7 is
        // top_up_recycler, and a wrong index would cast the wrong view or fail. The 0 means no
        // observable fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.FrameLayout) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        // Clears the tags on the bound views and the root left over from mapping, then setRootTag
        // links the root view back to this binding.
        this.backImage.setTag(null);
        this.listLayout.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Schedules the first bind so both click listeners are set, or cleared, even if
        // setHandlers is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: 0x2 is the full-rebind bit, and executeBindings treats
                // it like a handlers change because both fall inside mask 0x3.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is accepted, the same id setHandlers passes to notifyPropertyChanged.
        // Any other id returns false so the caller knows nothing was applied. A value of the wrong
        // type under id 3 fails the cast with ClassCastException.
        if (3 == variableId) {
            setHandlers((com.drabenix.wawaji.activities.EggTopUpActivity.ClickHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable com.drabenix.wawaji.activities.EggTopUpActivity.ClickHandlers Handlers) {
        // Stores the handlers before marking bit 0x1, so the rebind that requestRebind schedules
        // reads the new value.
        this.mHandlers = Handlers;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so a field change never
        // causes a rebind.
        switch (localFieldId) {
            default :
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags in one locked step, so a setHandlers call made during
        // this bind sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drabenix.wawaji.activities.EggTopUpActivity.ClickHandlers Handlers = mHandlers;
        ActivityEggTopUpBindingImpl.TopUpClickListener HandlersBackClickAndroidViewViewOnClickListener = null;
        ActivityEggTopUpBindingImpl.ChargeClickListener HandlersVoucherClickAndroidViewViewOnClickListener = null;

        // Example: after setHandlers alone, dirtyFlags is 0x1 and 0x1 & 0x3 is nonzero, so the
        // listeners are rebuilt. With null handlers both locals stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (Handlers != null) {
                    // read Handlers::onBackClick
                    HandlersBackClickAndroidViewViewOnClickListener = (((mHandlersBackClickAndroidViewViewOnClickListener == null) ? (mHandlersBackClickAndroidViewViewOnClickListener = new ActivityEggTopUpBindingImpl.TopUpClickListener()) : mHandlersBackClickAndroidViewViewOnClickListener).setValue(Handlers));
                    // read Handlers::onVoucherClick
                    HandlersVoucherClickAndroidViewViewOnClickListener = (((mHandlersVoucherClickAndroidViewViewOnClickListener == null) ? (mHandlersVoucherClickAndroidViewViewOnClickListener = new ActivityEggTopUpBindingImpl.ChargeClickListener()) : mHandlersVoucherClickAndroidViewViewOnClickListener).setValue(Handlers));
                }
        }
        // Uses the same condition as the block above, so null handlers install null listeners and
        // remove any earlier click behaviour from both views.
        if ((dirtyFlags & 0x3L) != 0) {

            this.backImage.setOnClickListener(HandlersBackClickAndroidViewViewOnClickListener);
            this.listLayout.setOnClickListener(HandlersVoucherClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class TopUpClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.EggTopUpActivity.ClickHandlers value;
        /**
         * Returning null for a null value lets executeBindings pass the result straight to
         * setOnClickListener.
         */
        public ActivityEggTopUpBindingImpl.TopUpClickListener setValue(com.drabenix.wawaji.activities.EggTopUpActivity.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Taps on the back image go to onBackClick. This listener is only attached after
            // setValue got a non-null value.
            this.value.onBackClick(view); 
        }
    }
    public static class ChargeClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.EggTopUpActivity.ClickHandlers value;
        public ActivityEggTopUpBindingImpl.ChargeClickListener setValue(com.drabenix.wawaji.activities.EggTopUpActivity.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Taps on the list layout go to onVoucherClick, under the same non-null condition as
            // the other listener.
            this.value.onVoucherClick(view); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
