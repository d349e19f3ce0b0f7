/*
 * Concrete binding for dialog_new_seven_sign. It locates a FrameLayout root and thirty id-bearing
 * views in one mapBindings pass and passes them to the superclass in parameter order. No variables
 * or expressions are bound. Its single dirty bit only marks the initial pass as pending until
 * executeBindings clears it.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;

public class DialogNewSevenSignBindingImpl extends DialogNewSevenSignBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots follow layout order. Popup is 1, background 2 and texts 3–5. The first day line is 6,
     * with days 1–4 as images 7–10, titles 11–14 and tags 15–18. The second line is 19, with days
     * 5–7 as images 20–22, titles 23–25 and tags 26–28. Confirm is 29 and close is 30.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.layout_popup, 1);
        sViewsWithIds.put(R.id.ivSignBg, 2);
        sViewsWithIds.put(R.id.tv1, 3);
        sViewsWithIds.put(R.id.tvHasDay, 4);
        sViewsWithIds.put(R.id.tv3, 5);
        sViewsWithIds.put(R.id.layout_day_line1, 6);
        sViewsWithIds.put(R.id.ivDay1, 7);
        sViewsWithIds.put(R.id.ivDay2, 8);
        sViewsWithIds.put(R.id.ivDay3, 9);
        sViewsWithIds.put(R.id.ivDay4, 10);
        sViewsWithIds.put(R.id.tvDay1Title, 11);
        sViewsWithIds.put(R.id.tvDay2Title, 12);
        sViewsWithIds.put(R.id.tvDay3Title, 13);
        sViewsWithIds.put(R.id.tvDay4Title, 14);
        sViewsWithIds.put(R.id.ivDay1Tag, 15);
        sViewsWithIds.put(R.id.ivDay2Tag, 16);
        sViewsWithIds.put(R.id.ivDay3Tag, 17);
        sViewsWithIds.put(R.id.ivDay4Tag, 18);
        sViewsWithIds.put(R.id.layout_day_line2, 19);
        sViewsWithIds.put(R.id.ivDay5, 20);
        sViewsWithIds.put(R.id.ivDay6, 21);
        sViewsWithIds.put(R.id.ivDay7, 22);
        sViewsWithIds.put(R.id.tvDay5Title, 23);
        sViewsWithIds.put(R.id.tvDay6Title, 24);
        sViewsWithIds.put(R.id.tvDay7Title, 25);
        sViewsWithIds.put(R.id.ivDay5Tag, 26);
        sViewsWithIds.put(R.id.ivDay6Tag, 27);
        sViewsWithIds.put(R.id.ivDay7Tag, 28);
        sViewsWithIds.put(R.id.fl_confirm, 29);
        sViewsWithIds.put(R.id.ivClose, 30);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    public DialogNewSevenSignBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirty-one slots: the root at 0 plus ids 1–30. The size must exceed the highest index in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }
    private DialogNewSevenSignBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order. flConfirm is slot 29
        // yet passed first, each day image precedes its tag (slots 7 then 15 for day 1), tvHasDay
        // is slot 4 near the end, and ivClose is slot 30 last.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[29]
            , (com.drabenix.wawaji.widget.FitHeightImage) bindings[7]
            , (android.widget.ImageView) bindings[15]
            , (com.drabenix.wawaji.widget.FitHeightImage) bindings[8]
            , (android.widget.ImageView) bindings[16]
            , (com.drabenix.wawaji.widget.FitHeightImage) bindings[9]
            , (android.widget.ImageView) bindings[17]
            , (com.drabenix.wawaji.widget.FitHeightImage) bindings[10]
            , (android.widget.ImageView) bindings[18]
            , (com.drabenix.wawaji.widget.FitHeightImage) bindings[20]
            , (android.widget.ImageView) bindings[26]
            , (com.drabenix.wawaji.widget.FitHeightImage) bindings[21]
            , (android.widget.ImageView) bindings[27]
            , (com.drabenix.wawaji.widget.FitHeightImage) bindings[22]
            , (android.widget.ImageView) bindings[28]
            , (com.drabenix.wawaji.widget.FitHeightImage) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[19]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[25]
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[30]
            );
        // The cast requires the layout's root to be a FrameLayout.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x1 so hasPendingBindings reports true until the first pass clears it.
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
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
