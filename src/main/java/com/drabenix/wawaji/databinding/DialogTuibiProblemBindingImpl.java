/*
 * Binds the dialog_tuibi_problem layout to a TuibiProblemDialog.TuibiProblemHandlers object,
 * sending clicks on firstButton to onCloseClick and clicks on secondButton to onRuleClick. Setting
 * the handlers, directly or through setVariable with id 3, stores them, sets dirty bit 0x1 and
 * requests a rebind; invalidateAll sets bit 0x2. executeBindings reads and clears the bits under
 * the object lock. When either bit is set, it reattaches both click listeners, wrapping the
 * current handlers in two cached listener objects, or passes null when no handlers are set.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;

public class DialogTuibiProblemBindingImpl extends DialogTuibiProblemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // tip1, tip2 and tvCoins take slots 3 to 5 of the six-element array. The root is slot 0,
        // and the two buttons in slots 1 and 2 are found through their tags.
        sViewsWithIds.put(R.id.tip1, 3);
        sViewsWithIds.put(R.id.tip2, 4);
        sViewsWithIds.put(R.id.tvCoins, 5);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // variables
    @Nullable
    private DialogTuibiProblemBindingImpl.FirstClickListener mHandlersOnCloseClickAndroidViewViewOnClickListener;
    /**
     * Both listener fields are created on first use and reused on later passes; only the handlers
     * they forward to are replaced.
     */
    @Nullable
    private DialogTuibiProblemBindingImpl.SecondClickListener mHandlersOnRuleClickAndroidViewViewOnClickListener;

    public DialogTuibiProblemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogTuibiProblemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 goes to firstButton and slot 1 to secondButton, so secondButton is bindings[1].
        // tip1Text is passed but not kept by the base type.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the tags that mapBindings used to find the buttons and the root.
        this.firstButton.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.secondButton.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 so the first pass runs the listener block. handlers is null at that point,
        // so both buttons get null listeners until setHandlers is called.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the id of the handlers variable
        if (3 == variableId) {
            setHandlers((com.drabenix.wawaji.fragments.TuibiProblemDialog.TuibiProblemHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable com.drabenix.wawaji.fragments.TuibiProblemDialog.TuibiProblemHandlers Handlers) {
        // The field is written before the dirty bit is set, so the pass triggered here reads the
        // new value.
        this.mHandlers = Handlers;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies property id 3, the same id that setVariable routes to this method.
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
            // Copying and clearing together means a bit set after this point, for example by a
            // concurrent setHandlers, survives for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drabenix.wawaji.fragments.TuibiProblemDialog.TuibiProblemHandlers handlers = mHandlers;
        DialogTuibiProblemBindingImpl.FirstClickListener handlersOnCloseClickAndroidViewViewOnClickListener = null;
        DialogTuibiProblemBindingImpl.SecondClickListener handlersOnRuleClickAndroidViewViewOnClickListener = null;

        // For example, invalidateAll leaves 0x2 and a following setHandlers adds 0x1, giving 0x3.
        // Since 0x3 & 0x3 is nonzero, one pass handles both.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null handlers leaves both locals null, so the block below detaches any earlier
                // listeners from both buttons.
                if (handlers != null) {
                    // read handlers::onCloseClick
                    handlersOnCloseClickAndroidViewViewOnClickListener = (((mHandlersOnCloseClickAndroidViewViewOnClickListener == null) ? (mHandlersOnCloseClickAndroidViewViewOnClickListener = new DialogTuibiProblemBindingImpl.FirstClickListener()) : mHandlersOnCloseClickAndroidViewViewOnClickListener).setValue(handlers));
                    // read handlers::onRuleClick
                    handlersOnRuleClickAndroidViewViewOnClickListener = (((mHandlersOnRuleClickAndroidViewViewOnClickListener == null) ? (mHandlersOnRuleClickAndroidViewViewOnClickListener = new DialogTuibiProblemBindingImpl.SecondClickListener()) : mHandlersOnRuleClickAndroidViewViewOnClickListener).setValue(handlers));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.firstButton.setOnClickListener(handlersOnCloseClickAndroidViewViewOnClickListener);
            this.secondButton.setOnClickListener(handlersOnRuleClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class FirstClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.fragments.TuibiProblemDialog.TuibiProblemHandlers value;
        public FirstClickListener setValue(com.drabenix.wawaji.fragments.TuibiProblemDialog.TuibiProblemHandlers value) {
            this.value = value;
            // Returning null for a null value means a listener without a target is never attached,
            // which matters because onClick dereferences value without a check.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCloseClick(arg0); 
        }
    }
    /**
     * Same pattern as FirstClickListener, but it forwards to onRuleClick and is attached to
     * secondButton.
     */
    public static class SecondClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.fragments.TuibiProblemDialog.TuibiProblemHandlers value;
        public SecondClickListener setValue(com.drabenix.wawaji.fragments.TuibiProblemDialog.TuibiProblemHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRuleClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
}
