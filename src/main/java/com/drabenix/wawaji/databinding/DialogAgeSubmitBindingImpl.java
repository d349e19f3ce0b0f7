/*
 * Wires click handling for the age-submit dialog: it maps the inflated views, keeps the handler
 * object in mHandlers, and attaches one click listener to each of three views. setHandlers stores
 * the object, raises dirty bit 0x1 and asks for a rebind. executeBindings later takes and clears
 * the dirty bits under the lock, then attaches or removes the listeners. Each listener is a small
 * static nested class that forwards onClick to one handler method; it is created on first use and
 * cached in a field, so repeated rebinds reuse the same instance. The constructor ends with
 * invalidateAll, so the first rebind runs the wiring even if no handler was ever set.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.fragments.AgeSubmitDialogFragment;

public class DialogAgeSubmitBindingImpl extends DialogAgeSubmitBinding  {

    /**
     * Passed to mapBindings as null, so no included layouts are resolved for this root.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;

        // Maps view ids to slots 4 to 8 of the bindings array. Slots 0 to 3 are read in the
        // constructor without an entry here, so they come from tagged views instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_bg, 4);
        sViewsWithIds.put(R.id.title0, 5);
        sViewsWithIds.put(R.id.desc, 6);
        sViewsWithIds.put(R.id.tv_birthday, 7);
        sViewsWithIds.put(R.id.tip, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    // listeners
    @Nullable
    private DialogAgeSubmitBindingImpl.SecondClickListener secondListener;
    /**
     * Listener caches start null, are created at the first executeBindings that sees a non-null
     * handler, and are reused after that.
     */
    @Nullable
    private FirstClickListener firstListener;
    @Nullable
    private ThirdClickListener thirdListener;
    // dirty flag
    private  long dirtyFlags = -1;

    /**
     * Asks mapBindings for an array of 9 slots (indexes 0 to 8), matching the highest index used
     * in sViewsWithIds and in the private constructor.
     */
    public DialogAgeSubmitBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    /**
     * The order of the casts must match the superclass constructor's parameters; a swapped index
     * would hand the wrong view to a field or fail the cast. Slot 0 is the root layout.
     */
    private DialogAgeSubmitBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[6]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[1]
            , (ConstraintLayout) bindings[4]
            , (TextView) bindings[8]
            , (TextView) bindings[5]
            , (TextView) bindings[7]
            );
        // Clears the binding tags that mapBindings used to locate these views, so the tags do not
        // stay on the views.
        this.titleText.setTag(null);
        this.closeImage.setTag(null);
        this.buttonsLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Associates this binding with the root view so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings runs the listener block even though
        // no handler is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending 0x1 is replaced; this is harmless
                // because executeBindings tests both bits with the 0x3 mask.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, from a handler change or from invalidateAll, counts as pending work.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is the only one accepted; any other id stores nothing and returns false so
        // the caller knows it was ignored.
        if (3 == variableId) {
            setHandlers((com.drabenix.wawaji.fragments.AgeSubmitDialogFragment.AgeSubmitHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable AgeSubmitDialogFragment.AgeSubmitHandlers Handlers) {
        // The field is written before the flag is raised, so a rebind that sees bit 0x1 also sees
        // the new handler.
        this.mHandlers = Handlers;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers registered for property id 3, the same id that setVariable accepts.
        notifyPropertyChanged(3);
        // Only schedules the rebind; the listeners change when executeBindings runs, not inside
        // this call.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies the flags and clears them inside one lock. A setHandlers call that arrives during
        // this pass raises the bit again and gets its own rebind, instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DialogAgeSubmitBindingImpl.SecondClickListener HandlersOnSubmitAndClickAndroidViewViewOnClickListener = null;
        com.drabenix.wawaji.fragments.AgeSubmitDialogFragment.AgeSubmitHandlers Handlers = mHandlers;
        DialogAgeSubmitBindingImpl.ThirdClickListener HandlersOnCloseClickAndroidViewViewOnClickListener = null;
        FirstClickListener HandlersOnBirthdayClickAndroidViewViewOnClickListener = null;

        // Bit 0x1 (handler changed) or bit 0x2 (invalidateAll) triggers the work. For example,
        // after setHandlers(h), the flags are 0x1, 0x1 & 0x3 is nonzero, and the listeners are
        // rebuilt.
        if ((dirtyFlags & 0x3L) != 0) {
                // With a null handler all three locals stay null, so the block below removes click
                // handling from the views instead of leaving old listeners in place.
                if (Handlers != null) {
                    // read Handlers::onCloseClick
                    HandlersOnCloseClickAndroidViewViewOnClickListener = (thirdListener == null) ? (thirdListener = new ThirdClickListener()) : thirdListener;
                    thirdListener = HandlersOnCloseClickAndroidViewViewOnClickListener;
                    // setValue returns the listener itself here because Handlers is non-null; it
                    // would return null only for a null handler.
                    HandlersOnCloseClickAndroidViewViewOnClickListener = HandlersOnCloseClickAndroidViewViewOnClickListener.setValue(Handlers);
                    // read Handlers::onConfirmClick
                    HandlersOnSubmitAndClickAndroidViewViewOnClickListener = (secondListener == null) ? (secondListener = new DialogAgeSubmitBindingImpl.SecondClickListener()) : secondListener;
                    secondListener = HandlersOnSubmitAndClickAndroidViewViewOnClickListener;
                    HandlersOnSubmitAndClickAndroidViewViewOnClickListener = HandlersOnSubmitAndClickAndroidViewViewOnClickListener.setValue(Handlers);
                    // read Handlers::onBirthdayClick
                    HandlersOnBirthdayClickAndroidViewViewOnClickListener = (firstListener == null) ? (firstListener = new FirstClickListener()) : firstListener;
                    firstListener = HandlersOnBirthdayClickAndroidViewViewOnClickListener;
                    HandlersOnBirthdayClickAndroidViewViewOnClickListener = HandlersOnBirthdayClickAndroidViewViewOnClickListener.setValue(Handlers);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // titleText forwards to onConfirmClick, closeImage to onCloseClick, and buttonsLayout
            // to onBirthdayClick. Passing null clears a listener that was set earlier.
            this.titleText.setOnClickListener(HandlersOnSubmitAndClickAndroidViewViewOnClickListener);
            this.closeImage.setOnClickListener(HandlersOnCloseClickAndroidViewViewOnClickListener);
            this.buttonsLayout.setOnClickListener(HandlersOnBirthdayClickAndroidViewViewOnClickListener);
        }
    }
    /**
     * Holds the handler and forwards clicks to its onBirthdayClick.
     */
    public static class FirstClickListener implements android.view.View.OnClickListener{
        private AgeSubmitDialogFragment.AgeSubmitHandlers value;
        public FirstClickListener setValue(AgeSubmitDialogFragment.AgeSubmitHandlers value) {
            this.value = value;
            // Returning null for a null handler lets the caller pass the result straight to
            // setOnClickListener, which clears the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // The listener is attached only when setValue returned this, which happens only after
            // a non-null value was stored.
            this.value.onBirthdayClick(arg0);
        }
    }
    /**
     * Holds the handler and forwards clicks to its onConfirmClick; it is attached to titleText.
     */
    public static class SecondClickListener implements android.view.View.OnClickListener{
        private AgeSubmitDialogFragment.AgeSubmitHandlers value;
        public SecondClickListener setValue(AgeSubmitDialogFragment.AgeSubmitHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onConfirmClick(arg0);
        }
    }
    /**
     * Holds the handler and forwards clicks to its onCloseClick; it is attached to closeImage.
     */
    public static class ThirdClickListener implements android.view.View.OnClickListener{
        private AgeSubmitDialogFragment.AgeSubmitHandlers value;
        public ThirdClickListener setValue(AgeSubmitDialogFragment.AgeSubmitHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCloseClick(arg0);
        }
    }

    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
}
