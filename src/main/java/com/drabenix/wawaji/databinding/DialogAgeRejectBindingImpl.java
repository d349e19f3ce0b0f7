/*
 * Concrete binding for the age-rejection dialog that maps the inflated views and routes their
 * clicks to the current AgeRejectHandlers. setHandlers stores the handler, raises dirty bit 0x1
 * and requests a rebind. executeBindings then takes the flags under the lock and fills two cached
 * listener objects with the handler. The cancel text and close image share the close listener,
 * while the confirm text gets the confirm listener. A null handler leaves both listeners null,
 * which removes click handling from all three views.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.fragments.AgeRejectDialogFragment;

@SuppressWarnings("unchecked")
public class DialogAgeRejectBindingImpl extends DialogAgeRejectBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // The background, title and description are found by id and go to slots 4 to 6. Slots 1 to
        // 3 are the tagged clickable views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_bg, 4);
        sViewsWithIds.put(R.id.title0, 5);
        sViewsWithIds.put(R.id.desc, 6);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // variables
    @Nullable
    private DialogAgeRejectBindingImpl.CloseClickListener mHandlersOnCloseClickListener;
    @Nullable
    private DialogAgeRejectBindingImpl.ConfirmClickListener mHandlersOnConfirmClickListener;

    public DialogAgeRejectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots, indices 0 to 6. Index 0 is the root ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogAgeRejectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order follows the base constructor: slot 1 cancel, 6 description, 3 close,
        // 4 background, 5 title and 2 confirm.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        // Clears the binding tags that mapBindings used to locate these views.
        this.cancelText.setTag(null);
        this.closeImage.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.confirmText.setTag(null);
        setRootTag(root);
        // Guarantees a first binding pass, so the listeners reflect the handler state, which is
        // null at this point.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, covered by the 0x3 mask in executeBindings.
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
        // Id 3 is the only variable this binding accepts. Any other id returns false.
        if (3 == variableId) {
            setHandlers((com.drabenix.wawaji.fragments.AgeRejectDialogFragment.AgeRejectHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable com.drabenix.wawaji.fragments.AgeRejectDialogFragment.AgeRejectHandlers Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // ORing keeps a pending invalidate-all bit, so both kinds of change survive until the
            // next pass.
            mDirtyFlags |= 0x1L;
        }
        // Lets observers registered on this binding learn of the new handler before the rebind.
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
            // Taking and zeroing the flags under one lock lets a concurrent setHandlers raise a
            // fresh bit for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AgeRejectDialogFragment.AgeRejectHandlers handlers = mHandlers;
        DialogAgeRejectBindingImpl.CloseClickListener handlersOnCloseClickListener = null;
        DialogAgeRejectBindingImpl.ConfirmClickListener handlersOnConfirmClickListener = null;

        // Example: after setHandlers the flags are 0x1, or 0x3 if a full invalidate is still
        // pending. Both are nonzero under the 0x3 mask.
        if ((dirtyFlags & 0x3L) != 0) {



                // When handlers is null both locals stay null and the views below lose their
                // listeners.
                if (handlers != null) {
                    // read handlers::onCloseClick
                    handlersOnCloseClickListener = (((mHandlersOnCloseClickListener == null) ? (mHandlersOnCloseClickListener = new DialogAgeRejectBindingImpl.CloseClickListener()) : mHandlersOnCloseClickListener).setValue(handlers));
                    // read handlers::onUpdateClick
                    handlersOnConfirmClickListener = (((mHandlersOnConfirmClickListener == null) ? (mHandlersOnConfirmClickListener = new DialogAgeRejectBindingImpl.ConfirmClickListener()) : mHandlersOnConfirmClickListener).setValue(handlers));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The cancel text and the close image share one listener object, so both end in
            // onCloseClick.
            this.cancelText.setOnClickListener(handlersOnCloseClickListener);
            this.closeImage.setOnClickListener(handlersOnCloseClickListener);
            // The confirm text calls onUpdateClick, not a method named after confirm.
            this.confirmText.setOnClickListener(handlersOnConfirmClickListener);
        }
    }
    // Listener Stub Implementations
    public static class CloseClickListener implements android.view.View.OnClickListener{
        private AgeRejectDialogFragment.AgeRejectHandlers value;
        public CloseClickListener setValue(AgeRejectDialogFragment.AgeRejectHandlers value) {
            this.value = value;
            // Returns null for a null handler, so no listener is installed that would dereference
            // null on click.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on setValue having received a non-null handler before this listener was
            // attached.
            this.value.onCloseClick(arg0); 
        }
    }
    public static class ConfirmClickListener implements android.view.View.OnClickListener{
        private AgeRejectDialogFragment.AgeRejectHandlers value;
        public ConfirmClickListener setValue(AgeRejectDialogFragment.AgeRejectHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onUpdateClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
}
