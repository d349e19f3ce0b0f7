/*
 * Implements the magic-ball screen binding. It locates the layout's views once, gives eight of
 * them click listeners, and passes the click handler on to the included title binding. Changes are
 * recorded as bits in mDirtyFlags under a lock, and requestRebind schedules a pass in which
 * executeBindings takes and clears the bits and does only the work they call for. Each listener
 * carries a numeric id, and _internalCallbackOnClick maps such an id to one ClickHandler method on
 * the handler current at that moment. The included title binding is kept in step: invalidation,
 * pending checks, the lifecycle owner and binding passes are all forwarded to it.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.generated.callback.ClickCallbackImpl;

public class ActivityMagicBallNewBindingImpl extends ActivityMagicBallNewBinding implements ClickCallbackImpl.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot plan for the 27-entry array built by mapBindings. Slot 0 is the root, slot 9
        // receives the included layout_ttq_title binding, slots 10 to 26 are views found by id
        // below, and slots 1 to 8 hold the views that get click listeners.
        sIncludes = new ViewDataBinding.IncludedLayouts(27);
        sIncludes.setIncludes(0, 
            new String[] {"layout_ttq_title"},
            new int[] {9},
            new int[] {R.layout.layout_ttq_title});
        // Views with no binding logic are located by resource id, and the value is the slot they
        // land in. For example, R.id.tvPrice goes to slot 19, which the constructor passes on as
        // tvPrice.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.notify_layout, 10);
        sViewsWithIds.put(R.id.notify, 11);
        sViewsWithIds.put(R.id.tvCoinsCount, 12);
        sViewsWithIds.put(R.id.game_layout, 13);
        sViewsWithIds.put(R.id.layout, 14);
        sViewsWithIds.put(R.id.node_player_view, 15);
        sViewsWithIds.put(R.id.rate, 16);
        sViewsWithIds.put(R.id.layoutOpt, 17);
        sViewsWithIds.put(R.id.cbGameSound, 18);
        sViewsWithIds.put(R.id.tvPrice, 19);
        sViewsWithIds.put(R.id.center_layout, 20);
        sViewsWithIds.put(R.id.countdown, 21);
        sViewsWithIds.put(R.id.maintance, 22);
        sViewsWithIds.put(R.id.content, 23);
        sViewsWithIds.put(R.id.dot1, 24);
        sViewsWithIds.put(R.id.dot2, 25);
        sViewsWithIds.put(R.id.dot3, 26);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback3;
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback7;
    private final View.OnClickListener mCallback5;
    private final View.OnClickListener mCallback6;
    private final View.OnClickListener mCallback2;
    private final View.OnClickListener mCallback8;
    private final View.OnClickListener mCallback4;

    public ActivityMagicBallNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree once and fills the array that the private
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes, sViewsWithIds));
    }
    private ActivityMagicBallNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; the only one is titleLayout, seen as local
        // field 0 in onFieldChange. The casts follow the slot plan, so bindings[12] is the ticker
        // stored as tvCoinsCount.
        super(bindingComponent, root, 1
            , (android.widget.CheckBox) bindings[18]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.TextView) bindings[23]
            , (com.drabenix.wawaji.widget.StrokeGradientText) bindings[21]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.LinearLayout) bindings[13]
            , (com.drabenix.wawaji.widget.ScaleImageView) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[17]
            , (com.drabenix.wawaji.databinding.LayoutTtqTitleBinding) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[22]
            , (com.drabenix.wawaji.widget.LotoNodePlayerView) bindings[15]
            , (android.widget.TextView) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (com.drabenix.wawaji.widget.ScaleImageView) bindings[5]
            , (com.drabenix.wawaji.widget.ScaleImageView) bindings[8]
            , (com.robinhood.ticker.TickerView) bindings[12]
            , (android.widget.TextView) bindings[19]
            );
        // Clears the tags that mapBindings used to find these views.
        this.iconLeft.setTag(null);
        this.scaleBall.setTag(null);
        this.iconTop.setTag(null);
        this.iconBottom.setTag(null);
        this.gameDetail.setTag(null);
        this.vipScale.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.scaleLeft.setTag(null);
        this.scaleRight.setTag(null);
        // Tags the root view with this binding, which lets later lookups on the same root find
        // this instance.
        setRootTag(root);
        // listeners
        mCallback3 = new ClickCallbackImpl(this, 3);
        mCallback1 = new ClickCallbackImpl(this, 1);
        mCallback7 = new ClickCallbackImpl(this, 7);
        mCallback5 = new ClickCallbackImpl(this, 5);
        mCallback6 = new ClickCallbackImpl(this, 6);
        mCallback2 = new ClickCallbackImpl(this, 2);
        mCallback8 = new ClickCallbackImpl(this, 8);
        mCallback4 = new ClickCallbackImpl(this, 4);
        // Sets the full-refresh bit, so the first binding pass attaches every listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing pending bits with the single full-refresh bit
                // 0x4. executeBindings treats that bit as covering both other cases.
                mDirtyFlags = 0x4L;
        }
        // The title binding keeps its own flags, so it is invalidated separately.
        titleLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the title binding counts as pending here, because executeBindings runs
        // it through executeBindingsOn.
        if (titleLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is the only one accepted, the same id setClick reports through
        // notifyPropertyChanged. A value that is not a ClickHandler fails the cast with
        // ClassCastException, and any other id returns false.
        if (1 == variableId) {
            setClick((com.drabenix.wawaji.activities.MagicBallActivityNew.ClickHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included title binding observes with the same lifecycle owner.
        titleLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is titleLayout, the only observed field declared in the constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeLayoutTtqTitle((com.drabenix.wawaji.databinding.LayoutTtqTitleBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLayoutTtqTitle(LayoutTtqTitleBinding LayoutTtqTitle, int fieldId) {
        // Field id 0 stands for a change of the whole object. It sets bit 0x1, and returning true
        // tells the base class a rebind is needed. In executeBindings, 0x1 matches neither the 0x4
        // nor the 0x6 test, so the title is refreshed only through executeBindingsOn.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setClick(@Nullable com.drabenix.wawaji.activities.MagicBallActivityNew.ClickHandler Click) {
        // The field is written before the dirty bit, and click callbacks read mClick directly, so
        // taps use the new handler even before the binding pass runs.
        this.mClick = Click;
        synchronized(this) {
            // Worked case: with flags at 0 this makes them 0x2. executeBindings then finds 0x2 &
            // 0x6 nonzero and hands the handler to titleLayout, while 0x2 & 0x4 is zero, so the
            // listeners are not set again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the bits in one locked step, so changes made while this pass runs set
        // fresh bits and lead to another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drabenix.wawaji.activities.MagicBallActivityNew.ClickHandler Click = mClick;

        // The listeners do not depend on the handler, which they read only when tapped. They are
        // therefore attached only on a full refresh, which the constructor's invalidateAll ensures
        // at least once.
        if ((dirtyFlags & 0x4L) != 0) {

            this.iconLeft.setOnClickListener(mCallback7);
            this.scaleBall.setOnClickListener(mCallback6);
            this.iconTop.setOnClickListener(mCallback2);
            this.iconBottom.setOnClickListener(mCallback4);
            this.gameDetail.setOnClickListener(mCallback3);
            this.vipScale.setOnClickListener(mCallback1);
            this.scaleLeft.setOnClickListener(mCallback5);
            this.scaleRight.setOnClickListener(mCallback8);
        }
        // Mask 0x6 covers a handler change (0x2) and a full refresh (0x4), so the title receives
        // the handler, possibly null, in either case.
        if ((dirtyFlags & 0x6L) != 0) {

            this.titleLayout.setClick(Click);
        }
        // Always runs the title binding's own pending pass, whichever bits were set here.
        executeBindingsOn(titleLayout);
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Ids match those given to the listeners in the constructor: 1 top-up on vipScale, 2
        // toggle expand on iconTop, 3 rules on gameDetail, 4 repair on iconBottom, 5 retry on
        // scaleLeft, 6 join queue on scaleBall, 7 play on iconLeft and 8 continue on scaleRight.
        // Each case reads mClick at that moment and does nothing when it is null. An id outside 1
        // to 8 matches no case.
        switch(sourceId) {
            case 3: {
                // Click != null
                boolean Click1 = false;
                // Click
                com.drabenix.wawaji.activities.MagicBallActivityNew.ClickHandler Click = mClick;
                // Click != null
                Click1 = (Click != null);
                if (Click1) {


                    Click.onRuleClick();
                }
                break;
            }
            case 1: {
                // Click != null
                boolean Click1 = false;
                // Click
                com.drabenix.wawaji.activities.MagicBallActivityNew.ClickHandler Click = mClick;
                // Click != null
                Click1 = (Click != null);
                if (Click1) {


                    Click.onTopUpClick();
                }
                break;
            }
            case 7: {
                // Click != null
                boolean Click1 = false;
                // Click
                com.drabenix.wawaji.activities.MagicBallActivityNew.ClickHandler Click = mClick;
                // Click != null
                Click1 = (Click != null);
                if (Click1) {


                    Click.onPlayClick();
                }
                break;
            }
            case 5: {
                // Click != null
                boolean Click1 = false;
                // Click
                com.drabenix.wawaji.activities.MagicBallActivityNew.ClickHandler Click = mClick;
                // Click != null
                Click1 = (Click != null);
                if (Click1) {


                    Click.onRetryClick();
                }
                break;
            }
            case 6: {
                // Click != null
                boolean Click1 = false;
                // Click
                com.drabenix.wawaji.activities.MagicBallActivityNew.ClickHandler Click = mClick;
                // Click != null
                Click1 = (Click != null);
                if (Click1) {


                    Click.onJoinQueueClick();
                }
                break;
            }
            case 2: {
                // Click != null
                boolean Click1 = false;
                // Click
                com.drabenix.wawaji.activities.MagicBallActivityNew.ClickHandler Click = mClick;
                // Click != null
                Click1 = (Click != null);
                if (Click1) {


                    Click.onToggleExpand();
                }
                break;
            }
            case 8: {
                // Click != null
                boolean Click1 = false;
                // Click
                com.drabenix.wawaji.activities.MagicBallActivityNew.ClickHandler Click = mClick;
                // Click != null
                Click1 = (Click != null);
                if (Click1) {


                    Click.onContinueClick();
                }
                break;
            }
            case 4: {
                // Click != null
                boolean Click1 = false;
                // Click
                com.drabenix.wawaji.activities.MagicBallActivityNew.ClickHandler Click = mClick;
                // Click != null
                Click1 = (Click != null);
                if (Click1) {


                    Click.onRepairClick();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleLayout
        flag 1 (0x2L): Click
        flag 2 (0x4L): null
    flag mapping end*/
}
