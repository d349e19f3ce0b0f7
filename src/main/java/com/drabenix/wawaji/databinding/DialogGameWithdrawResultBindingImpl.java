/*
 * Concrete binding for the withdraw result layout: it gathers nineteen views, most of them by
 * resource id, and keeps one click listener on clickImage in step with the CloseHandler variable.
 * setHandlers and invalidateAll set dirty bits and request a rebind. executeBindings takes and
 * clears the bits under the object lock and, when either bit is set, attaches a reused
 * ResultClickListener that forwards clicks to onCloseClick. When the handler is null, it removes
 * the listener instead.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;

public class DialogGameWithdrawResultBindingImpl extends DialogGameWithdrawResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 2–18 come from this table. Slot 0 is the root, and slot 1 (clickImage) is not
        // listed, so mapBindings finds it by its binding tag.
        sViewsWithIds.put(R.id.layout_head, 2);
        sViewsWithIds.put(R.id.my_avatar, 3);
        sViewsWithIds.put(R.id.game_pos, 4);
        sViewsWithIds.put(R.id.tvPosStatus, 5);
        sViewsWithIds.put(R.id.layout_coins, 6);
        sViewsWithIds.put(R.id.tvWithdrawDesc, 7);
        sViewsWithIds.put(R.id.ivCoin, 8);
        sViewsWithIds.put(R.id.tvCoinsCount, 9);
        sViewsWithIds.put(R.id.tvAwardsDesc, 10);
        sViewsWithIds.put(R.id.ivAwards, 11);
        sViewsWithIds.put(R.id.tvAwardsCount, 12);
        sViewsWithIds.put(R.id.layout_weapons, 13);
        sViewsWithIds.put(R.id.tvNoWeapons, 14);
        sViewsWithIds.put(R.id.rvWeapons, 15);
        sViewsWithIds.put(R.id.tvSoulDesc, 16);
        sViewsWithIds.put(R.id.tvNoSoul, 17);
        sViewsWithIds.put(R.id.rvSoul, 18);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // variables
    private com.drabenix.wawaji.databinding.DialogGameWithdrawResultBindingImpl.ResultClickListener clickListener;

    /**
     * Nineteen slots: the root, the tagged clickImage, and the seventeen views in sViewsWithIds.
     */
    public DialogGameWithdrawResultBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private DialogGameWithdrawResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order follows the base constructor, not slot order. For example, gamePos is
        // slot 4, awardsIcon is slot 11, and the last two stroked texts come from slots 16 and 7.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[13]
            , (com.drabenix.wawaji.widget.CircleImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[18]
            , (androidx.recyclerview.widget.RecyclerView) bindings[15]
            , (android.widget.TextView) bindings[12]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[5]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[16]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindings[7]
            );
        // clickImage is the only view found by its binding tag, so only its tag and the root's are
        // cleared.
        this.clickImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // set through the root tag
        setRootTag(root);
        // Forces a first pass, so clickImage gets its listener state even if setHandlers is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Writes 0x2 outright. executeBindings tests the mask 0x3, so this alone reruns the
            // click wiring.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero until executeBindings has taken the current bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so a field change is never handled here.
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 is routed to setHandlers. Any other id makes the method return false.
        if (3 == variableId) {
            setHandlers((com.drabenix.wawaji.fragments.WithdrawResultDialog.CloseHandler) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHandlers(@Nullable com.drabenix.wawaji.fragments.WithdrawResultDialog.CloseHandler handlers) {
        this.handlers = handlers;
        synchronized(this) {
            // OR keeps any pending 0x2. The flags go from 0x2 to 0x3 if this is called before the
            // first pass, and from 0 to 0x1 afterwards.
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of id 3, the same id that setVariable accepts.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together under the lock. A setHandlers call made while
            // this runs therefore raises a bit again and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drabenix.wawaji.databinding.DialogGameWithdrawResultBindingImpl.ResultClickListener androidViewViewOnClickListenerHandlers = null;
        com.drabenix.wawaji.fragments.WithdrawResultDialog.CloseHandler handlers = this.handlers;

        if ((dirtyFlags & 0x3L) != 0) {
                // A null handler leaves the listener variable null, so the call below removes
                // clickImage's current click listener.
                if (handlers != null) {
                    // read handlers::onCloseClick(handlers)
                    com.drabenix.wawaji.databinding.DialogGameWithdrawResultBindingImpl.ResultClickListener androidViewViewOnClickListenerHandlersInt = (clickListener == null) ? (clickListener = new com.drabenix.wawaji.databinding.DialogGameWithdrawResultBindingImpl.ResultClickListener()) : clickListener;
                    // The single listener is created on the first non-null handler and reused
                    // after that. setHandler points it at the current handler and returns it.
                    androidViewViewOnClickListenerHandlers = androidViewViewOnClickListenerHandlersInt.setHandler(handlers);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.clickImage.setOnClickListener(androidViewViewOnClickListenerHandlers);
        }
    }
    // Listener Stub Implementations
    public static class ResultClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.fragments.WithdrawResultDialog.CloseHandler value;
        public com.drabenix.wawaji.databinding.DialogGameWithdrawResultBindingImpl.ResultClickListener setHandler(com.drabenix.wawaji.fragments.WithdrawResultDialog.CloseHandler value) {
            this.value = value;
            // Returns null for a null handler, so the caller's setOnClickListener clears the
            // listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view to whichever handler setHandler last stored.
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
