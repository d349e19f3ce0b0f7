/*
 * Connects the invite-award screen's layout to a handler object: the views are looked up once, and
 * clicks on six of them are routed to methods of the InviteAwardHandlers instance. setHandlers
 * stores the handler, sets a dirty bit and asks for a rebind. The framework later calls
 * executeBindings, which takes and clears the bits under the object's lock and attaches one
 * listener to each clickable view. Each listener object is created once and then reused; it holds
 * the current handler and forwards onClick to one handler method. Bit 0x1 means the handler
 * changed and bit 0x2 means a full rebind, and either one triggers the same work.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.activities.InviteAwardV3Activity;

public class ActivityInviteAwardV3BindingImpl extends ActivityInviteAwardV3Binding  {

    /**
     * The layout includes no other binding layouts, so mapBindings has no included layouts to
     * resolve.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the IDs of views that have no binding expression to slots 7 through 24 of the bindings
     * array. Slots 0 through 6 are taken by the root and the six views that mapBindings finds by
     * their binding tags.
     */
    @Nullable
    private static final SparseIntArray viewIndexes = new SparseIntArray();
    static {
        viewIndexes.put(R.id.top_layout, 7);
        viewIndexes.put(R.id.iv_top_bg, 8);
        viewIndexes.put(R.id.guide_align_top, 9);
        viewIndexes.put(R.id.layout_code, 10);
        viewIndexes.put(R.id.guide_code_ver_l, 11);
        viewIndexes.put(R.id.guide_code_ver_r, 12);
        viewIndexes.put(R.id.guide_code_hor_1, 13);
        viewIndexes.put(R.id.marquee_view, 14);
        viewIndexes.put(R.id.tv_invite_code, 15);
        viewIndexes.put(R.id.tv_desc, 16);
        viewIndexes.put(R.id.layout_box, 17);
        viewIndexes.put(R.id.guide_invite_hor, 18);
        viewIndexes.put(R.id.layout_invite_num, 19);
        viewIndexes.put(R.id.invite_number, 20);
        viewIndexes.put(R.id.invite_num_unit, 21);
        viewIndexes.put(R.id.layout_invite_award, 22);
        viewIndexes.put(R.id.invite_award, 23);
        viewIndexes.put(R.id.invite_award_unit, 24);
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;
    // listeners
    @Nullable
    private ActivityInviteAwardV3BindingImpl.ClickListenerA clickListenerA;
    /**
     * Each listener field is created on the first pass that has a non-null handler and is kept
     * afterwards, so later passes only swap the handler it holds.
     */
    @Nullable
    private ClickListenerB clickListenerB;
    @Nullable
    private ClickListenerD clickListenerD;
    @Nullable
    private ClickListenerC clickListenerC;
    @Nullable
    private ClickListenerE clickListenerE;
    @Nullable
    private ClickListenerF clickListenerF;

    public ActivityInviteAwardV3BindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 25 is the size of the bindings array, slots 0 through 24, which covers the highest
        // index, 24, in viewIndexes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, includes, viewIndexes));
    }
    private ActivityInviteAwardV3BindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is zero because the layout observes no observable objects, which
        // is also why onFieldChange never reports a change. Each cast assumes the view type
        // declared in the layout, and a mismatch throws ClassCastException here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.view.View) bindings[9]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[11]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[18]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (com.drabenix.wawaji.widget.FitHeightImage) bindings[8]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[19]
            , (com.drabenix.wawaji.widget.InviteMarqueeView) bindings[14]
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[4]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find slots 0
        // through 6, so the view tags are free for other use.
        this.imageView.setTag(null);
        this.textFirst.setTag(null);
        this.textSecond.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textFifth.setTag(null);
        this.textSixth.setTag(null);
        this.textNinth.setTag(null);
        // Attaches this binding to the root view so that it can be looked up from that view later.
        setRootTag(root);
        // Schedules the first pass so that the click listeners get set, or cleared, even if
        // setHandlers is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones starting value with the single full-rebind bit. Because
                // executeBindings tests the mask 0x3, this bit does the same work as a handler
                // change.
                dirtyFlags = 0x2L;
        }
        // Nothing is bound here. The pass runs later, on the framework's schedule or when
        // executePendingBindings is called.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, so this is true from construction until the first
            // pass clears the flags.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for any other id so the caller can tell that the variable does not belong
        // to this layout. In that case the value is ignored.
        boolean variableSet = true;
        // 3 is the id of the "handlers" variable
        if (3 == variableId) {
            // The cast throws ClassCastException if a value of another type is passed under id 3.
            setHandlers((InviteAwardV3Activity.InviteAwardHandlers) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable InviteAwardV3Activity.InviteAwardHandlers Handlers) {
        // mHandlers is declared in the superclass. executeBindings reads it only after taking the
        // flags, so the value it binds is whatever was stored last.
        this.mHandlers = Handlers;
        synchronized(this) {
            // OR-ing keeps a full-rebind bit that is already pending. After this, 0x1 alone or 0x3
            // reaches executeBindings.
            dirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that property 3 changed, then schedules the pass that
        // reattaches the listeners.
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there are no change callbacks to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means that a setHandlers during this
        // pass sets a fresh bit and schedules another pass, rather than being lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The handler is read once, so all six listeners in this pass are bound to the same
        // instance.
        InviteAwardV3Activity.InviteAwardHandlers handlers = mHandlers;
        ClickListenerB handlersOnShareClickAndroidViewViewOnClickListener = null;
        ActivityInviteAwardV3BindingImpl.ClickListenerA handlersOnBackClickAndroidViewViewOnClickListener = null;
        ClickListenerD handlersOnRuleClickAndroidViewViewOnClickListener = null;
        ClickListenerC handlersOnCopyCodeClickAndroidViewViewOnClickListener = null;
        ClickListenerE handlersOnRecordClickAndroidViewViewOnClickListener = null;
        ClickListenerF handlersOnPocketClickAndroidViewViewOnClickListener = null;

        // Example: after setHandlers(h) the flags are 0x1, and 0x1 & 0x3 is nonzero, so the
        // listeners are prepared. If the handler is null, all six locals stay null.
        if ((dirtyFlags & 0x3L) != 0) {

                if (handlers != null) {
                    // read handlers::onShareClick
                    if (clickListenerB == null) {
                        handlersOnShareClickAndroidViewViewOnClickListener = new ClickListenerB();
                        clickListenerB = handlersOnShareClickAndroidViewViewOnClickListener;
                    } else {
                        handlersOnShareClickAndroidViewViewOnClickListener = clickListenerB;
                    }
                    // setValue returns the listener itself when the handler is non-null, so the
                    // local ends up holding the cached object.
                    handlersOnShareClickAndroidViewViewOnClickListener = handlersOnShareClickAndroidViewViewOnClickListener.setValue(handlers);
                    // read handlers::onBackClick
                    if (clickListenerA == null) {
                        handlersOnBackClickAndroidViewViewOnClickListener = new ClickListenerA();
                        clickListenerA = handlersOnBackClickAndroidViewViewOnClickListener;
                    } else {
                        handlersOnBackClickAndroidViewViewOnClickListener = clickListenerA;
                    }
                    handlersOnBackClickAndroidViewViewOnClickListener = handlersOnBackClickAndroidViewViewOnClickListener.setValue(handlers);
                    // read handlers::onRuleClick
                    if (clickListenerD == null) {
                        handlersOnRuleClickAndroidViewViewOnClickListener = new ClickListenerD();
                        clickListenerD = handlersOnRuleClickAndroidViewViewOnClickListener;
                    } else {
                        handlersOnRuleClickAndroidViewViewOnClickListener = clickListenerD;
                    }
                    handlersOnRuleClickAndroidViewViewOnClickListener = handlersOnRuleClickAndroidViewViewOnClickListener.setValue(handlers);
                    // read handlers::onCopyCodeClick
                    if (clickListenerC == null) {
                        handlersOnCopyCodeClickAndroidViewViewOnClickListener = new ClickListenerC();
                        clickListenerC = handlersOnCopyCodeClickAndroidViewViewOnClickListener;
                    } else {
                        handlersOnCopyCodeClickAndroidViewViewOnClickListener = clickListenerC;
                    }
                    handlersOnCopyCodeClickAndroidViewViewOnClickListener = handlersOnCopyCodeClickAndroidViewViewOnClickListener.setValue(handlers);
                    // read handlers::onRecordClick
                    if (clickListenerE == null) {
                        handlersOnRecordClickAndroidViewViewOnClickListener = new ClickListenerE();
                        clickListenerE = handlersOnRecordClickAndroidViewViewOnClickListener;
                    } else {
                        handlersOnRecordClickAndroidViewViewOnClickListener = clickListenerE;
                    }
                    handlersOnRecordClickAndroidViewViewOnClickListener = handlersOnRecordClickAndroidViewViewOnClickListener.setValue(handlers);
                    // read handlers::onPocketClick
                    if (clickListenerF == null) {
                        handlersOnPocketClickAndroidViewViewOnClickListener = new ClickListenerF();
                        clickListenerF = handlersOnPocketClickAndroidViewViewOnClickListener;
                    } else {
                        handlersOnPocketClickAndroidViewViewOnClickListener = clickListenerF;
                    }
                    handlersOnPocketClickAndroidViewViewOnClickListener = handlersOnPocketClickAndroidViewViewOnClickListener.setValue(handlers);
                }
        }
        // This uses the same mask as the block above. When the handler is null, each of the six
        // views gets a null listener, which removes whatever an earlier pass attached.
        if ((dirtyFlags & 0x3L) != 0) {

            // Mapping: imageView goes to onBackClick, textFirst to onRecordClick, textSecond to
            // onPocketClick, textFifth to onRuleClick, textSixth to onCopyCodeClick and textNinth
            // to onShareClick.
            this.imageView.setOnClickListener(handlersOnBackClickAndroidViewViewOnClickListener);
            this.textFirst.setOnClickListener(handlersOnRecordClickAndroidViewViewOnClickListener);
            this.textSecond.setOnClickListener(handlersOnPocketClickAndroidViewViewOnClickListener);
            this.textFifth.setOnClickListener(handlersOnRuleClickAndroidViewViewOnClickListener);
            this.textSixth.setOnClickListener(handlersOnCopyCodeClickAndroidViewViewOnClickListener);
            this.textNinth.setOnClickListener(handlersOnShareClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class ClickListenerA implements android.view.View.OnClickListener{
        /**
         * Holds the handler to call and is replaced on every pass through setValue.
         */
        private InviteAwardV3Activity.InviteAwardHandlers value;
        /**
         * Returns null for a null handler, so a caller that assigns the result sets no listener
         * instead of one that would fail when clicked.
         */
        public ClickListenerA setValue(InviteAwardV3Activity.InviteAwardHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever executeBindings has attached this listener, because it
            // attaches only after setValue with a non-null handler.
            this.value.onBackClick(arg0); 
        }
    }
    /**
     * Same pattern as ClickListenerA, but forwarding to onShareClick; it is attached to textNinth.
     */
    public static class ClickListenerB implements android.view.View.OnClickListener{
        private InviteAwardV3Activity.InviteAwardHandlers value;
        public ClickListenerB setValue(InviteAwardV3Activity.InviteAwardHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onShareClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onCopyCodeClick; it is attached to textSixth.
     */
    public static class ClickListenerC implements android.view.View.OnClickListener{
        private InviteAwardV3Activity.InviteAwardHandlers value;
        public ClickListenerC setValue(InviteAwardV3Activity.InviteAwardHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onCopyCodeClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onRuleClick; it is attached to textFifth.
     */
    public static class ClickListenerD implements android.view.View.OnClickListener{
        private InviteAwardV3Activity.InviteAwardHandlers value;
        public ClickListenerD setValue(InviteAwardV3Activity.InviteAwardHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRuleClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onRecordClick; it is attached to textFirst.
     */
    public static class ClickListenerE implements android.view.View.OnClickListener{
        private InviteAwardV3Activity.InviteAwardHandlers value;
        public ClickListenerE setValue(InviteAwardV3Activity.InviteAwardHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRecordClick(arg0); 
        }
    }
    /**
     * Same pattern, forwarding to onPocketClick; it is attached to textSecond.
     */
    public static class ClickListenerF implements android.view.View.OnClickListener{
        private InviteAwardV3Activity.InviteAwardHandlers value;
        public ClickListenerF setValue(InviteAwardV3Activity.InviteAwardHandlers value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPocketClick(arg0); 
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffff_ffff_ffff_ffffL;
}
