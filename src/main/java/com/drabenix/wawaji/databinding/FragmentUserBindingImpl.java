/*
 * Builds the profile screen binding. A static table gives each of the 65 views with ids a slot
 * from 1 to 65, and mapBindings walks the inflated tree once to fill a 66-slot array. The private
 * constructor casts each slot to its field type and hands them to the base constructor. No
 * variables or expressions are bound: setVariable stores nothing, onFieldChange reports no change,
 * and executeBindings only clears the one dirty bit.
 */
package com.drabenix.wawaji.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.drabenix.magicbox.R;

public class FragmentUserBindingImpl extends FragmentUserBinding  {

    /**
     * There are no included layouts, so mapBindings gets null for that table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Each number is an index into the bindings array used by the constructor below. Slot 0 is
        // the root scroll view and has no entry. For example, iv_avatar maps to 5, and bindings[5]
        // is later cast to ImageWithFrameView.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.top_layout, 1);
        sViewsWithIds.put(R.id.notification_icon, 2);
        sViewsWithIds.put(R.id.notification_red_point, 3);
        sViewsWithIds.put(R.id.user_card, 4);
        sViewsWithIds.put(R.id.iv_avatar, 5);
        sViewsWithIds.put(R.id.ivRealNameTag, 6);
        sViewsWithIds.put(R.id.iv_vip_mark, 7);
        sViewsWithIds.put(R.id.tv_username, 8);
        sViewsWithIds.put(R.id.layout_invite_code, 9);
        sViewsWithIds.put(R.id.tv_invite_desc, 10);
        sViewsWithIds.put(R.id.tv_invite_code, 11);
        sViewsWithIds.put(R.id.tv_copy, 12);
        sViewsWithIds.put(R.id.layout_gems, 13);
        sViewsWithIds.put(R.id.tv_rest_gems, 14);
        sViewsWithIds.put(R.id.layout_coins, 15);
        sViewsWithIds.put(R.id.tv_rest_coins, 16);
        sViewsWithIds.put(R.id.layout_points, 17);
        sViewsWithIds.put(R.id.tv_rest_points, 18);
        sViewsWithIds.put(R.id.layout_tickets, 19);
        sViewsWithIds.put(R.id.tv_egg_count, 20);
        sViewsWithIds.put(R.id.layoutVip, 21);
        sViewsWithIds.put(R.id.tvVipMark, 22);
        sViewsWithIds.put(R.id.tv_vip_type, 23);
        sViewsWithIds.put(R.id.ivMore, 24);
        sViewsWithIds.put(R.id.layout_bar, 25);
        sViewsWithIds.put(R.id.layout_trophy, 26);
        sViewsWithIds.put(R.id.layout_my_soul, 27);
        sViewsWithIds.put(R.id.status_vip, 28);
        sViewsWithIds.put(R.id.layout_achieve_task, 29);
        sViewsWithIds.put(R.id.layout_my_achieve, 30);
        sViewsWithIds.put(R.id.layout_my_jp, 31);
        sViewsWithIds.put(R.id.layout_settings, 32);
        sViewsWithIds.put(R.id.layout_voucher, 33);
        sViewsWithIds.put(R.id.ivVoucher, 34);
        sViewsWithIds.put(R.id.layout_charge, 35);
        sViewsWithIds.put(R.id.iv_charge, 36);
        sViewsWithIds.put(R.id.layout_charge_egg, 37);
        sViewsWithIds.put(R.id.iv_charge_egg, 38);
        sViewsWithIds.put(R.id.layout_invite, 39);
        sViewsWithIds.put(R.id.iv_invite, 40);
        sViewsWithIds.put(R.id.layout_welfare, 41);
        sViewsWithIds.put(R.id.iv_welfare, 42);
        sViewsWithIds.put(R.id.layout_settings2, 43);
        sViewsWithIds.put(R.id.layout_dolls, 44);
        sViewsWithIds.put(R.id.iv_dolls, 45);
        sViewsWithIds.put(R.id.layout_ticket, 46);
        sViewsWithIds.put(R.id.iv_ticket, 47);
        sViewsWithIds.put(R.id.layout_address, 48);
        sViewsWithIds.put(R.id.iv_address, 49);
        sViewsWithIds.put(R.id.layout_game_history, 50);
        sViewsWithIds.put(R.id.iv_catch_history, 51);
        sViewsWithIds.put(R.id.layout_charge_history, 52);
        sViewsWithIds.put(R.id.iv_charge_history, 53);
        sViewsWithIds.put(R.id.expire_point, 54);
        sViewsWithIds.put(R.id.arrow_right, 55);
        sViewsWithIds.put(R.id.layout_settings4, 56);
        sViewsWithIds.put(R.id.layout_settings3, 57);
        sViewsWithIds.put(R.id.layout_young, 58);
        sViewsWithIds.put(R.id.iv_young, 59);
        sViewsWithIds.put(R.id.layout_help, 60);
        sViewsWithIds.put(R.id.iv_help, 61);
        sViewsWithIds.put(R.id.layout_user_info, 62);
        sViewsWithIds.put(R.id.iv_user_info, 63);
        sViewsWithIds.put(R.id.layout_setting, 64);
        sViewsWithIds.put(R.id.iv_setting, 65);
    }
    // views
    @NonNull
    private final android.widget.ScrollView rootScrollView;

    public FragmentUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 66 is the 65 views with ids plus the root in slot 0. The size must be at least the
        // highest slot plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 66, sIncludes, sViewsWithIds));
    }
    private FragmentUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the base constructor's alphabetical order, so the slot numbers jump
        // around: arrowRight is slot 55, expirePoint 54 and ivAddress 49. Adding a view needs a
        // new table entry, a larger array size and a cast at the matching position here.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[55]
            , (android.view.View) bindings[54]
            , (android.widget.ImageView) bindings[49]
            , (com.drabenix.wawaji.widget.ImageWithFrameView) bindings[5]
            , (android.widget.ImageView) bindings[51]
            , (android.widget.ImageView) bindings[36]
            , (android.widget.ImageView) bindings[38]
            , (android.widget.ImageView) bindings[53]
            , (android.widget.ImageView) bindings[45]
            , (android.widget.ImageView) bindings[61]
            , (android.widget.ImageView) bindings[40]
            , (android.widget.ImageView) bindings[24]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[65]
            , (android.widget.ImageView) bindings[47]
            , (android.widget.ImageView) bindings[63]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.ImageView) bindings[42]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.LinearLayout) bindings[29]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[48]
            , (android.widget.LinearLayout) bindings[25]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[35]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[37]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[52]
            , (android.widget.LinearLayout) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[44]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[50]
            , (android.widget.LinearLayout) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[60]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[39]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[30]
            , (android.widget.LinearLayout) bindings[31]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[64]
            , (android.widget.LinearLayout) bindings[32]
            , (android.widget.LinearLayout) bindings[43]
            , (android.widget.LinearLayout) bindings[57]
            , (android.widget.LinearLayout) bindings[56]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[46]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.LinearLayout) bindings[26]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[62]
            , (android.widget.RelativeLayout) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[33]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[41]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[58]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[3]
            , (android.widget.ImageView) bindings[28]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            );
        // The root sits in slot 0. The cast requires the layout's root to be a ScrollView,
        // otherwise it throws ClassCastException.
        this.rootScrollView = (android.widget.ScrollView) bindings[0];
        this.rootScrollView.setTag(null);
        // setRootTag stores this binding on the root view, which is how a later lookup from that
        // view finds it.
        setRootTag(root);
        // Sets the pending bit, so hasPendingBindings stays true until the first bind pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag, because no variable has a bit of its own.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // False after the first executeBindings, and true again only after another
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // No variable id is checked and nothing is stored. The call returns true for any id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the base class is 0, so no observable field exists to
        // report a change.
        return false;
    }

    @Override
    protected void executeBindings() {
        // No view values are written. Clearing the bits is the whole pass, done under the same
        // lock invalidateAll uses.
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
