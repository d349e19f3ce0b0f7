/*
 * Binds a record screen's layout to a RoomJpRecordActivity.Handlers object, so that tapping the
 * back button calls its onBackClick. The constructor finds views with mapBindings and schedules a
 * first pass. setHandlers stores the object and sets a dirty bit, and executeBindings consumes the
 * bits and installs or clears one reusable click listener. mDirtyFlags is the state these calls
 * share, and every method reads and writes it inside synchronized(this).
 */
package com.drabenix.wawaji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabenix.magicbox.R;

public class ActivityRoomJpRecordBindingImpl extends ActivityRoomJpRecordBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // View IDs map to slots of the bindings array: top layout 2, refresh layout 3, recycler 4.
        // Slot 0 (root) and slot 1 (back button) are not in this table.
        sViewsWithIds.put(R.id.top_layout, 2);
        sViewsWithIds.put(R.id.jp_room_record_refresh_layout, 3);
        sViewsWithIds.put(R.id.jp_room_record_recycler, 4);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mRootLayout;
    /**
     * Built on the first bind that sees non-null handlers and reused afterwards, so a rebind only
     * swaps the handler stored inside it.
     */
    @Nullable
    private com.drabenix.wawaji.databinding.ActivityRoomJpRecordBindingImpl.RoomJpRecordClickListener mClickListener;

    public ActivityRoomJpRecordBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 5 sizes the bindings array for slots 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivityRoomJpRecordBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[2]
            );
        this.backButton.setTag(null);
        this.mRootLayout = (android.widget.LinearLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x2 rather than OR-ing, which replaces the initial all-ones value. 0x2
                // alone passes the 0x3 test in executeBindings, so the button is rewired.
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
        if (3 == variableId) {
            setHandlers((com.drabenix.wawaji.mvp.view.acitvity.RoomJpRecordActivity.Handlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable com.drabenix.wawaji.mvp.view.acitvity.RoomJpRecordActivity.Handlers Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // Sets bit 0x1 so the next pass reinstalls the listener even when the same object is
            // passed again.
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
            dirtyFlags = mDirtyFlags;
            // Reading and clearing in one locked step means a setHandlers call made during binding
            // sets a new bit and earns its own pass.
            mDirtyFlags = 0;
        }
        com.drabenix.wawaji.mvp.view.acitvity.RoomJpRecordActivity.Handlers handlersJava = mHandlers;
        com.drabenix.wawaji.databinding.ActivityRoomJpRecordBindingImpl.RoomJpRecordClickListener handlersOnBackClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With null handlers, e.g. flags 0x1 after setHandlers(null), this block is
                // skipped and the listener stays null, so the call below clears the button's
                // listener.
                if (handlersJava != null) {
                    // read handlers::onBackClick
                    handlersOnBackClickAndroidViewViewOnClickListener = (((mClickListener == null) ? (mClickListener = new com.drabenix.wawaji.databinding.ActivityRoomJpRecordBindingImpl.RoomJpRecordClickListener()) : mClickListener).setHandler(handlersJava));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.backButton.setOnClickListener(handlersOnBackClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class RoomJpRecordClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.mvp.view.acitvity.RoomJpRecordActivity.Handlers value;
        public RoomJpRecordClickListener setHandler(com.drabenix.wawaji.mvp.view.acitvity.RoomJpRecordActivity.Handlers value) {
            this.value = value;
            // Returns null for a null handler so the caller installs no listener; an attached
            // listener therefore always holds a non-null value.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBackClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
}
