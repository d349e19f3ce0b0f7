/*
 * Wires the privacy dialog's two clickable TextViews to a PrivacyDialog.PrivacyHandlers object.
 * setHandlers, or setVariable with id 3, stores the handler, sets dirty bit 0x1 and requests a
 * rebind. executeBindings then copies and clears the dirty flags under the lock, creates the two
 * listener objects on first use, points them at the handler and installs them on the views. Bit
 * 0x2 from invalidateAll forces the same path, and a null handler removes both click listeners.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.mvp.view.dialog.PrivacyDialog;

public class DialogPrivacyBindingImpl extends DialogPrivacyBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The title and content views have ids but no bindings, so they take slots 3 and 4; slots
        // 0 to 2 hold the root and the two views that carry click bindings.
        sViewsWithIds.put(R.id.tvPrivacyTitle, 3);
        sViewsWithIds.put(R.id.tv_privacy_content, 4);
    }
    private final LinearLayout mboundView0;
    private final TextView mboundView1;
    private final TextView mboundView2;
    private DialogPrivacyBindingImpl.PrivacyFirstClickListener mFirstClickListener;
    private PrivacySecondClickListener mSecondClickListener;

    public DialogPrivacyBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 5 is the array length, one slot for each index from 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogPrivacyBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 4 (content) comes before slot 3 (title) because the base constructor takes the
        // content view first.
        super(bindingComponent, root, 0
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clears the view's tag, which mapBindings read while locating the view.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Dirty bit 0x2 makes the first pass run the listener step even with no handler, leaving
        // both views without listeners.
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
        // 3 is the handlers variable id, the same id notifyPropertyChanged uses below; any other
        // id returns false so the caller knows nothing was applied.
        if (3 == variableId) {
            setHandlers((PrivacyDialog.PrivacyHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(PrivacyDialog.PrivacyHandlers Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // ORed in, so a pending invalidate-all bit 0x2 is kept alongside 0x1.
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
            // Copying and zeroing under the lock means a setHandlers call made during this pass
            // sets a fresh bit and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        PrivacyDialog.PrivacyHandlers handlers = mHandlers;
        DialogPrivacyBindingImpl.PrivacyFirstClickListener handlersOnAgreeClickAndroidViewViewOnClickListener = null;
        PrivacySecondClickListener handlersOnDisagreeClickAndroidViewViewOnClickListener = null;

        // Mask 0x3 covers both the handler bit and the invalidate-all bit, so either one rebuilds
        // the listeners; for example, flags 0x2 & 0x3 = 0x2, which is non-zero.
        if ((dirtyFlags & 0x3L) != 0 && handlers != null) {

            if (mSecondClickListener == null) {
                mSecondClickListener = new PrivacySecondClickListener();
            }
            // setValue returns null for a null handler and itself otherwise; because this branch
            // already requires a non-null handler, the reused listener object is returned.
            handlersOnDisagreeClickAndroidViewViewOnClickListener = mSecondClickListener.setValue(handlers)            ;
            if (mFirstClickListener == null) {
                mFirstClickListener = new DialogPrivacyBindingImpl.PrivacyFirstClickListener();
            }
            handlersOnAgreeClickAndroidViewViewOnClickListener = mFirstClickListener.setValue(handlers)            ;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Also runs when handlers is null, so clearing the handler removes both listeners.
            // View 1 gets the disagree action and view 2 the agree action.
            this.mboundView1.setOnClickListener(handlersOnDisagreeClickAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(handlersOnAgreeClickAndroidViewViewOnClickListener);
        }
    }
    /**
     * Forwards clicks to onAgreeClick. It is installed only after setValue has received a non-null
     * handler, so value is set whenever a click arrives.
     */
    public static class PrivacyFirstClickListener implements View.OnClickListener{
        private PrivacyDialog.PrivacyHandlers value;
        public DialogPrivacyBindingImpl.PrivacyFirstClickListener setValue(PrivacyDialog.PrivacyHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onAgreeClick(arg0); 
        }
    }
    /**
     * Same pattern as the first listener, but clicks go to onDisagreeClick.
     */
    public static class PrivacySecondClickListener implements View.OnClickListener{
        private PrivacyDialog.PrivacyHandlers value;
        public PrivacySecondClickListener setValue(PrivacyDialog.PrivacyHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            this.value.onDisagreeClick(arg0); 
        }
    }
    // dirty flags: 0x1L handlers, 0x2L invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
