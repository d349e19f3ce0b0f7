/*
 * Supplies the concrete binding for the change-info screen: it finds the layout's views, wires
 * four click listeners to the handler and redoes that wiring whenever the handler changes. The
 * constructor collects the views into a 14-slot array, hands them to the base class and then calls
 * invalidateAll. setHandlers stores the handler, sets dirty bit 0x1 and requests a rebind, and
 * executeBindings later takes the dirty bits and wires the listeners. The dirty flags are shared
 * state guarded by synchronized(this): setters mark them and executeBindings reads and clears them
 * in one step. Each listener object is built once and then reused, with setValue pointing it at
 * the current handler.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;

public class ActivityChangeInfoBindingImpl extends ActivityChangeInfoBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps view ids to slots in the bindings array. Slots 0 to 4 have no entry here; they are
        // exactly the five views whose tags the constructor clears, so those views are located by
        // their tags instead.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutTitle, 5);
        sViewsWithIds.put(R.id.portrait, 6);
        sViewsWithIds.put(R.id.nickname_layout, 7);
        sViewsWithIds.put(R.id.tv_nickname, 8);
        sViewsWithIds.put(R.id.nickname, 9);
        sViewsWithIds.put(R.id.tv_link_phone, 10);
        sViewsWithIds.put(R.id.tvPhoneNum, 11);
        sViewsWithIds.put(R.id.ivLinkPhoneBack, 12);
        sViewsWithIds.put(R.id.tv_count_desc, 13);
    }
    // click listener instances, reused across rebinds
    @Nullable
    private ActivityChangeInfoBindingImpl.NicknameClickListener nicknameClickListener;
    @Nullable
    private ActivityChangeInfoBindingImpl.AvatarClickListener avatarClickListener;
    @Nullable
    private ActivityChangeInfoBindingImpl.LinkPhoneClickListener linkPhoneClickListener;
    @Nullable
    private ActivityChangeInfoBindingImpl.BackClickListener backClickListener;

    /**
     * 14 is the size of the bindings array, slots 0 through 13, and it matches the highest index
     * used, 13.
     */
    public ActivityChangeInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    /**
     * Each array slot goes to the base constructor parameter of the matching type and position. A
     * local field count of 0 means no observable fields are tracked, which is why onFieldChange
     * has no cases.
     */
    private ActivityChangeInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.EditText) bindings[9]
            , (android.widget.RelativeLayout) bindings[7]
            , (com.drabenix.wawaji.widget.CircleImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            );
        // Clears the tags on the five views found by tag, so that lookup tags are not left on them
        // for app code to see.
        this.backButton.setTag(null);
        this.avatarLayout.setTag(null);
        this.nicknameLayout.setTag(null);
        this.phoneRow.setTag(null);
        this.linkPhoneText.setTag(null);
        // Stores this binding on the root view so lookups from the root can find it later.
        setRootTag(root);
        // Marks a full rebind, so the first executeBindings runs and sets listeners even if
        // setHandlers is never called; with no handler, every listener is set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing replaces any bits that are pending. Bit 0x2 falls
                // inside the 0x3 mask that executeBindings tests, so it forces the listeners to be
                // rebuilt.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a rebind is due; no child bindings are checked because this layout
            // includes none.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 3 stands for the handlers variable, and the same id goes to
        // notifyPropertyChanged. Any other id returns false so that the caller can tell the
        // variable is not supported.
        if (3 == variableId) {
            setHandlers((com.drabenix.wawaji.activities.ChangeInfoActivity.ChangeInfoHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable com.drabenix.wawaji.activities.ChangeInfoActivity.ChangeInfoHandler Handlers) {
        this.mHandlers = Handlers;
        synchronized(this) {
            // OR keeps a pending 0x2, so a full rebind that is already requested is not lost.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        // Only schedules the rebind; the listeners change when executeBindings runs, not here.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // This binding tracks no observable fields, so the method always returns false and never
        // triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means that a setHandlers call during binding
            // leaves a fresh bit for the next pass instead of being wiped out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The handler is read once, so one pass uses a single handler even if the field changes
        // partway through.
        com.drabenix.wawaji.activities.ChangeInfoActivity.ChangeInfoHandler handlers = mHandlers;
        ActivityChangeInfoBindingImpl.AvatarClickListener handlersOnBindPhoneClick = null;
        ActivityChangeInfoBindingImpl.NicknameClickListener handlersOnPortraitClick = null;
        ActivityChangeInfoBindingImpl.LinkPhoneClickListener handlersOnSaveClick = null;
        ActivityChangeInfoBindingImpl.BackClickListener handlersOnBackClick = null;



        // Mask 0x3 covers both bits. After construction the flags are 0x2 and 0x2 & 0x3 = 2; after
        // setHandlers alone they are 0x1. In either case this branch runs.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null handler the four locals stay null. setValue returns null for a null
                // handler anyway, so a listener is non-null only when there is a handler.
                if (handlers != null) {
                    // read handlers::onBindPhoneClick
                    handlersOnBindPhoneClick = (((avatarClickListener == null) ? (avatarClickListener = new ActivityChangeInfoBindingImpl.AvatarClickListener()) : avatarClickListener).setValue(handlers));
                    // read handlers::onPortraitClick
                    handlersOnPortraitClick = (((nicknameClickListener == null) ? (nicknameClickListener = new ActivityChangeInfoBindingImpl.NicknameClickListener()) : nicknameClickListener).setValue(handlers));
                    // read handlers::onSaveClick
                    handlersOnSaveClick = (((linkPhoneClickListener == null) ? (linkPhoneClickListener = new ActivityChangeInfoBindingImpl.LinkPhoneClickListener()) : linkPhoneClickListener).setValue(handlers));
                    // read handlers::onBackClick
                    handlersOnBackClick = (((backClickListener == null) ? (backClickListener = new ActivityChangeInfoBindingImpl.BackClickListener()) : backClickListener).setValue(handlers));
                }
        }
        // This sits outside the null check on purpose, so null listeners also reach the views and
        // clear any earlier clicks.
        if ((dirtyFlags & 0x3L) != 0) {

            // Wiring: backButton calls onBackClick, avatarLayout calls onBindPhoneClick,
            // nicknameLayout calls onPortraitClick and linkPhoneText calls onSaveClick. The local
            // variable names do not follow this mapping.
            this.backButton.setOnClickListener(handlersOnBackClick);
            this.avatarLayout.setOnClickListener(handlersOnBindPhoneClick);
            this.nicknameLayout.setOnClickListener(handlersOnPortraitClick);
            this.linkPhoneText.setOnClickListener(handlersOnSaveClick);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handlers
        flag 1 (0x2L): null
    flag mapping end*/
    public static class NicknameClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.ChangeInfoActivity.ChangeInfoHandler value;
        /**
         * Returns null when value is null, so callers can pass the result straight to
         * setOnClickListener to clear the listener.
         */
        public NicknameClickListener setValue(com.drabenix.wawaji.activities.ChangeInfoActivity.ChangeInfoHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here because the listener is installed only after setValue got a
            // non-null handler. Forwards the clicked view to onPortraitClick.
            this.value.onPortraitClick(arg0); 
        }
    }
    /**
     * Forwards clicks to the handler's onBindPhoneClick; executeBindings attaches it to
     * avatarLayout.
     */
    public static class AvatarClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.ChangeInfoActivity.ChangeInfoHandler value;
        public AvatarClickListener setValue(com.drabenix.wawaji.activities.ChangeInfoActivity.ChangeInfoHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBindPhoneClick(arg0); 
        }
    }
    /**
     * Forwards clicks to the handler's onSaveClick; executeBindings attaches it to linkPhoneText.
     */
    public static class LinkPhoneClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.ChangeInfoActivity.ChangeInfoHandler value;
        public LinkPhoneClickListener setValue(com.drabenix.wawaji.activities.ChangeInfoActivity.ChangeInfoHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSaveClick(arg0); 
        }
    }
    /**
     * Forwards clicks to the handler's onBackClick; executeBindings attaches it to backButton.
     */
    public static class BackClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.activities.ChangeInfoActivity.ChangeInfoHandler value;
        public BackClickListener setValue(com.drabenix.wawaji.activities.ChangeInfoActivity.ChangeInfoHandler value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBackClick(arg0); 
        }
    }
}
