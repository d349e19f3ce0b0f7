/*
 * Binds the landscape game top bar. Nine view ids are mapped to slots 1 to 9, and the root
 * LinearLayout sits in slot 0. The constructor casts the slots into the parent's fields, keeps the
 * root privately and schedules one rebind. setVariable accepts only id 3 and passes it to
 * setHandlers, which stores the reference. executeBindings only clears the dirty flag, so no
 * handler is wired to a view here.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.activities.GemBoomActivity;
import com.drabenix.wawaji.widget.ImageWithFrameView;

public class LayoutLandGameTopBindingImpl extends LayoutLandGameTopBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ten slots in total (root plus nine ids), which is why mapBindings below is called with
        // 10.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.close, 1);
        sViewsWithIds.put(R.id.signal, 2);
        sViewsWithIds.put(R.id.delay, 3);
        sViewsWithIds.put(R.id.watcher_list, 4);
        sViewsWithIds.put(R.id.watcher_number, 5);
        sViewsWithIds.put(R.id.player_portrait, 6);
        sViewsWithIds.put(R.id.player_wait, 7);
        sViewsWithIds.put(R.id.ivNoPlayer, 8);
        sViewsWithIds.put(R.id.tvPlayerStatus, 9);
    }
    /**
     * Kept in this class, because the parent declares no root field.
     */
    @NonNull
    private final LinearLayout rootLayout;
    // nonzero while a rebind is pending
    private long mDirtyFlags = -1L;

    public LayoutLandGameTopBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private LayoutLandGameTopBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts follow the parent's parameter order, not slot order: slot 1 (close) becomes
        // ivBack, slot 3 (delay) becomes tvNetwork and slot 8 becomes ivEmptySeat.
        super(bindingComponent, root, 0
            , (ImageView) bindings[1]
            , (TextView) bindings[3]
            , (ImageView) bindings[8]
            , (ImageWithFrameView) bindings[6]
            , (FrameLayout) bindings[7]
            , (ImageView) bindings[2]
            , (TextView) bindings[9]
            , (RecyclerView) bindings[4]
            , (TextView) bindings[5]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks a rebind pending, so the first pending-bindings pass runs executeBindings once.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Any nonzero value makes hasPendingBindings report true until executeBindings
                // clears it.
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
        // 3 is the id this binding treats as handlers; other ids return false, so the caller knows
        // the value was not taken.
        if (3 == variableId) {
            setHandlers((GemBoomActivity.ClickHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable GemBoomActivity.ClickHandlers Handlers) {
        // Only stores the reference: no dirty bit is set, no property change is sent and no rebind
        // is requested.
        this.handlers = Handlers;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Clears the flag without reading handlers or touching any view.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
