/*
 * Binds the prize dialog's views to a CloseHandler so that a tap on iconImage calls the handler's
 * onClose. The public constructor maps the layout into a seven-slot view array. The private
 * constructor passes slots 1 to 6 to the superclass and keeps slot 0 as the root. setHandlers sets
 * dirty bit 0 and invalidateAll sets bit 1. executeBindings reads and clears the flags, and when
 * either bit was set it attaches the cached click listener, or null, to iconImage.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class DialogGetJpPrizeBindingImpl extends DialogGetJpPrizeBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view id to its slot in the bindings array, filling slots 2 to 6. Slot 0 is the
        // root and slot 1 has no entry here, so the highest slot, 6, fits the array size of 7 used
        // below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg, 2);
        sViewsWithIds.put(R.id.light, 3);
        sViewsWithIds.put(R.id.img, 4);
        sViewsWithIds.put(R.id.tv_price_name, 5);
        sViewsWithIds.put(R.id.tv_count_down, 6);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    // variables
    private DialogGetJpPrizeBindingImpl.GetJpPrizeClickListener clickListener;

    public DialogGetJpPrizeBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 7 view references, one per slot from 0 to 6, using sViewsWithIds; no
        // included layouts are passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private DialogGetJpPrizeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 tells the base that no observable fields are tracked, which matches onFieldChange
        // always returning false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (RadiusImageView) bindings[4]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            );
        // Resets the view's tag after mapping so it carries no binding tag; the root is reset the
        // same way and then linked back to this binding by setRootTag.
        this.iconImage.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Forces a first pass so the click listener is set on iconImage even if setHandlers is
        // never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 1, the full-invalidate bit, replacing the all-ones start value;
                // executeBindings treats it like bit 0 through the 0x3 mask.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from the all-ones start value until executeBindings zeroes the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the only variable this binding accepts; any other id returns false so callers
        // can tell the variable is not part of this layout.
        if (3 == variableId) {
            setHandlers((com.drabenix.wawaji.fragments.GetJpPrizeDialogFragment.CloseHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandlers(@Nullable com.drabenix.wawaji.fragments.GetJpPrizeDialogFragment.CloseHandler Handlers) {
        this.handlers = Handlers;
        synchronized(this) {
            // Bit 0 marks the handler as changed; notifyPropertyChanged then uses the same id 3
            // that setVariable routes here, and a rebind is scheduled.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a handler set while this pass runs marks
        // a bit again and gets its own pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // handlers
        com.drabenix.wawaji.fragments.GetJpPrizeDialogFragment.CloseHandler handlers = this.handlers;
        com.drabenix.wawaji.databinding.DialogGetJpPrizeBindingImpl.GetJpPrizeClickListener handlersOncloseAndroidViewViewAndroidWidgetAdapterViewOnItemClickListenerJavaLangObject = null;
        // handlers != null
        boolean handlersJavaLangObjectNull = (handlers) != (null);

        // Example: after construction the flags are 2, and 2 & 0x3 = 2, so with a non-null handler
        // the listener is built. After setHandlers the flags are 1, and 1 & 0x3 = 1, so the cached
        // listener is reused with the new handler.
        if ((dirtyFlags & 0x3L) != 0 && handlersJavaLangObjectNull) {
            com.drabenix.wawaji.databinding.DialogGetJpPrizeBindingImpl.GetJpPrizeClickListener handlersOncloseAndroidViewViewAndroidWidgetAdapterViewOnItemClickListenerJavaLangObjectAndroidViewAndroidViewGetClick = clickListener;
            if (handlersOncloseAndroidViewViewAndroidWidgetAdapterViewOnItemClickListenerJavaLangObjectAndroidViewAndroidViewGetClick == null) {
                handlersOncloseAndroidViewViewAndroidWidgetAdapterViewOnItemClickListenerJavaLangObjectAndroidViewAndroidViewGetClick = new com.drabenix.wawaji.databinding.DialogGetJpPrizeBindingImpl.GetJpPrizeClickListener();
                clickListener = handlersOncloseAndroidViewViewAndroidWidgetAdapterViewOnItemClickListenerJavaLangObjectAndroidViewAndroidViewGetClick;
            }
            handlersOncloseAndroidViewViewAndroidWidgetAdapterViewOnItemClickListenerJavaLangObject = handlersOncloseAndroidViewViewAndroidWidgetAdapterViewOnItemClickListenerJavaLangObjectAndroidViewAndroidViewGetClick.setValue(handlers);
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            this.iconImage.setOnClickListener(handlersOncloseAndroidViewViewAndroidWidgetAdapterViewOnItemClickListenerJavaLangObject);
        }
    }
    // callback impls
    public static class GetJpPrizeClickListener implements android.view.View.OnClickListener{
        private com.drabenix.wawaji.fragments.GetJpPrizeDialogFragment.CloseHandler value;
        public GetJpPrizeClickListener setValue(com.drabenix.wawaji.fragments.GetJpPrizeDialogFragment.CloseHandler value) {
            this.value = value;
            // Returning null for a null handler means executeBindings attaches this listener only
            // while it holds a handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onClose(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handlers
    flag mapping end*/
}
