/*
 * Connects the top-up screen layout to a VoucherSelector handler. The constructor maps the
 * inflated tree into a fixed array of views, passes them to the base class and marks everything
 * dirty. setHandles or setVariable stores the handler, sets a dirty bit and asks for a rebind.
 * executeBindings later reads and clears the bits under the object lock and puts one reusable
 * click listener on linearLayout. The bits in mDirtyFlags are the only state that the setters and
 * the bind pass share.
 */
package com.drabenix.wawaji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabenix.magicbox.R;

public class FragmentTopupBindingImpl extends FragmentTopupBinding  {

    /**
     * There are no included layouts, so mapBindings gets null for that table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slots 0 and 1 (the root and
        // linearLayout) have no entry here, because mapBindings fills them from the layout's
        // binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 2);
        sViewsWithIds.put(R.id.tvTitle, 3);
        sViewsWithIds.put(R.id.tv_current_tickets, 4);
        sViewsWithIds.put(R.id.tv_most_value, 5);
        sViewsWithIds.put(R.id.top_up_recycler, 6);
        sViewsWithIds.put(R.id.descimg, 7);
        sViewsWithIds.put(R.id.vip_tip, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    // values
    @Nullable
    private FragmentTopupBindingImpl.TopupClickListener androidViewViewOnClickListenerTopupFragmentVoucherSelector;

    public FragmentTopupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array length 9 is the highest slot used (8, vip_tip) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private FragmentTopupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not the slot order. For
        // example, slot 7 (descimg) is passed first and slot 1 (linearLayout) second.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[8]
            );
        // The tag was only needed so mapBindings could locate this view, and it is cleared once
        // the array holds the view.
        this.linearLayout.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings sets linearLayout's listener even
        // if no handler has been given yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 0x2 is set, but executeBindings tests 0x3, so a full invalidate still
                // reaches the listener step. That step sets a null listener when mHandles is null.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll call until the next executeBindings clears the
            // bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 4 is the handles variable. Any other id is refused with false and nothing
        // changes.
        if (4 == variableId) {
            setHandles((com.drabenix.wawaji.fragments.maincn.TopupFragment.VoucherSelector) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandles(@Nullable com.drabenix.wawaji.fragments.maincn.TopupFragment.VoucherSelector Handles) {
        this.mHandles = Handles;
        synchronized(this) {
            // Bit 0x1 marks handles dirty. notifyPropertyChanged(4) informs observers, and
            // requestRebind schedules executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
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
            // Copies and clears the bits in one locked step, so a setter that runs during this
            // pass leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FragmentTopupBindingImpl.TopupClickListener handlesOnSelectVoucherClickListener = null;
        com.drabenix.wawaji.fragments.maincn.TopupFragment.VoucherSelector handles = mHandles;

        if ((dirtyFlags & 0x3L) != 0) {



                // Creates a single TopupClickListener once and points it at the current handler on
                // each pass. With a null handler the local stays null, so the setOnClickListener
                // call below removes any earlier listener.
                if (handles != null) {
                    // read handles.onSelectVoucherClick, reusing the cached listener
                    handlesOnSelectVoucherClickListener = (((androidViewViewOnClickListenerTopupFragmentVoucherSelector == null) ? (androidViewViewOnClickListenerTopupFragmentVoucherSelector = new FragmentTopupBindingImpl.TopupClickListener()) : androidViewViewOnClickListenerTopupFragmentVoucherSelector).withHandles(handles));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.linearLayout.setOnClickListener(handlesOnSelectVoucherClickListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handles
        flag 1 (0x2L): null
    flag mapping end*/
    public static class TopupClickListener implements android.view.View.OnClickListener{
        /**
         * The handler that onClick forwards to; withHandles replaces it on each bind pass.
         */
        private com.drabenix.wawaji.fragments.maincn.TopupFragment.VoucherSelector value;
        public TopupClickListener withHandles(com.drabenix.wawaji.fragments.maincn.TopupFragment.VoucherSelector value) {
            this.value = value;
            // Returns null for a null handler, so the caller installs no listener. Otherwise it
            // returns this same instance.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to the handler's onSelectVoucherClick. The listener is only
            // installed after withHandles returned it for a non-null handler.
            this.value.onSelectVoucherClick(arg0); 
        }
    }
}
