/*
 * Concrete share-select binding that maps the layout's views into a twelve-slot array and wires
 * the handler object to three share buttons. Pending work is tracked in mDirtyFlags under the
 * object's lock. Bit 0x1 marks a handler change and bit 0x2 a full refresh. setHandlers and
 * invalidateAll set a bit and request a rebind. executeBindings later takes and clears the bits
 * and sets or removes the click listeners. Each button keeps one reusable listener object that
 * forwards clicks to a fixed ShareHandlers method.
 */
package com.drabenix.wawaji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.drabenix.magicbox.R;

public class ActivityShareSelectBindingImpl extends ActivityShareSelectBinding  {

    /**
     * Null because the layout includes no other binding layouts.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots in the array built by mapBindings; slot 0 is the root, and slots
        // 1 to 3 hold the three buttons, which are found through their binding tags rather than
        // through this table.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 4);
        sViewsWithIds.put(R.id.layout_pics, 5);
        sViewsWithIds.put(R.id.viewpager, 6);
        sViewsWithIds.put(R.id.scroll_view, 7);
        sViewsWithIds.put(R.id.line_left, 8);
        sViewsWithIds.put(R.id.line_right, 9);
        sViewsWithIds.put(R.id.tv_title, 10);
        sViewsWithIds.put(R.id.view_holder, 11);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private ActivityShareSelectBindingImpl.RightButtonListener rightButtonListener;
    /**
     * Listener objects are created lazily on the first rebind with a non-null handler, then reused
     * on later rebinds.
     */
    private BottomButtonListener bottomButtonListener;
    private ActivityShareSelectBindingImpl.LeftButtonListener leftButtonListener;
    // Dirty Flag or status flag
    // bit flag for includes and variables
    private long mDirtyFlags = -1L;

    /**
     * Slot count 12 covers slots 0 through 11, the root plus every view listed in sViewsWithIds
     * and the three tagged buttons.
     */
    public ActivityShareSelectBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Slots go to the parent by position: the left button is slot 1, the bottom button slot 2 and
     * the right button slot 3.
     */
    private ActivityShareSelectBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (android.view.View) bindings[8]
            , (android.view.View) bindings[9]
            , (android.widget.ScrollView) bindings[7]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[11]
            , (com.drabenix.wawaji.widget.cardviewpager.AutoHeightViewPager) bindings[6]
            );
        // Clears the binding tags that mapBindings used to find these views, so the tags no longer
        // hold layout markers.
        this.shareButtonLeft.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.shareButtonRight.setTag(null);
        this.shareButtonBottom.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings sets the click listeners even if
        // setHandlers is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing any pending handler bit with the full-refresh
                // bit; since executeBindings checks both bits, no work is lost.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit means setHandlers or invalidateAll ran after the last executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 3 belongs to this layout; returning false for any other id tells the caller the
     * variable was not applied.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 3 is the binding id of the handlers variable
        if (3 == variableId) {
            setHandlers((com.drabenix.wawaji.activities.ShareSelectActivity.ShareHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the handler before setting the dirty bit, so a rebind that sees bit 0x1 also reads
     * the new handler.
     */
    @Override
    public void setHandlers(@Nullable com.drabenix.wawaji.activities.ShareSelectActivity.ShareHandlers Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // ORs rather than assigns, so a pending full refresh (0x2) survives; for example 0x2
            // becomes 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    /**
     * No observable fields are registered (local field count 0), so no field change ever triggers
     * a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Takes the pending bits and resets them to 0 in one locked step; a setter that runs
     * afterwards sets fresh bits and requests a rebind of its own.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.drabenix.wawaji.activities.ShareSelectActivity.ShareHandlers handlers = mHandlers;
        ActivityShareSelectBindingImpl.LeftButtonListener handlersOnLeftClickAndroidViewViewJavaLangObjectNull = null;
        ActivityShareSelectBindingImpl.RightButtonListener handlersOnRightClickAndroidViewViewJavaLangObjectNull = null;
        BottomButtonListener handlersOnBottomClickAndroidViewViewJavaLangObjectNull = null;

        // 0x3 matches either the handler bit or the full-refresh bit; after construction plus
        // setHandlers the snapshot is 0x3 and this branch runs.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null handler all three locals stay null, so the later setOnClickListener
                // calls remove any earlier listeners.
                if (handlers != null) {
                    // read handlers::onLeftClick(android.view.View)
                    handlersOnLeftClickAndroidViewViewJavaLangObjectNull = ((((leftButtonListener == null) ? (leftButtonListener = new ActivityShareSelectBindingImpl.LeftButtonListener()) : leftButtonListener).withHandlers(handlers)));
                    // read handlers::onRightClick(android.view.View)
                    handlersOnRightClickAndroidViewViewJavaLangObjectNull = ((((rightButtonListener == null) ? (rightButtonListener = new ActivityShareSelectBindingImpl.RightButtonListener()) : rightButtonListener).withHandlers(handlers)));
                    // read handlers::onBottomClick(android.view.View)
                    handlersOnBottomClickAndroidViewViewJavaLangObjectNull = ((((bottomButtonListener == null) ? (bottomButtonListener = new BottomButtonListener()) : bottomButtonListener).withHandlers(handlers)));
                }


        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.shareButtonLeft.setOnClickListener(handlersOnLeftClickAndroidViewViewJavaLangObjectNull);
            this.shareButtonRight.setOnClickListener(handlersOnRightClickAndroidViewViewJavaLangObjectNull);
            this.shareButtonBottom.setOnClickListener(handlersOnBottomClickAndroidViewViewJavaLangObjectNull);
        }
    }
    // Listener Stub Implementations
    public static class RightButtonListener implements android.view.View.OnClickListener{
        /**
         * Handler captured by the latest withHandlers call; onClick dereferences it, and it is
         * never null while this listener is attached, because withHandlers returns null instead of
         * this when given null.
         */
        private com.drabenix.wawaji.activities.ShareSelectActivity.ShareHandlers handlers;
        /**
         * Returns null for a null handler so the caller clears the button's listener rather than
         * attaching one that would hit a null handler.
         */
        public RightButtonListener withHandlers(com.drabenix.wawaji.activities.ShareSelectActivity.ShareHandlers ahandlers) {
            this.handlers = ahandlers;
            return (ahandlers == null) ? null : this;
        }
        /**
         * Forwards the clicked view to shareToMoments.
         */
        @Override
        public void onClick(android.view.View arg0) { 
            this.handlers.shareToMoments(arg0);
        }
    }
    public static class LeftButtonListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.ShareSelectActivity.ShareHandlers handlers;
        public LeftButtonListener withHandlers(com.drabenix.wawaji.activities.ShareSelectActivity.ShareHandlers ahandlers) {
            this.handlers = ahandlers;
            return (ahandlers == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Forwards the clicked view to shareToFriend.
            this.handlers.shareToFriend(arg0);
        }
    }
    public static class BottomButtonListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.ShareSelectActivity.ShareHandlers handlers;
        public BottomButtonListener withHandlers(com.drabenix.wawaji.activities.ShareSelectActivity.ShareHandlers ahandlers) {
            this.handlers = ahandlers;
            return (ahandlers == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) { 
            // Forwards the clicked view to onClose.
            this.handlers.onClose(arg0);
        }
    }
}
