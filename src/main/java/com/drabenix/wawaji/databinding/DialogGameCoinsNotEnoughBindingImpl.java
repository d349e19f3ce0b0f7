/*
 * Wires the not-enough-coins dialog. The constructor maps the root and four child views by id into
 * the parent's fields. setHandlers stores the handlers, marks a dirty bit and asks for a rebind.
 * executeBindings then reads and clears the bits under the lock. It sets one listener for confirm
 * and close, both calling onConfirmClick, and another for recharge that calls onRestrictedClick.
 * Both listener objects are made once and reused; only their target is swapped.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;

/**
 * Fills DialogGameCoinsNotEnoughBinding from the inflated dialog_game_coins_not_enough and points the buttons' clicks at the handlers.
 */
public class DialogGameCoinsNotEnoughBindingImpl extends DialogGameCoinsNotEnoughBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The numbers are indexes in the bindings array: 1 content becomes messageText, 2 confirm
        // becomes dismissButton, 3 close becomes closeButton, 4 charge becomes rechargeButton; 0
        // is the root.
        sViewsWithIds.put(R.id.content, 1);
        sViewsWithIds.put(R.id.confirm, 2);
        sViewsWithIds.put(R.id.close, 3);
        sViewsWithIds.put(R.id.charge, 4);
    }
    private OnClickListenerImpl mHandlersOnConfirmClickListener;
    private OnClickListenerImpl1 mHandlersOnRestrictedClickListener;

    public DialogGameCoinsNotEnoughBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 5 covers the root at index 0 and the four ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogGameCoinsNotEnoughBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            );
        // Clears the tag mapBindings read on the root, since layoutBg is that root.
        this.layoutBg.setTag(null);
        setRootTag(root);
        // Field initializers have run by now, so this overwrites the all-ones start value with 0x2
        // and schedules the first bind.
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
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 3 is the same id setHandlers passes to notifyPropertyChanged; any other id is reported
        // as not set.
        if (3 == variableId) {
            setHandlers((com.drabenix.wawaji.fragments.GameCoinsNotEnoughDialogFragment.GameCoinsNotEnoughHandlers) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandlers(@Nullable com.drabenix.wawaji.fragments.GameCoinsNotEnoughDialogFragment.GameCoinsNotEnoughHandlers handlers) {
        this.mHandlers = handlers;
        synchronized(this) {
            // OR keeps a pending 0x2 from invalidateAll, so after construction the flags become
            // 0x3.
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
            // Copying and clearing inside the lock means a setHandlers racing this call sets a
            // fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drabenix.wawaji.fragments.GameCoinsNotEnoughDialogFragment.GameCoinsNotEnoughHandlers handlers = mHandlers;
        OnClickListenerImpl onConfirmClickListener = null;
        OnClickListenerImpl1 onRestrictedClickListener = null;

        // Mask 0x3 matches either a new handlers object or a full invalidate; traced: 0x2 | 0x1 =
        // 0x3, so the first bind wires the buttons.
        if ((dirtyFlags & 0x3L) != 0) {
            // With null handlers both listeners stay null and the three buttons lose their click
            // listeners.
            if (handlers != null) {
                onConfirmClickListener = ((mHandlersOnConfirmClickListener == null) ? (mHandlersOnConfirmClickListener = new OnClickListenerImpl()) : mHandlersOnConfirmClickListener).setValue(handlers);
                onRestrictedClickListener = ((mHandlersOnRestrictedClickListener == null) ? (mHandlersOnRestrictedClickListener = new OnClickListenerImpl1()) : mHandlersOnRestrictedClickListener).setValue(handlers);
            }
            // Dismiss and close share one listener, so both end in onConfirmClick.
            this.dismissButton.setOnClickListener(onConfirmClickListener);
            this.closeButton.setOnClickListener(onConfirmClickListener);
            this.rechargeButton.setOnClickListener(onRestrictedClickListener);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private com.drabenix.wawaji.fragments.GameCoinsNotEnoughDialogFragment.GameCoinsNotEnoughHandlers value;
        public OnClickListenerImpl setValue(com.drabenix.wawaji.fragments.GameCoinsNotEnoughDialogFragment.GameCoinsNotEnoughHandlers value) {
            this.value = value;
            // Returns null for null handlers, so the caller sets no listener rather than one that
            // would call through null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onConfirmClick(arg0);
        }
    }

    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private com.drabenix.wawaji.fragments.GameCoinsNotEnoughDialogFragment.GameCoinsNotEnoughHandlers value;
        public OnClickListenerImpl1 setValue(com.drabenix.wawaji.fragments.GameCoinsNotEnoughDialogFragment.GameCoinsNotEnoughHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onRestrictedClick(arg0);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
}
