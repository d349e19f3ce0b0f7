/*
 * Binds a HomeClickHandler to two click targets, the framed avatar image and a settings image.
 * setHandlers stores the handler, sets bit 0x1, sends a change for property 3 and requests a
 * rebind. invalidateAll instead sets bit 0x2. executeBindings copies and clears the flags under a
 * lock; if either bit is set, it wraps the handler in two reused listener objects and installs
 * them. A null handler produces null listeners, which takes the click listeners off both views.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.wawaji.activities.MainCNActivity;
import com.drabenix.wawaji.widget.ImageWithFrameView;

public class LayoutHomeTitleBindingImpl extends LayoutHomeTitleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // With no id table, mapBindings finds the three views only through the tags set in the
        // layout: root in slot 0, framed image in slot 1, settings image in slot 2.
        sViewsWithIds = null;
    }
    @NonNull
    private final ImageView settingsImage;
    /**
     * Created on the first bind with a non-null handler and reused afterwards, so later rebinds
     * only swap the handler it holds.
     */
    @Nullable
    private HandlerClickListener firstClickListener;
    @Nullable
    private HandlerSecondClickListener secondClickListener;
    // 0x1L: handlers changed, 0x2L: everything must be rebound
    private long mDirtyFlags = -1L;

    public LayoutHomeTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutHomeTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageWithFrameView) bindings[1]
            , (ConstraintLayout) bindings[0]
            );
        // Removes the binding tags from each bound view after mapBindings has used them.
        this.frameImage.setTag(null);
        this.rootLayout.setTag(null);
        this.settingsImage = (ImageView) bindings[2];
        this.settingsImage.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 means rebind everything; executeBindings tests the mask 0x3, so it is
                // handled the same way as a handler change.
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
        // 3 is the id this binding uses for handlers; any other id returns false, so the caller
        // knows the value was not taken.
        if (3 == variableId) {
            setHandlers((MainCNActivity.HomeClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable MainCNActivity.HomeClickHandler Handlers) {
        this.handlers = Handlers;
        synchronized(this) {
            // The bit is set before the rebind request, so the pass that request triggers sees the
            // change.
            mDirtyFlags |= 0x1L;
        }
        // Tells property-change listeners on this binding that property 3 changed.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and reset together under the lock, so a setHandlers call that
        // arrives during the pass sets a fresh bit for the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainCNActivity.HomeClickHandler handlers = this.handlers;
        HandlerClickListener personalCenterListener = null;
        HandlerSecondClickListener settingsListener = null;

        // For example, flags are 0x1 after setHandlers and 0x2 after invalidateAll, and both pass
        // this mask.
        if ((dirtyFlags & 0x3L) != 0) {
                // When handlers is null, both listeners stay null.
                if (handlers != null) {
                    // read handlers::openPersonalCenter
                    personalCenterListener = (((firstClickListener == null) ? (firstClickListener = new HandlerClickListener()) : firstClickListener).setValue(handlers));
                    // read handlers::openSettings
                    settingsListener = (((secondClickListener == null) ? (secondClickListener = new HandlerSecondClickListener()) : secondClickListener).setValue(handlers));
                }
        }
        // The same mask decides whether to apply the listeners, so views are updated only on
        // passes that recomputed them.
        if ((dirtyFlags & 0x3L) != 0) {
            // Passing null clears any listener set by an earlier pass.
            this.frameImage.setOnClickListener(personalCenterListener);
            this.settingsImage.setOnClickListener(settingsListener);
        }
    }
    public static class HandlerClickListener implements View.OnClickListener{
        private MainCNActivity.HomeClickHandler value;
        /**
         * Returns null for a null value, so executeBindings installs no listener rather than one
         * that would forward to null.
         */
        public HandlerClickListener setValue(MainCNActivity.HomeClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // Forwards the clicked view to openPersonalCenter; value is non-null whenever
            // executeBindings installed this listener.
            this.value.openPersonalCenter(view); 
        }
    }
    public static class HandlerSecondClickListener implements View.OnClickListener{
        private MainCNActivity.HomeClickHandler value;
        /**
         * Follows the same null rule as the first listener: a null value yields null, so no
         * listener is installed.
         */
        public HandlerSecondClickListener setValue(MainCNActivity.HomeClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            // Forwards the clicked view to openSettings.
            this.value.openSettings(view); 
        }
    }
}
