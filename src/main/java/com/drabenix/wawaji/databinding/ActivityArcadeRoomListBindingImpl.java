/*
 * Concrete binding for the arcade room list layout, which has no binding variables or expressions.
 * The static table maps seven view ids to slots 1 to 7 of an 8-slot array filled by mapBindings,
 * with slot 0 holding the SmartRefreshLayout root. The constructor hands the slots to the
 * superclass. After that, the rebind cycle only sets and clears a single dirty flag.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.drabenix.magicbox.R;

@SuppressWarnings("unchecked")
public class ActivityArcadeRoomListBindingImpl extends ActivityArcadeRoomListBinding  {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot numbers follow the order in which mapBindings stores these ids; the root takes slot
        // 0, so the ids begin at 1.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_banner, 1);
        sViewsWithIds.put(R.id.simple_video_player, 2);
        sViewsWithIds.put(R.id.iv_game_bg, 3);
        sViewsWithIds.put(R.id.close, 4);
        sViewsWithIds.put(R.id.layout_desc, 5);
        sViewsWithIds.put(R.id.tv_game_desc, 6);
        sViewsWithIds.put(R.id.recycler_view, 7);
    }

    public ActivityArcadeRoomListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0, the root, becomes refreshLayout; the local field count of 0 means no observable
     * fields are watched.
     */
    private ActivityArcadeRoomListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (com.scwang.smartrefresh.layout.SmartRefreshLayout) bindings[0]
            , (com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer) bindings[2]
            , (android.widget.TextView) bindings[6]
            );
        // The root was found by its binding tag, so the tag is cleared once the view is stored.
        this.refreshLayout.setTag(null);
        setRootTag(root);
        // The first pass has nothing to bind; it only clears the flag set here.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        // No variables exist for this layout; the method reports every id as accepted and discards
        // the value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // With nothing to apply, a pass only clears the flags, after which hasPendingBindings
        // returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag: bit 0 requests a full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
