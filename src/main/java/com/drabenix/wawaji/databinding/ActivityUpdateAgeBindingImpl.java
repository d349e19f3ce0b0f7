/*
 * Concrete binding that maps the inflated update-age layout into views and wires clicks on the
 * back image and the pictures layout to the current UpdateAgeHandler. Setting a handler raises a
 * dirty bit and requests a rebind. executeBindings later takes the dirty bits under the lock and
 * installs two cached listener objects, re-pointing them at the new handler instead of allocating
 * new ones. A null handler leaves both listeners null, which clears click handling on those views.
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
import com.drabenix.wawaji.activities.UpdateAgeActivity;

@SuppressWarnings("unchecked")
public class ActivityUpdateAgeBindingImpl extends ActivityUpdateAgeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // These views are found by id rather than by binding tag and go to slots 3 to 5 of the
        // bindings array. Slots 0 to 2 are the tagged views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 3);
        sViewsWithIds.put(R.id.layout_pics, 4);
        sViewsWithIds.put(R.id.tv_birthday, 5);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // variables
    @Nullable
    private ActivityUpdateAgeBindingImpl.BackClickListener mHandlersOnCloseClickListener;
    @Nullable
    private ActivityUpdateAgeBindingImpl.PicsClickListener mHandlersOnBirthdayClickListener;

    public ActivityUpdateAgeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, indices 0 to 5. Index 0 is the root ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityUpdateAgeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.TextView) bindings[5]
            );
        // Clears the binding tag that mapBindings used to locate the view.
        this.backImage.setTag(null);
        this.picsLayout.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Forces a first executeBindings pass even if no handler is ever set, so the listeners
        // start out cleared.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. It falls inside the 0x3 mask that executeBindings
                // tests, so a full rebind always recomputes the listeners.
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
        // Only id 3 is accepted. Any other id returns false, telling the caller the variable was
        // not applied.
        if (3 == variableId) {
            setHandlers((com.drabenix.wawaji.activities.UpdateAgeActivity.UpdateAgeHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable com.drabenix.wawaji.activities.UpdateAgeActivity.UpdateAgeHandler Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // Bit 0x1 marks the handler as changed. It is ORed in so a pending invalidate-all bit
            // is kept.
            mDirtyFlags |= 0x1L;
        }
        // Lets property-change observers of this binding react before the rebind runs.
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
            // Reading and clearing the flags together under the lock means a handler set during
            // this pass raises a fresh bit and gets its own rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UpdateAgeActivity.UpdateAgeHandler handlers = mHandlers;
        ActivityUpdateAgeBindingImpl.BackClickListener handlersOnCloseClickListener = null;
        ActivityUpdateAgeBindingImpl.PicsClickListener handlersOnBirthdayClickListener = null;

        // Either bit triggers the recomputation. Example: right after construction the flags are
        // 0x2, and 0x2 & 0x3 = 2, which is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null handler both listener locals stay null.
                if (handlers != null) {
                    // read handlers::onBirthdayClick
                    handlersOnBirthdayClickListener = (((mHandlersOnBirthdayClickListener == null) ? (mHandlersOnBirthdayClickListener = new ActivityUpdateAgeBindingImpl.PicsClickListener()) : mHandlersOnBirthdayClickListener).setValue(handlers));
                    // read handlers::onCloseClick
                    handlersOnCloseClickListener = (((mHandlersOnCloseClickListener == null) ? (mHandlersOnCloseClickListener = new ActivityUpdateAgeBindingImpl.BackClickListener()) : mHandlersOnCloseClickListener).setValue(handlers));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Passing null here removes any earlier click listener, so a cleared handler also
            // disables the clicks.
            this.backImage.setOnClickListener(handlersOnCloseClickListener);
            this.picsLayout.setOnClickListener(handlersOnBirthdayClickListener);
        }
    }
    // Listener Stub Implementations
    public static class PicsClickListener implements android.view.View.OnClickListener{
        private UpdateAgeActivity.UpdateAgeHandler value;
        public PicsClickListener setValue(UpdateAgeActivity.UpdateAgeHandler value) {
            this.value = value;
            // Returns null for a null handler, so the caller installs no listener instead of one
            // whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Relies on setValue having received a non-null handler before this listener was
            // installed.
            this.value.onBirthdayClick(arg0); 
        }
    }
    public static class BackClickListener implements android.view.View.OnClickListener{
        private UpdateAgeActivity.UpdateAgeHandler value;
        public BackClickListener setValue(UpdateAgeActivity.UpdateAgeHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCloseClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
}
