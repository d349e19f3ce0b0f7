/*
 * Binds the home screen layout: it maps the views into twelve slots, connects six image items to
 * click callbacks, and passes a HomeClickHandler down to the included title binding. setHandlers
 * and invalidateAll set bits in dirtyFlags under a lock and request a rebind. executeBindings
 * later takes and clears those bits and does only the work they select. Each click goes through a
 * ClickCallbackImpl that calls _internalCallbackOnClick with a fixed source id, and that method
 * reads the current handler when the click happens.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.activities.MainCNActivity;
import com.drabenix.wawaji.generated.callback.ClickCallbackImpl;
import com.drabenix.wawaji.widget.ImageWithName;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * @see ClickCallbackImpl
 */
public class ActivityMainCnBindingImpl extends ActivityMainCnBinding implements
        ClickCallbackImpl.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Twelve slots match the count given to mapBindings; slot 0, the root, hosts one include,
        // the layout_home_title binding, which is stored at slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0,
                new String[] {"layout_home_title"},
                new int[] {7},
                new int[] {R.layout.layout_home_title});
        // Views found by id take slots 8 to 11; slots 1 to 6 are the image items whose tags the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutTab, 8);
        sViewsWithIds.put(R.id.refreshLayout, 9);
        sViewsWithIds.put(R.id.recycler_view, 10);
        sViewsWithIds.put(R.id.tvAllFunc, 11);
    }

    @Nullable
    private final View.OnClickListener clickListener1;
    @Nullable
    private final View.OnClickListener clickListener2;
    @Nullable
    private final View.OnClickListener clickListener3;
    @Nullable
    private final View.OnClickListener clickListener4;
    @Nullable
    private final View.OnClickListener clickListener5;
    @Nullable
    private final View.OnClickListener clickListener6;
    private long dirtyFlags = -1L;
    @Nullable
    private final RelativeLayout rootLayout;

    public ActivityMainCnBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Resolves the views into an array indexed by slot, then hands it to the private
        // constructor, which casts each slot to its field type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ActivityMainCnBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the included title binding, whose
        // changes arrive through onFieldChange.
        super(bindingComponent, root, 1, (ImageWithName) bindings[5], (ImageWithName) bindings[2],
                (ImageWithName) bindings[1], (ImageWithName) bindings[3], (ImageWithName) bindings[6],
                (ImageWithName) bindings[4], (LayoutHomeTitleBinding) bindings[7], (LinearLayoutCompat) bindings[8],
                (RecyclerView) bindings[10], (SmartRefreshLayout) bindings[9], (TextView) bindings[11]);
        imageItem1.setTag(null);
        imageItem2.setTag(null);
        imageItem3.setTag(null);
        imageItem4.setTag(null);
        imageItem5.setTag(null);
        imageItem6.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        clickListener6 = new ClickCallbackImpl(this, 6);
        clickListener4 = new ClickCallbackImpl(this, 4);
        clickListener5 = new ClickCallbackImpl(this, 5);
        clickListener2 = new ClickCallbackImpl(this, 2);
        clickListener3 = new ClickCallbackImpl(this, 3);
        clickListener1 = new ClickCallbackImpl(this, 1);
        // Sets bit 0x4, so the first executeBindings attaches all six listeners and passes the
        // handlers to the title.
        invalidateAll();
    }

    /**
     * Only field id 0 from the title binding counts as a change. It sets bit 0x1, which neither
     * mask in executeBindings tests, so it only keeps hasPendingBindings true until the next pass
     * clears it.
     */
    private boolean onChangeLayoutHomeTitle(LayoutHomeTitleBinding layoutHomeTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // The handler is read at click time, so a handler set after the listeners were attached
        // still receives clicks; a null handler or an unknown id drops the click.
        switch (sourceId) {
            case 1: {
                MainCNActivity.HomeClickHandler handlers = mHandlers;
                boolean androidxDatabindingViewDataBindingSafeUnboxHandlers = handlers != null;
                if (androidxDatabindingViewDataBindingSafeUnboxHandlers) {
                    handlers.openGachasRooms();
                }
                break;
            }
            case 2: {
                MainCNActivity.HomeClickHandler handlers = mHandlers;
                boolean androidxDatabindingViewDataBindingSafeUnboxHandlers = handlers != null;
                if (androidxDatabindingViewDataBindingSafeUnboxHandlers) {
                    handlers.scrollToHalloween();
                }
                break;
            }
            case 3: {
                MainCNActivity.HomeClickHandler handlers = mHandlers;
                boolean androidxDatabindingViewDataBindingSafeUnboxHandlers = handlers != null;
                if (androidxDatabindingViewDataBindingSafeUnboxHandlers) {
                    handlers.scrollToPusher();
                }
                break;
            }
            case 4: {
                MainCNActivity.HomeClickHandler handlers = mHandlers;
                boolean androidxDatabindingViewDataBindingSafeUnboxHandlers = handlers != null;
                if (androidxDatabindingViewDataBindingSafeUnboxHandlers) {
                    handlers.scrollToSpecialRooms();
                }
                break;
            }
            case 5: {
                MainCNActivity.HomeClickHandler handlers = mHandlers;
                boolean androidxDatabindingViewDataBindingSafeUnboxHandlers = handlers != null;
                if (androidxDatabindingViewDataBindingSafeUnboxHandlers) {
                    handlers.openMyPrize();
                }
                break;
            }
            case 6: {
                MainCNActivity.HomeClickHandler handlers = mHandlers;
                boolean androidxDatabindingViewDataBindingSafeUnboxHandlers = handlers != null;
                if (androidxDatabindingViewDataBindingSafeUnboxHandlers) {
                    handlers.openEggTopUp();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and zeroed under the lock, so bits set while binding is in progress are
        // kept for the next pass.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MainCNActivity.HomeClickHandler handlers = mHandlers;

        // Only invalidateAll sets 0x4, so listeners are attached once per full invalidation. Items
        // and ids are not in order: imageItem1 gets 5 (openMyPrize), imageItem3 gets 1
        // (openGachasRooms), and imageItem5 gets 6 (openEggTopUp).
        if ((dirtyFlags & ((long) 0x4)) != 0) {
            this.imageItem1.setOnClickListener(clickListener5);
            this.imageItem2.setOnClickListener(clickListener2);
            this.imageItem3.setOnClickListener(clickListener1);
            this.imageItem4.setOnClickListener(clickListener3);
            this.imageItem5.setOnClickListener(clickListener6);
            this.imageItem6.setOnClickListener(clickListener4);
        }
        // Mask 0x6 covers setHandlers (0x2) and invalidateAll (0x4). For example, after
        // setHandlers alone the flags are 0x2, and 0x2 & 0x6 is nonzero, so the title binding gets
        // the new handler while the 0x4 block is skipped.
        if ((dirtyFlags & ((long) 0x6)) != 0) {
            this.homeTitle.setHandlers(handlers);
        }
        // Runs the included binding's pending work in the same pass, after it has received the
        // handler.
        executeBindingsOn(homeTitle);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (homeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so the -1L start value and any earlier bits are replaced by
            // the full-rebind bit.
            dirtyFlags = 4;
        }
        // The included binding is invalidated too, so the next pass redoes its bindings as well.
        homeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeLayoutHomeTitle((LayoutHomeTitleBinding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setHandlers(@Nullable MainCNActivity.HomeClickHandler Handlers) {
        mHandlers = Handlers;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // Id 3 is the same variable id that setVariable accepts for the handlers.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        homeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false. The value is cast without a check, so a non-null object of
        // another type throws ClassCastException.
        if (3 == variableId) {
            setHandlers((MainCNActivity.HomeClickHandler) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
