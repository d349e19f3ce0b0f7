/*
 * Wires the settle dialog's closeButton to a CloseHandler so that a tap calls onClose. The public
 * constructor maps the layout into six slots: 0 is the root, 1 is closeButton, and 2 to 5 are the
 * id-mapped views, all passed to the base class. setHandles sets dirty bit 0 and invalidateAll
 * sets bit 1. executeBindings clears both bits and, when either was set, attaches the cached
 * listener or null to closeButton.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;

public class DialogGoldCoinSettleBindingImpl extends DialogGoldCoinSettleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids fill slots 2 to 5; closeButton sits in slot 1 and has no entry here.
        sViewsWithIds.put(R.id.layoutBg, 2);
        sViewsWithIds.put(R.id.ivComplete, 3);
        sViewsWithIds.put(R.id.tvCoinsCount, 4);
        sViewsWithIds.put(R.id.confirm, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // variables
    private DialogGoldCoinSettleBindingImpl.GoldCoinSettleClickListener clickListener;

    public DialogGoldCoinSettleBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 for the root, 1 for closeButton, and 2 to 5 from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogGoldCoinSettleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Order follows the base constructor: slot 1 closeButton, 5 confirmButton from
        // R.id.confirm, 3 ivComplete, 2 layoutBg, 4 tvCoinsCount.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Resetting the tags leaves closeButton and the root without binding tags; setRootTag then
        // links the root to this binding.
        this.closeButton.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Forces a first pass so that closeButton gets its listener, or null, even if setHandles
        // is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 1 is the full-invalidate bit, replacing the all-ones start value; the 0x3
                // mask in executeBindings accepts it.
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
        // Id 4 is the only variable accepted, and setHandles passes the same id to
        // notifyPropertyChanged; other ids return false.
        if (4 == variableId) {
            setHandles((com.drabenix.wawaji.fragments.GoldCoinSettleDialog.CloseHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandles(@Nullable com.drabenix.wawaji.fragments.GoldCoinSettleDialog.CloseHandler Handles) {
        this.handles = Handles;
        synchronized(this) {
            // Bit 0 marks the handler as changed before the rebind is requested.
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
        // Copying and zeroing under the lock lets a handler change during this pass set a bit
        // again for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // handles
        com.drabenix.wawaji.fragments.GoldCoinSettleDialog.CloseHandler handles = this.handles;
        com.drabenix.wawaji.databinding.DialogGoldCoinSettleBindingImpl.GoldCoinSettleClickListener handlesOncloseAndroidViewViewAndroidWidgetAdapterViewOnItemClickListenerJavaLangObject = null;
        // handles != null
        boolean handlesJavaLangObjectNull = (handles) != (null);

        // Example: flags of 1 after setHandles give 1 & 0x3 = 1, so the single cached listener
        // takes the new handler; with a null handler this block is skipped and the local stays
        // null.
        if ((dirtyFlags & 0x3L) != 0 && handlesJavaLangObjectNull) {
            com.drabenix.wawaji.databinding.DialogGoldCoinSettleBindingImpl.GoldCoinSettleClickListener handlesOncloseAndroidViewViewAndroidWidgetAdapterViewOnItemClickListenerJavaLangObjectAndroidViewAndroidViewGetClick = clickListener;
            if (handlesOncloseAndroidViewViewAndroidWidgetAdapterViewOnItemClickListenerJavaLangObjectAndroidViewAndroidViewGetClick == null) {
                handlesOncloseAndroidViewViewAndroidWidgetAdapterViewOnItemClickListenerJavaLangObjectAndroidViewAndroidViewGetClick = new com.drabenix.wawaji.databinding.DialogGoldCoinSettleBindingImpl.GoldCoinSettleClickListener();
                clickListener = handlesOncloseAndroidViewViewAndroidWidgetAdapterViewOnItemClickListenerJavaLangObjectAndroidViewAndroidViewGetClick;
            }
            handlesOncloseAndroidViewViewAndroidWidgetAdapterViewOnItemClickListenerJavaLangObject = handlesOncloseAndroidViewViewAndroidWidgetAdapterViewOnItemClickListenerJavaLangObjectAndroidViewAndroidViewGetClick.setHandler(handles);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.closeButton.setOnClickListener(handlesOncloseAndroidViewViewAndroidWidgetAdapterViewOnItemClickListenerJavaLangObject);
        }
    }
    // callback impls
    public static class GoldCoinSettleClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.fragments.GoldCoinSettleDialog.CloseHandler value;
        public GoldCoinSettleClickListener setHandler(com.drabenix.wawaji.fragments.GoldCoinSettleDialog.CloseHandler value) {
            this.value = value;
            // Returns null for a null handler, so closeButton never holds this listener without a
            // handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClose(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handles
    flag mapping end*/
}
