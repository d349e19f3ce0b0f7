/*
 * Attaches a click listener to backImage in the device-suggested-detail layout and forwards each
 * click to the handler's backClick. It follows the same cycle as the room binding above. The
 * constructor maps six view slots and marks everything dirty, setHandlers sets bit 0x1 and
 * requests a rebind, and executeBindings takes and clears the flags under the lock before setting
 * or clearing the listener.
 */
package com.drabenix.wawaji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabenix.magicbox.R;

public class ActivityDeviceSuggestedDetailBindingImpl extends ActivityDeviceSuggestedDetailBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views reached by id take slots 2 to 5. Slot 0 is the root LinearLayout and slot 1 is
        // backImage; the constructor reads both from the array and then clears their tags.
        sViewsWithIds.put(R.id.top_layout, 2);
        sViewsWithIds.put(R.id.tv_title, 3);
        sViewsWithIds.put(R.id.refresh, 4);
        sViewsWithIds.put(R.id.rv_room, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // variables
    private BackClickListener clickListener;
    /**
     * Bit 0x1 means a new handler and 0x2 means a full invalidation. The initial -1 sets all bits
     * until invalidateAll in the constructor stores 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityDeviceSuggestedDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ActivityDeviceSuggestedDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.backImage.setTag(null);
        // The root LinearLayout is kept in a field of this class only, because the parent
        // constructor's parameter list has no slot for it.
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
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
        // 3 is the handler's variable id; any other id returns false and leaves the binding
        // unchanged.
        if (3 == variableId) {
            setHandlers((com.drabenix.wawaji.activities.DeviceSuggestedDetailActivity.BackClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable com.drabenix.wawaji.activities.DeviceSuggestedDetailActivity.BackClickHandler Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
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
            mDirtyFlags = 0;
        }
        com.drabenix.wawaji.activities.DeviceSuggestedDetailActivity.BackClickHandler handlers = mHandlers;
        BackClickListener handlersBackClickAndroidViewViewOnClickListener = null;

        // Runs for either bit of 0x3. A null handler leaves the listener null, and passing that
        // null to backImage below removes an earlier listener. The single BackClickListener is
        // created once and re-pointed at the current handler on each pass.
        if ((dirtyFlags & 0x3L) != 0) {



                if (handlers != null) {
                    // read handlers::backClick
                    handlersBackClickAndroidViewViewOnClickListener = (((clickListener == null) ? (clickListener = new BackClickListener()) : clickListener).setValue(handlers));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.backImage.setOnClickListener(handlersBackClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class BackClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.DeviceSuggestedDetailActivity.BackClickHandler value;
        public BackClickListener setValue(com.drabenix.wawaji.activities.DeviceSuggestedDetailActivity.BackClickHandler value) {
            this.value = value;
            // Returning null for a null handler lets the result go straight to setOnClickListener
            // as no listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.backClick(arg0);

        }
    }
}
