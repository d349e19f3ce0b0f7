/*
 * Binds the task center screen's layout to its views and wires one click handler onto the back
 * button. The constructor resolves the view tree into an array of ten slots, hands the typed views
 * to the superclass, then schedules a first bind. Setting the handler marks a dirty bit and asks
 * for a rebind. executeBindings later reads and clears the dirty bits under a lock and, if either
 * bit was set, attaches or removes the back button's click listener.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;

public class ActivityTaskCenterBindingImpl extends ActivityTaskCenterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The table maps layout ids to slots in the bindings array. Slot 0 is the root. Slot 1 is
        // the back button, which is absent from the table because views carrying bindings are
        // found by their layout tag instead.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.layoutRoutine, 4);
        sViewsWithIds.put(R.id.tvRoutineCount, 5);
        sViewsWithIds.put(R.id.layoutExchange, 6);
        sViewsWithIds.put(R.id.tvExchangeCount, 7);
        sViewsWithIds.put(R.id.layoutAchievement, 8);
        sViewsWithIds.put(R.id.tvAchievementCount, 9);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;
    // listeners
    @Nullable
    private com.drabenix.wawaji.databinding.ActivityTaskCenterBindingImpl.TaskCenterClickListener mClickListener;

    public ActivityTaskCenterBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten is the slot count: the root, the back button and the eight ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityTaskCenterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.RelativeLayout) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            );
        // The tags on the back button and the root only serve the lookup, so they are cleared once
        // the views are resolved.
        this.backButton.setTag(null);
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-refresh bit, so the first executeBindings sets the back button's listener
        // even if no handler was ever given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // This assigns rather than ORs. Bit 0x2 stands for a full refresh, and executeBindings
        // tests both bits together, so a pending 0x1 bit adds nothing.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, either the handler bit or the refresh bit, means a bind pass is
            // still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the handlers variable, the same id passed to notifyPropertyChanged. Any other id
        // is left unset and reported with false, and a value of the wrong type fails the cast.
        if (3 == variableId) {
            setHandlers((com.drabenix.wawaji.activities.TaskCenterActivity.BackClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable com.drabenix.wawaji.activities.TaskCenterActivity.BackClickHandler Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // ORs in bit 0x1 so a pending full refresh is kept. For example, flags of 0x2 after
            // construction become 0x3, and executeBindings still takes the 0x3 branch.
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
        // The flags are copied and zeroed under the lock, so a setter that runs meanwhile sets its
        // bit for the next pass instead of having it lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drabenix.wawaji.activities.TaskCenterActivity.BackClickHandler handlers = mHandlers;
        com.drabenix.wawaji.databinding.ActivityTaskCenterBindingImpl.TaskCenterClickListener handlersOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null handler the listener stays null, so the setter below removes the
                // back button's click listener. A single TaskCenterClickListener is created on
                // first use and reused; only its target handler changes.
                if (handlers != null) {
                    // read handlers::onBack
                    handlersOnClickAndroidViewViewOnClickListener = (((mClickListener == null) ? (mClickListener = new com.drabenix.wawaji.databinding.ActivityTaskCenterBindingImpl.TaskCenterClickListener()) : mClickListener).setValue(handlers));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.backButton.setOnClickListener(handlersOnClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class TaskCenterClickListener implements android.view.View.OnClickListener{
        /**
         * The handler that clicks are forwarded to; it is replaced on each bind pass that has a
         * non-null handler.
         */
        private com.drabenix.wawaji.activities.TaskCenterActivity.BackClickHandler value;
        /**
         * Returns this only for a non-null handler, so the caller gets null rather than a listener
         * with nothing to call.
         */
        public TaskCenterClickListener setValue(com.drabenix.wawaji.activities.TaskCenterActivity.BackClickHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings attaches this listener only after setValue received a non-null
            // handler.
            this.value.onBack(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
}
