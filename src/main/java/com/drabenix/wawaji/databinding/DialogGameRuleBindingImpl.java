/*
 * Wires the rule dialog. The constructor maps the root LinearLayout and three children by id.
 * setHandlers stores the handlers, sets a dirty bit and requests a rebind. executeBindings takes
 * and clears the bits under the lock and gives the close button a listener that calls
 * onCloseClick; the title and rule text get no binding here.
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
 * Fills DialogGameRuleBinding from the inflated dialog_game_rule and points the buttons' clicks at the handlers.
 */
public class DialogGameRuleBindingImpl extends DialogGameRuleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Index 1 title becomes titleText, 2 tv_rule becomes ruleText and 3 close becomes
        // closeButton; index 0 is the root, hence the size of 4.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.tv_rule, 2);
        sViewsWithIds.put(R.id.close, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private OnClickListenerImpl mHandlersOnCloseClickListener;

    public DialogGameRuleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DialogGameRuleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.drabenix.wawaji.widget.StrokeGradientText) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag mapBindings read on the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones start value with 0x2 and schedules the first bind.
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
        // Only id 3, the one setHandlers notifies, is taken; other ids return false.
        if (3 == variableId) {
            setHandlers((com.drabenix.wawaji.fragments.GameRuleDialogFragment.GameRuleHandlers) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandlers(@Nullable com.drabenix.wawaji.fragments.GameRuleDialogFragment.GameRuleHandlers handlers) {
        this.mHandlers = handlers;
        synchronized(this) {
            // OR keeps an earlier 0x2, so after construction plus setHandlers the flags are 0x3.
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
            // Copying and clearing in one locked step leaves a racing setHandlers its bit for the
            // next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drabenix.wawaji.fragments.GameRuleDialogFragment.GameRuleHandlers handlers = mHandlers;
        OnClickListenerImpl onCloseClickListener = null;

        // Either bit runs the block; null handlers leave the listener null, and close loses its
        // click listener.
        if ((dirtyFlags & 0x3L) != 0) {
            if (handlers != null) {
                // Made on first need and reused; only its target changes.
                onCloseClickListener = ((mHandlersOnCloseClickListener == null) ? (mHandlersOnCloseClickListener = new OnClickListenerImpl()) : mHandlersOnCloseClickListener).setValue(handlers);
            }
            this.closeButton.setOnClickListener(onCloseClickListener);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private com.drabenix.wawaji.fragments.GameRuleDialogFragment.GameRuleHandlers value;
        public OnClickListenerImpl setValue(com.drabenix.wawaji.fragments.GameRuleDialogFragment.GameRuleHandlers value) {
            this.value = value;
            // Null handlers give back null, so no listener calls through a null target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onCloseClick(arg0);
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
}
