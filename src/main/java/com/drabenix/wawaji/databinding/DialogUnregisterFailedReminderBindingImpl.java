/*
 * Binds a reminder layout to an UnregisterFailedHandlers object so that a tap on its confirm
 * button calls that object's close callback. Slots from mapBindings are cast and handed to the
 * base class, and the constructor marks everything dirty. setHandlers stores the handler and sets
 * bit 0x1. executeBindings then clears the flags under the lock and sets the button's listener,
 * building it once and reusing it afterwards.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.fragments.UnregisterFailedDialogFragment;

public class DialogUnregisterFailedReminderBindingImpl extends DialogUnregisterFailedReminderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @NonNull
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 2 to 4 must match the constructor's casts. tvDesc in slot 4 is passed before
        // tvTitle in slot 3 because the base constructor takes them in that order.
        sViewsWithIds.put(R.id.layout_bg, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tvDesc, 4);
    }

    /**
     * The initial -1 makes hasPendingBindings true at once. Bit 0x1 marks a new handler and bit
     * 0x2 marks a full refresh.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout mboundView0;
    private ConfirmClickListener mConfirmListener;
    public DialogUnregisterFailedReminderBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at 0, confirmButton at 1 and the three id-only views at 2 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private DialogUnregisterFailedReminderBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (ConstraintLayout) bindings[2]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.confirmButton.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // This sets bit 0x2, so the first pass installs a listener, or null if no handler has been
        // set, even if setHandlers is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 2L;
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
        // Variable id 3 is handlers. Other ids return false and leave the binding unchanged.
        if (3 == variableId) {
            setHandlers((UnregisterFailedDialogFragment.UnregisterFailedHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable UnregisterFailedDialogFragment.UnregisterFailedHandlers Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // This flag write shares the lock with executeBindings, so the bit cannot be cleared
            // between being set and being read.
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
            // A snapshot of the flags is taken and cleared under the lock. A handler set during
            // the pass raises a new bit and schedules another rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UnregisterFailedDialogFragment.UnregisterFailedHandlers handlers = this.mHandlers;
        DialogUnregisterFailedReminderBindingImpl.ConfirmClickListener javaLangObjectNullHandlers = null;

        // For example, with flags 0x1 after setHandlers(h), 0x1 & 0x3 is nonzero, so the cached
        // listener is pointed at h. A null handler leaves the local null, which removes the
        // button's listener.
        if ((dirtyFlags & 0x3L) != 0) {
                if (handlers != null) {
                    ConfirmClickListener confirmHandlerAndJavaLangObjectNull = mConfirmListener;
                    if (confirmHandlerAndJavaLangObjectNull == null) {
                        confirmHandlerAndJavaLangObjectNull = new ConfirmClickListener();
                        mConfirmListener = confirmHandlerAndJavaLangObjectNull;
                    }
                    javaLangObjectNullHandlers = confirmHandlerAndJavaLangObjectNull.setHandler(handlers);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.confirmButton.setOnClickListener(javaLangObjectNullHandlers);
        }
    }
    // Listener Stub Implementations
    public static class ConfirmClickListener implements android.view.View.OnClickListener{
        private UnregisterFailedDialogFragment.UnregisterFailedHandlers value;
        public ConfirmClickListener setHandler(UnregisterFailedDialogFragment.UnregisterFailedHandlers value) {
            this.value = value;
            // Returning null for a null handler keeps onClick from running with a null handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Despite its name, this listener calls the handler's close callback with the clicked
            // view.
            this.value.onCloseClick(arg0);
        }
    }
        /* flag mapping
            flag 0 (0x1L): handlers
            flag 1 (0x2L): null
        flag mapping end*/
}
