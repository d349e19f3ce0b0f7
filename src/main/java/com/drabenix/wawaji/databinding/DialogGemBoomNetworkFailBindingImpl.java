/*
 * Binds the network-failure dialog layout to a close handler. The constructor gathers the layout's
 * views, passes them to the parent and schedules a first pass. setHandles marks a dirty bit and
 * requests a rebind. executeBindings then reads and clears the bits under the object's lock, and
 * either attaches one reused click listener that forwards to the handler or removes it when no
 * handler is set.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.fragments.GemBoomNetworkFailDialog;

public class DialogGemBoomNetworkFailBindingImpl extends DialogGemBoomNetworkFailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids map to slots 2 to 4 of the bindings array; slot 0 is the root and slot 1 is the view
     * found by its binding tag.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBg, 2);
        sViewsWithIds.put(R.id.tvNetworkFail, 3);
        sViewsWithIds.put(R.id.confirm, 4);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listener
    private DialogGemBoomNetworkFailBindingImpl.NetworkFailClickListener mListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public DialogGemBoomNetworkFailBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogGemBoomNetworkFailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[4]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
        );
        this.iconImage.setTag(null);
        // initialize
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets 0x2, the full-rebind bit, rather than ORing it in; executeBindings tests it
            // together with the handler bit 0x1 through the 0x3 mask.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 4 is taken; any other id returns false, so the caller knows nothing was set.
        if (4 == variableId) {
            setHandles((GemBoomNetworkFailDialog.CloseHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandles(@Nullable GemBoomNetworkFailDialog.CloseHandler Handles) {
        this.handles = Handles;
        synchronized (this) {
            // ORed in so that a pending full rebind (0x2) survives.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reset under the lock, so a handler set during this pass raises fresh bits for the
            // next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GemBoomNetworkFailDialog.CloseHandler handles = this.handles;

        DialogGemBoomNetworkFailBindingImpl.NetworkFailClickListener handlesHandlesOnClickAndroidViewViewOnClickListener = null;

        if (((dirtyFlags & 0x3L) != 0) && handles != null) {
            // create the click listener once and point it at the current handler
            mListener = (mListener == null) ? new DialogGemBoomNetworkFailBindingImpl.NetworkFailClickListener() : mListener;
            handlesHandlesOnClickAndroidViewViewOnClickListener = mListener.setHandles2(handles);
        }
        // Also runs with a null handler and passes null, so the click listener is removed; for
        // example, the first pass after construction sees 0x2 and no handler.
        if ((dirtyFlags & 0x3L) != 0) {
            this.iconImage.setOnClickListener(handlesHandlesOnClickAndroidViewViewOnClickListener);
        }
    }


    // Forwards view clicks to the dialog's close handler.
    public static class NetworkFailClickListener implements android.view.View.OnClickListener {
        private GemBoomNetworkFailDialog.CloseHandler handles;

        public DialogGemBoomNetworkFailBindingImpl.NetworkFailClickListener setHandles2(GemBoomNetworkFailDialog.CloseHandler handles) {
            this.handles = handles;
            // executeBindings calls this only with a non-null handler, so there it always gets
            // this same instance back.
            return (handles == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            this.handles.onClose(view);
        }
    }
}
