/*
 * Binds the player-show fragment layout by collecting its views into numbered slots, keeping the
 * root CoordinatorLayout and one TextView for itself, and wiring that TextView's click to a
 * PlayerShowHandlers object. setHandlers, or setVariable with id 3, stores the handlers, sets a
 * dirty bit and asks for a rebind. executeBindings later reads and clears the dirty bits under a
 * lock and then applies the click listener. One HandlersClickListener is created lazily and
 * reused, and its target is swapped on each rebind.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.fragments.PlayerShowFragment;

public class FragmentPlayerShowBindingImpl extends FragmentPlayerShowBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings; slots 0 and 1 are not
     * listed because those views are held in mboundView0 and mboundView1 instead.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appbar, 2);
        sViewsWithIds.put(R.id.collapsing_toolbar, 3);
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.view_status_bar, 5);
        sViewsWithIds.put(R.id.refresh_layout, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * Created on the first bind with non-null handlers and reused afterwards, so a rebind does not
     * allocate a new listener.
     */
    private FragmentPlayerShowBindingImpl.HandlersClickListener mHandlersClickListener;

    public FragmentPlayerShowBindingImpl(@Nullable DataBindingComponent bindings, @NonNull View root) {
        // Eight slots, indices 0 to 7, one more than the highest index in sViewsWithIds.
        this(bindings, root, mapBindings(bindings, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentPlayerShowBindingImpl(DataBindingComponent bindings, View root, Object[] bindingComponent) {
        // Slots 2 to 7 go to the superclass fields in its parameter order; for example, slot 6
        // becomes the SmartRefreshLayout.
        super(bindings, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindingComponent[2]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindingComponent[3]
            , (androidx.recyclerview.widget.RecyclerView) bindingComponent[7]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindingComponent[6]
            , (androidx.appcompat.widget.Toolbar) bindingComponent[4]
            , (android.view.View) bindingComponent[5]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindingComponent[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindingComponent[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first executeBindings pass sets the click listener, even
        // before any handlers exist.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so any pending handlers bit is replaced by 0x2; that
                // bit still falls inside the 0x3 mask tested in executeBindings, so a full rebind
                // follows.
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
        // Id 3 is the handlers variable, the same id passed to notifyPropertyChanged in
        // setHandlers; any other id returns false. A value of the wrong type throws
        // ClassCastException.
        if (3 == variableId) {
            setHandlers((com.drabenix.wawaji.fragments.PlayerShowFragment.PlayerShowHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable PlayerShowFragment.PlayerShowHandlers Handlers) {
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
        // Snapshots and clears the bits in one locked step, so a setHandlers call during binding
        // sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PlayerShowFragment.PlayerShowHandlers handlers = mHandlers;
        android.view.View.OnClickListener HandlershandlerAddOnClickListener = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With null handlers the listener stays null, which clears the click listener on
                // mboundView1; otherwise the cached listener is pointed at the current handlers.
                if (handlers != null) {
                    // read handlers::onAdd
                    HandlershandlerAddOnClickListener = (((mHandlersClickListener == null) ? (mHandlersClickListener = new FragmentPlayerShowBindingImpl.HandlersClickListener()) : mHandlersClickListener).withHandlers(handlers));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView1.setOnClickListener(HandlershandlerAddOnClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
public static class HandlersClickListener implements android.view.View.OnClickListener{
        private PlayerShowFragment.PlayerShowHandlers value;
        public FragmentPlayerShowBindingImpl.HandlersClickListener withHandlers(PlayerShowFragment.PlayerShowHandlers value) {
            this.value = value;
            // Returns null for a null target, so the view gets no listener at all.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Forwards each click to onAddClick of the handlers set by the latest withHandlers
            // call.
            this.value.onAddClick(view); 
        }
    }
}
