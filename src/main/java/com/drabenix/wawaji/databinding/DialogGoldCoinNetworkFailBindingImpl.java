/*
 * Wires the network-failure dialog's views to a CloseHandlers so that a tap on the slot-1 view
 * calls onCloseClick. The public constructor maps the layout into a seven-slot array. The private
 * constructor passes slots 2 to 6 to the base class, keeps slot 0 as the root and keeps slot 1 as
 * confirmButton2. setHandles sets dirty bit 0 and invalidateAll sets bit 1. executeBindings clears
 * the flags and, when either bit was set, attaches the cached listener or null to confirmButton2.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;

public class DialogGoldCoinNetworkFailBindingImpl extends DialogGoldCoinNetworkFailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // R.id.confirm goes to slot 6, which becomes the base's confirmButton; the view that
        // receives clicks is the separate slot-1 view kept as confirmButton2.
        sViewsWithIds.put(R.id.layoutBg, 2);
        sViewsWithIds.put(R.id.ivComplete, 3);
        sViewsWithIds.put(R.id.tvFeedbackTitle, 4);
        sViewsWithIds.put(R.id.tvNetworkFail, 5);
        sViewsWithIds.put(R.id.confirm, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * The slot-1 view is not exposed by the base class, and it is the only view whose listener
     * executeBindings sets.
     */
    @NonNull
    private final android.widget.ImageView confirmButton2;
    // variables
    private DialogGoldCoinNetworkFailBindingImpl.GoldCoinNetworkFailClickListener clickListener;

    public DialogGoldCoinNetworkFailBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 for the root, 1 for confirmButton2, and 2 to 6 for the id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogGoldCoinNetworkFailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the order of the base constructor's parameters: 6 confirmButton, 3
        // ivComplete, 2 layoutBg, 4 tvFeedbackTitle, 5 tvNetworkFail. The 0 means no observable
        // fields are tracked.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Resetting the tags leaves the root and confirmButton2 without binding tags; setRootTag
        // then links the root to this binding.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.confirmButton2 = (android.widget.ImageView) bindings[1];
        this.confirmButton2.setTag(null);
        setRootTag(root);
        // Forces a first pass so the listener on confirmButton2 is set even if setHandles is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the full-invalidate bit; it replaces the all-ones start value and still
                // passes the 0x3 mask in executeBindings.
                mDirtyFlags = 2;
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
        // Id 4 is the only variable accepted, and it is the same id that setHandles passes to
        // notifyPropertyChanged; other ids return false.
        if (4 == variableId) {
            setHandles((com.drabenix.wawaji.fragments.GoldCoinNetworkFailDialogFragment.CloseHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandles(@Nullable com.drabenix.wawaji.fragments.GoldCoinNetworkFailDialogFragment.CloseHandlers Handles) {
        this.handles = Handles;
        synchronized(this) {
            // Bit 0 marks handles as changed; the rebind request that follows schedules
            // executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags under the lock means that a setHandles call during this
        // pass sets bit 0 again and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // handles
        com.drabenix.wawaji.fragments.GoldCoinNetworkFailDialogFragment.CloseHandlers handles = this.handles;
        com.drabenix.wawaji.databinding.DialogGoldCoinNetworkFailBindingImpl.GoldCoinNetworkFailClickListener handlesOncloseClickAndroidViewViewAndroidWidgetAdapterViewOnItemClickListenerJavaLangObject = null;
        // handles != null
        boolean handlesJavaLangObjectNull = (handles) != (null);

        // Example: with a handler set, flags of 1 give 1 & 0x3 = 1, so the cached listener is
        // created once, or reused, and given the handler; with handles null the local stays null.
        if ((dirtyFlags & 0x3L) != 0 && handlesJavaLangObjectNull) {
            com.drabenix.wawaji.databinding.DialogGoldCoinNetworkFailBindingImpl.GoldCoinNetworkFailClickListener handlesOncloseClickAndroidViewViewAndroidWidgetAdapterViewOnItemClickListenerJavaLangObjectAndroidViewAndroidViewGetClick = clickListener;
            if (handlesOncloseClickAndroidViewViewAndroidWidgetAdapterViewOnItemClickListenerJavaLangObjectAndroidViewAndroidViewGetClick == null) {
                handlesOncloseClickAndroidViewViewAndroidWidgetAdapterViewOnItemClickListenerJavaLangObjectAndroidViewAndroidViewGetClick = new com.drabenix.wawaji.databinding.DialogGoldCoinNetworkFailBindingImpl.GoldCoinNetworkFailClickListener();
                clickListener = handlesOncloseClickAndroidViewViewAndroidWidgetAdapterViewOnItemClickListenerJavaLangObjectAndroidViewAndroidViewGetClick;
            }
            handlesOncloseClickAndroidViewViewAndroidWidgetAdapterViewOnItemClickListenerJavaLangObject = handlesOncloseClickAndroidViewViewAndroidWidgetAdapterViewOnItemClickListenerJavaLangObjectAndroidViewAndroidViewGetClick.setHandler(handles);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.confirmButton2.setOnClickListener(handlesOncloseClickAndroidViewViewAndroidWidgetAdapterViewOnItemClickListenerJavaLangObject);
        }
    }
    // callback impls
    public static class GoldCoinNetworkFailClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.fragments.GoldCoinNetworkFailDialogFragment.CloseHandlers value;
        public GoldCoinNetworkFailClickListener setHandler(com.drabenix.wawaji.fragments.GoldCoinNetworkFailDialogFragment.CloseHandlers value) {
            this.value = value;
            // Returns null for a null handler, so executeBindings never attaches a listener that
            // has nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onCloseClick(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handles
    flag mapping end*/
}
