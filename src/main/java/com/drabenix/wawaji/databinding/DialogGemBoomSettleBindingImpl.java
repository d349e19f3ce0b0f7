/*
 * Connects the settle dialog layout to its close handler through dirty bits: bit 0x1 marks a new
 * handler and bit 0x2 a full rebind. setHandles and invalidateAll only change the bits and request
 * a rebind. executeBindings later takes and clears the bits under the lock and sets the close
 * button's click listener, pointing one reused listener at the handler or clearing it when the
 * handler is null.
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
import com.drabenix.wawaji.fragments.GemBoomSettleDialog;

public class DialogGemBoomSettleBindingImpl extends DialogGemBoomSettleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Layout ids fill bindings slots 2 to 4; slot 0 is the root and slot 1 is the close
        // button, which the constructor untags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutBg, 2);
        sViewsWithIds.put(R.id.tvCoinsCount, 3);
        sViewsWithIds.put(R.id.confirm, 4);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listener
    private DialogGemBoomSettleBindingImpl.SettleClickListener mListener;
    // dirty flag
    private long mDirtyFlags = -1L;

    public DialogGemBoomSettleBindingImpl(DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogGemBoomSettleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (ImageView) bindings[4]
                , (ImageView) bindings[2]
                , (TextView) bindings[3]
        );
        this.closeButton.setTag(null);
        // initialize
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the first pass, which clears the close button's listener if no handler has been
        // set by then.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Also true before the first pass, since the flags start at -1.
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (4 == variableId) {
            setHandles((GemBoomSettleDialog.CloseHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandles(@Nullable GemBoomSettleDialog.CloseHandler Handles) {
        this.handle = Handles;
        synchronized (this) {
            // A full rebind that is already pending keeps its 0x2 bit because this ORs.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the handle field after the flags were taken, so the pass binds the latest handler.
        GemBoomSettleDialog.CloseHandler handles = this.handle;

        DialogGemBoomSettleBindingImpl.SettleClickListener handlesHandlesOnClickAndroidViewViewOnClickListener = null;

        if (((dirtyFlags & 0x3L) != 0) && handles != null) {
            // create the click listener once and point it at the current handler
            mListener = (mListener == null) ? new DialogGemBoomSettleBindingImpl.SettleClickListener() : mListener;
            handlesHandlesOnClickAndroidViewViewOnClickListener = mListener.setHandles3(handles);
        }
        // Example: after construction the flags are 0x2 and the handler is null, so
        // setOnClickListener(null) runs; a later setHandles(h) gives 0x1 and attaches the listener
        // that forwards to h.
        if ((dirtyFlags & 0x3L) != 0) {
            this.closeButton.setOnClickListener(handlesHandlesOnClickAndroidViewViewOnClickListener);
        }
    }


    // Forwards view clicks to the dialog's close handler.
    public static class SettleClickListener implements android.view.View.OnClickListener {
        private GemBoomSettleDialog.CloseHandler handles;

        public DialogGemBoomSettleBindingImpl.SettleClickListener setHandles3(GemBoomSettleDialog.CloseHandler handles) {
            this.handles = handles;
            return (handles == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View view) {
            // Non-null here whenever executeBindings attached this listener, since it attaches it
            // only for a non-null handler.
            this.handles.onClose(view);
        }
    }
}
