/*
 * Connects the privacy confirmation dialog's cancel and confirm TextViews to a
 * PrivacyConfirmDialog.ClickHandler. setHandler, or setVariable with id 2, records the handler,
 * raises dirty bit 0x1 and requests a rebind. invalidateAll raises bit 0x2 instead.
 * executeBindings takes and clears the flags under the lock, reuses or creates two listener
 * objects that forward to the handler, and sets them on the views. A null handler leaves both
 * views with no listener.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.mvp.view.dialog.PrivacyConfirmDialog;

public class DialogPrivacyConfirmBindingImpl extends DialogPrivacyConfirmBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the content view has a plain id, at slot 3; slots 0 to 2 hold the root and the two
        // text views that carry click bindings.
        sViewsWithIds.put(R.id.tv_privacy_content, 3);
    }
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private DialogPrivacyConfirmBindingImpl.PrivacyConfirmFirstClickListener mFirstClickListener;
    private PrivacyConfirmSecondClickListener mSecondClickListener;

    public DialogPrivacyConfirmBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 sizes the array for indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogPrivacyConfirmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to find this view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Bit 0x2 guarantees the first executeBindings pass reaches the listener step even if no
        // handler has been set.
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
        // Id 2 is the handler variable, matching notifyPropertyChanged(2); other ids return false
        // and change nothing.
        if (2 == variableId) {
            setHandler((PrivacyConfirmDialog.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(PrivacyConfirmDialog.ClickHandler Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // OR keeps an already pending invalidate-all bit 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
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
            // Taking and zeroing the flags under the lock lets a concurrent setHandler mark a new
            // pass instead of having its bit erased.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        PrivacyConfirmDialog.ClickHandler handler = mHandler;
        DialogPrivacyConfirmBindingImpl.PrivacyConfirmFirstClickListener handlerOnConfirmClickAndroidViewViewOnClickListener = null;
        PrivacyConfirmSecondClickListener handlerOnCancelClickAndroidViewViewOnClickListener = null;

        // Either bit in mask 0x3 triggers the rebuild; flags 0x1 give 0x1 & 0x3 = 0x1, which is
        // non-zero.
        if ((dirtyFlags & 0x3L) != 0 && handler != null) {

            if (mSecondClickListener == null) {
                mSecondClickListener = new PrivacyConfirmSecondClickListener();
            }
            // The listener objects are kept across passes, and only their target handler is
            // replaced; setValue returns the object itself because the handler here is non-null.
            handlerOnCancelClickAndroidViewViewOnClickListener = mSecondClickListener.setValue(handler)            ;
            if (mFirstClickListener == null) {
                mFirstClickListener = new DialogPrivacyConfirmBindingImpl.PrivacyConfirmFirstClickListener();
            }
            handlerOnConfirmClickAndroidViewViewOnClickListener = mFirstClickListener.setValue(handler)            ;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // mboundView1 receives the cancel action and mboundView2 the confirm action; if the
            // handler is null, both locals stay null and any listeners are removed.
            this.mboundView1.setOnClickListener(handlerOnCancelClickAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(handlerOnConfirmClickAndroidViewViewOnClickListener);
        }
    }
    /**
     * Sends clicks to onConfirmClick; it is attached only after a non-null handler has been stored
     * in value.
     */
    public static class PrivacyConfirmFirstClickListener implements View.OnClickListener{
        private PrivacyConfirmDialog.ClickHandler value;
        public DialogPrivacyConfirmBindingImpl.PrivacyConfirmFirstClickListener setValue(PrivacyConfirmDialog.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onConfirmClick(arg0); 
        }
    }
    /**
     * Sends clicks to onCancelClick, under the same non-null rule as the confirm listener.
     */
    public static class PrivacyConfirmSecondClickListener implements View.OnClickListener{
        private PrivacyConfirmDialog.ClickHandler value;
        public PrivacyConfirmSecondClickListener setValue(PrivacyConfirmDialog.ClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onCancelClick(arg0); 
        }
    }
    // dirty flags: 0x1L handler, 0x2L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
