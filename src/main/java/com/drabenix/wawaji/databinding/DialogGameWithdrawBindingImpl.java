/*
 * Concrete binding for the withdraw dialog layout that only locates its views. All six come from
 * the id table, and the layout has no expressions to evaluate. setHandlers just stores the object,
 * and executeBindings only clears mDirtyFlags, so binding passes change nothing on screen.
 * hasPendingBindings reports true only until the first pass has run.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;

public class DialogGameWithdrawBindingImpl extends DialogGameWithdrawBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each value is an index into the bindings array that mapBindings fills. Slot 0 is the
        // root, and slots 1–6 are cast to their widget types in the private constructor.
        sViewsWithIds.put(R.id.layout_me, 1);
        sViewsWithIds.put(R.id.my_avatar, 2);
        sViewsWithIds.put(R.id.tv_already_withdraw, 3);
        sViewsWithIds.put(R.id.tv1, 4);
        sViewsWithIds.put(R.id.tv_coins, 5);
        sViewsWithIds.put(R.id.tv2, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;

    public DialogGameWithdrawBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Seven slots: the root plus the six views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogGameWithdrawBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's parameter order, not slot order. For
        // example, firstText is slot 4 and alreadyWithdrawText is slot 3.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[1]
            , (com.drabenix.wawaji.widget.CircleImageView) bindings[2]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[3]
            , (com.drabenix.wawaji.widget.StrokeGradientTextView) bindings[5]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clears the root's binding tag once it has been read.
        this.rootLayout.setTag(null);
        // set through the root tag
        setRootTag(root);
        // Sets flag 0x2 and requests a single rebind, which only resets the flags.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Overwrites the flags instead of OR-ing, which makes the next pass treat everything
            // as changed.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True between construction and the first executeBindings. No method in this class
            // sets a flag after that, because setHandlers does not.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // There are no observable fields, so every field change is reported as unhandled.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 goes to setHandlers, and any other id reports false.
        if (3 == variableId) {
            setHandlers((com.drabenix.wawaji.fragments.GameWithdrawDialogFragment.GameWithdrawHandlers) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandlers(@Nullable com.drabenix.wawaji.fragments.GameWithdrawDialogFragment.GameWithdrawHandlers handlers) {
        // Stores the handler without marking the binding dirty or requesting a rebind. No
        // expression in this binding reads it, so there is nothing to refresh.
        this.handlers = handlers;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Only resets the dirty flags. No bound expressions exist, so no view is updated.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
}
