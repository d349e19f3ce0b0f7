/*
 * Hooks the quit dialog's two ScaleImageView buttons to a QuitDialog.QuitHandlers object.
 * setHandlers, or setVariable with id 3, saves the handler, sets dirty bit 0x1 and requests a
 * rebind, while invalidateAll sets bit 0x2. executeBindings reads and clears the flags under the
 * lock, then creates the two forwarding listeners on first use and updates their target. The first
 * button is wired to cancel and the second to confirm. A null handler clears both buttons'
 * listeners.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.fragments.QuitDialog;
import com.drabenix.wawaji.widget.ScaleImageView;

public class DialogQuitBindingImpl extends DialogQuitBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The background has an id but no binding, so it takes slot 3; the action buttons are in
        // slots 1 and 2 and the root is in slot 0.
        sViewsWithIds.put(R.id.ivBg, 3);
    }
    private final ConstraintLayout mboundView0;
    private DialogQuitBindingImpl.QuitSecondClickListener mSecondClickListener;
    private QuitFirstClickListener mFirstClickListener;

    public DialogQuitBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 sizes the array for indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogQuitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 goes to the background parameter, which the base class does not store; slots 1
        // and 2 become ivFirstAction and ivSecondAction.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (ScaleImageView) bindings[1]
            , (ScaleImageView) bindings[2]
            );
        // The action buttons carry binding tags, so their tags are cleared here just like the
        // root's.
        this.ivFirstAction.setTag(null);
        this.ivSecondAction.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Bit 0x2 makes the first pass clear both buttons' listeners even before a handler
        // arrives.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 3 selects the handlers variable; any other id returns false.
        if (3 == variableId) {
            setHandlers((QuitDialog.QuitHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(QuitDialog.QuitHandlers Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // ORing keeps a pending invalidate-all bit, so a value of 0x2 becomes 0x3 and both
            // causes are handled in one pass.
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
            // Copying and clearing under the lock means changes made during the pass set new bits
            // and schedule another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        QuitDialog.QuitHandlers handlers = mHandlers;
        QuitFirstClickListener handlersOnCancelClickAndroidViewViewOnClickListener = null;
        DialogQuitBindingImpl.QuitSecondClickListener handlersOnConfirmClickAndroidViewViewOnClickListener = null;

        // Either the handler bit or the invalidate-all bit in mask 0x3 rebuilds the listeners, but
        // only when a handler exists.
        if ((dirtyFlags & 0x3L) != 0 && handlers != null) {

            if (mFirstClickListener == null) {
                mFirstClickListener = new QuitFirstClickListener();
            }
            // The first listener forwards to onCancelClick and the second to onConfirmClick,
            // matching ivFirstAction and ivSecondAction below.
            handlersOnCancelClickAndroidViewViewOnClickListener = mFirstClickListener.setValue(handlers)            ;
            if (mSecondClickListener == null) {
                mSecondClickListener = new DialogQuitBindingImpl.QuitSecondClickListener();
            }
            handlersOnConfirmClickAndroidViewViewOnClickListener = mSecondClickListener.setValue(handlers)            ;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Runs with null locals when there is no handler, which removes the click listeners
            // from both buttons.
            this.ivFirstAction.setOnClickListener(handlersOnCancelClickAndroidViewViewOnClickListener);
            this.ivSecondAction.setOnClickListener(handlersOnConfirmClickAndroidViewViewOnClickListener);
        }
    }
    /**
     * Calls onConfirmClick on the stored handler; it is installed only after setValue got a
     * non-null handler.
     */
    public static class QuitSecondClickListener implements View.OnClickListener{
        private QuitDialog.QuitHandlers value;
        public DialogQuitBindingImpl.QuitSecondClickListener setValue(QuitDialog.QuitHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onConfirmClick(arg0); 
        }
    }
    /**
     * Calls onCancelClick, attached to ivFirstAction under the same non-null rule.
     */
    public static class QuitFirstClickListener implements View.OnClickListener{
        private QuitDialog.QuitHandlers value;
        public QuitFirstClickListener setValue(QuitDialog.QuitHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onCancelClick(arg0); 
        }
    }
    // dirty flags: 0x1L handlers, 0x2L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
