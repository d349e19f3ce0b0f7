/*
 * Binds the title bar's views from the inflated layout and wires a single click on the scale image
 * to the handler's back action. The constructor maps ten view slots, attaches a callback with id 1
 * and marks everything dirty. executeBindings later takes the dirty flags under the lock and
 * attaches the click listener when the 0x2 flag is set. The click handler can be set at any time
 * through setClick or setVariable; it is read only when a click happens.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.generated.callback.ClickCallbackImpl;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.wawaji.widget.ScaleImageView;

public class LayoutTtqTitleBindingImpl extends LayoutTtqTitleBinding implements ClickCallbackImpl.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Each entry maps a layout id to its slot in the bindings array; slots 0 and 1 are absent
        // because the root and the scale image are reached without an id, and their tags are
        // cleared in the constructor.
        sViewsWithIds.put(R.id.signal, 2);
        sViewsWithIds.put(R.id.delay, 3);
        sViewsWithIds.put(R.id.layoutWatcherList, 4);
        sViewsWithIds.put(R.id.watcher_number, 5);
        sViewsWithIds.put(R.id.watcher_list, 6);
        sViewsWithIds.put(R.id.player_wait, 7);
        sViewsWithIds.put(R.id.playerPortrait, 8);
        sViewsWithIds.put(R.id.tvPlayerStatus, 9);
    }

    private final ConstraintLayout mRootLayout;
    private final View.OnClickListener mClickListener;
    private long mDirtyFlags = -1L;

    public LayoutTtqTitleBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Ten slots, 0 to 9, match the nine entries above plus the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private LayoutTtqTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ScaleImageView) bindings[1], (TextView) bindings[3],
                (RelativeLayout) bindings[4], (ImageWithFrameView) bindings[8], (FrameLayout) bindings[7],
                (ImageView) bindings[2], (TextView) bindings[9], (RecyclerView) bindings[6],
                (TextView) bindings[5]);
        this.scaleImage.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mClickListener = new ClickCallbackImpl(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the 0x2 bit is set, so the next executeBindings reattaches the click listener
            // without touching the click bit.
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setClick((com.drabenix.wawaji.activities.MagicBallActivityNew.ClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(com.drabenix.wawaji.activities.MagicBallActivityNew.ClickHandler Click) {
        this.click = Click;
        synchronized (this) {
            // Setting the handler marks bit 0x1, but executeBindings acts only on 0x2; the
            // listener already installed picks up the new handler on the next click.
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared together under the lock, so a change made during
            // binding raises a fresh flag for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.scaleImage.setOnClickListener(mClickListener);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // Copying the field into a local means the null check and the call see the same handler
        // even if setClick runs in between.
        com.drabenix.wawaji.activities.MagicBallActivityNew.ClickHandler handler = click;
        if (handler != null) {
            handler.onBackClick();
        }
    }
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): null
    flag mapping end*/
}
