/*
 * Binds an unregister-account confirmation layout to a ConfirmHandler so that taps on its cancel
 * and confirm text views reach that handler. The constructor maps the inflated views into an array
 * by slot, hands them to the base class and marks everything dirty. setHandles stores the handler
 * and sets a dirty bit. executeBindings then takes and clears the bits under the object lock and,
 * if any were set, rewires both click listeners. Each listener object is created once and reused,
 * forwarding to whichever handler was bound last.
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
import com.drabenix.wawaji.fragments.UnregisterConfirmDialog;

public class DialogUnregisterAccountConfirmBindingImpl extends DialogUnregisterAccountConfirmBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Each id maps to the slot that mapBindings fills in the bindings array, so these numbers
        // must match the casts in the private constructor; for example, tvTitle in slot 4 becomes
        // the base constructor's last argument.
        sViewsWithIds.put(R.id.layout_bg, 3);
        sViewsWithIds.put(R.id.tvTitle, 4);
        sViewsWithIds.put(R.id.tvDesc, 5);
    }

    /**
     * Starting at -1 sets every bit, so hasPendingBindings is true even before invalidateAll runs.
     * Bit 0x1 marks a new handler and bit 0x2 marks a full refresh.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Both listeners are created on the first rebind that has a non-null handler and are kept
     * afterwards, so later rebinds only change the handler they forward to.
     */
    private CancelClickListener mCancelListener;
    private DialogUnregisterAccountConfirmBindingImpl.ConfirmClickListener mConfirmListener;
    public DialogUnregisterAccountConfirmBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The bindings array has six slots: the root at 0 and five views at 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DialogUnregisterAccountConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are no observable local fields, so onFieldChange has nothing to track. The
        // arguments follow the base constructor's order, which is why slot 5 comes before slot 4.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (ConstraintLayout) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            );
        this.cancelText.setTag(null);
        this.confirmText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // This stores the binding on the root view so that binding lookups on that view find this
        // instance.
        setRootTag(root);
        // This sets bit 0x2, so the first executeBindings passes its 0x3 test even if setHandles
        // is never called, and both views get a null listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning instead of OR-ing drops a pending 0x1. Nothing is lost, because
            // executeBindings tests both bits together with 0x3.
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
        // Variable id 4 is handles. Any other id returns false, so the caller knows the value was
        // not taken. A value of the wrong type fails at the cast.
        if (4 == variableId) {
            setHandles((UnregisterConfirmDialog.ConfirmHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandles(@Nullable UnregisterConfirmDialog.ConfirmHandler Handles) {
        this.mHandles = Handles;
        synchronized(this) {
            // The bit is set under the same lock that executeBindings uses to read and clear the
            // flags. requestRebind then schedules that pass.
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
        synchronized(this) {
            // Copying and clearing inside the lock means a setHandles call that arrives during the
            // pass sets a fresh bit and gets another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UnregisterConfirmDialog.ConfirmHandler handles = this.mHandles;
        DialogUnregisterAccountConfirmBindingImpl.CancelClickListener javaLangObjectNullHandles = null;
        DialogUnregisterAccountConfirmBindingImpl.ConfirmClickListener javaLangObjectNullHandles1 = null;

        // After setHandles(h) the flags are 0x1, and 0x1 & 0x3 is 1, so both listeners are pointed
        // at h. With a null handles both locals stay null, and setOnClickListener(null) removes
        // click handling.
        if ((dirtyFlags & 0x3L) != 0) {
                if (handles != null) {
                    CancelClickListener cancelHandlerAndJavaLangObjectNull = mCancelListener;
                    if (cancelHandlerAndJavaLangObjectNull == null) {
                        cancelHandlerAndJavaLangObjectNull = new CancelClickListener();
                        mCancelListener = cancelHandlerAndJavaLangObjectNull;
                    }
                    javaLangObjectNullHandles = cancelHandlerAndJavaLangObjectNull.setHandler(handles);
                    ConfirmClickListener confirmHandlerAndJavaLangObjectNull = mConfirmListener;
                    if (confirmHandlerAndJavaLangObjectNull == null) {
                        confirmHandlerAndJavaLangObjectNull = new ConfirmClickListener();
                        mConfirmListener = confirmHandlerAndJavaLangObjectNull;
                    }
                    javaLangObjectNullHandles1 = confirmHandlerAndJavaLangObjectNull.setHandler(handles);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.cancelText.setOnClickListener(javaLangObjectNullHandles);
            this.confirmText.setOnClickListener(javaLangObjectNullHandles1);
        }
    }
    // Listener Stub Implementations
    public static class CancelClickListener implements android.view.View.OnClickListener{
        private UnregisterConfirmDialog.ConfirmHandler value;
        public CancelClickListener setHandler(UnregisterConfirmDialog.ConfirmHandler value) {
            this.value = value;
            // Returning null for a null handler lets the result go straight to setOnClickListener,
            // which clears the listener instead of installing one that would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // This passes the clicked view to the cancel callback of the handler set last.
            this.value.onCancelClick(arg0);
        }
    }
    public static class ConfirmClickListener implements android.view.View.OnClickListener{
        private UnregisterConfirmDialog.ConfirmHandler value;
        public ConfirmClickListener setHandler(UnregisterConfirmDialog.ConfirmHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // This passes the clicked view to the confirm callback of the handler set last.
            this.value.onConfirmClick(arg0);
        }
    }
        /* flag mapping
            flag 0 (0x1L): handles
            flag 1 (0x2L): null
        flag mapping end*/
}
