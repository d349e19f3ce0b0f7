/*
 * Wires the resume arcade game views to a ResumeArcadeGameDialog.ClickHandlers object. The
 * constructor captures five views, four through their binding tags and the description through the
 * id table, and then marks the binding dirty. setHandlers sets a dirty bit, and executeBindings
 * later attaches two cached listener objects. The title and confirm text share one listener that
 * calls onResumeClick, and the close image gets one that calls onCancelClick. The description text
 * receives no listener.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.mvp.view.dialog.ResumeArcadeGameDialog;

public class DialogResumeArcadeGameBindingImpl extends DialogResumeArcadeGameBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Only tv_desc is looked up by id; the other views are found through their binding tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    // variables
    @Nullable
    private ResumeActionClickListener mHandlersOnCancelClickAndroidViewViewOnClickListener;
    @Nullable
    private ResumeTitleClickListener mHandlersOnResumeClickAndroidViewViewOnClickListener;

    public DialogResumeArcadeGameBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 5 slots: 0 is the root LinearLayout, 1 the confirm text, 2 the title,
        // 3 the close image and 4 the description found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private DialogResumeArcadeGameBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            );
        // Tags are cleared on the tagged views only; the description was found by its id, so its
        // tag is left alone.
        this.titleText.setTag(null);
        this.closeImage.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.confirmText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 4 is what the constructor casts and passes as descText, so this number must match
        // that index.
        sViewsWithIds.put(R.id.tv_desc, 4);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 falls inside the 0x3 mask in executeBindings, so a full invalidate
                // reapplies both listeners.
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
        // Id 3 is also the id setHandlers passes to notifyPropertyChanged; any other id returns
        // false and changes nothing.
        if (3 == variableId) {
            setHandlers((ResumeArcadeGameDialog.ClickHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable ResumeArcadeGameDialog.ClickHandlers Handlers) {
        // Assigned before the dirty bit, so the next pass reads this value.
        this.mHandlers = Handlers;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified now, while the views change only when executeBindings runs.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound here, so a field change never needs a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so handlers set during this pass mark the binding
            // dirty again rather than being dropped.
            mDirtyFlags = 0;
        }
        ResumeArcadeGameDialog.ClickHandlers handlers = mHandlers;
        ResumeTitleClickListener handlersOnResumeClickAndroidViewViewOnClickListener = null;
        ResumeActionClickListener handlersOnCancelClickAndroidViewViewOnClickListener = null;

        // Example: setHandlers leaves 0x1 and invalidateAll leaves 0x2; both have a bit in common
        // with 0x3, so either one triggers the rebuild.
        if ((dirtyFlags & 0x3L) != 0) {



                // With null handlers both locals stay null, so all three views are cleared of
                // click listeners below.
                if (handlers != null) {
                    // read handlers::onResumeClick
                    handlersOnResumeClickAndroidViewViewOnClickListener = (((mHandlersOnResumeClickAndroidViewViewOnClickListener == null) ? (mHandlersOnResumeClickAndroidViewViewOnClickListener = new ResumeTitleClickListener()) : mHandlersOnResumeClickAndroidViewViewOnClickListener).setHandler(handlers));
                    // read handlers::onCancelClick
                    handlersOnCancelClickAndroidViewViewOnClickListener = (((mHandlersOnCancelClickAndroidViewViewOnClickListener == null) ? (mHandlersOnCancelClickAndroidViewViewOnClickListener = new ResumeActionClickListener()) : mHandlersOnCancelClickAndroidViewViewOnClickListener).setHandler(handlers));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The title and confirm text receive the same listener instance, so taps on either
            // both call onResumeClick.
            this.titleText.setOnClickListener(handlersOnResumeClickAndroidViewViewOnClickListener);
            this.closeImage.setOnClickListener(handlersOnCancelClickAndroidViewViewOnClickListener);
            this.confirmText.setOnClickListener(handlersOnResumeClickAndroidViewViewOnClickListener);
        }
    }
    // callback impls
    public static class ResumeTitleClickListener implements android.view.View.OnClickListener{
        private ResumeArcadeGameDialog.ClickHandlers value;
        public ResumeTitleClickListener setHandler(ResumeArcadeGameDialog.ClickHandlers value) {
            this.value = value;
            // Returns null for a null handler, so setOnClickListener clears the view's listener
            // instead of attaching one with nothing to call.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onResumeClick(arg0); 
        }
    }
    /**
     * Same pattern as the resume listener, but it is attached to the close image and forwards to
     * onCancelClick.
     */
    public static class ResumeActionClickListener implements android.view.View.OnClickListener{
        private ResumeArcadeGameDialog.ClickHandlers value;
        public ResumeActionClickListener setHandler(ResumeArcadeGameDialog.ClickHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCancelClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handlers
    flag mapping end*/
}
