/*
 * Concrete binding for the fragment_room_live_tuibi_new layout. It maps 83 view ids to fixed slot
 * numbers, has mapBindings collect the inflated views into an 84-entry array, and passes each
 * slot, cast to its view type, to the superclass constructor. Slot 0 is the root ConstraintLayout,
 * which becomes rootLayout. No variables or observable fields are bound, so the dirty flags only
 * ever hold one bit. invalidateAll sets that bit and requests a rebind, and executeBindings clears
 * it without touching any view.
 */
package com.drabenix.wawaji.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.drabenix.magicbox.R;

public class FragmentRoomLiveTuibiNewBindingImpl extends FragmentRoomLiveTuibiNewBinding  {

    /**
     * No included layouts, so mapBindings creates no nested bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Each number here is the index the constructor reads from bindingComponent. Renumbering
        // an entry without changing the matching cast hands the view to the wrong parameter, or
        // throws ClassCastException when the types differ.
        sViewsWithIds = new SparseIntArray();
        // Slots start at 1 because slot 0 holds the root view, which has no entry in this map.
        sViewsWithIds.put(R.id.bg_img, 1);
        sViewsWithIds.put(R.id.tv_maintance, 2);
        sViewsWithIds.put(R.id.layout, 3);
        sViewsWithIds.put(R.id.ijk_layout, 4);
        sViewsWithIds.put(R.id.ijk_front_video, 5);
        sViewsWithIds.put(R.id.loading, 6);
        sViewsWithIds.put(R.id.danmaku, 7);
        sViewsWithIds.put(R.id.hud_view, 8);
        sViewsWithIds.put(R.id.ijk_hd_video, 9);
        sViewsWithIds.put(R.id.top_layout, 10);
        // Worked example: close maps to 11, and bindingComponent[11] is the sixth view argument,
        // the close ImageView parameter.
        sViewsWithIds.put(R.id.close, 11);
        sViewsWithIds.put(R.id.wifiStatus, 12);
        sViewsWithIds.put(R.id.signal, 13);
        sViewsWithIds.put(R.id.network_desc, 14);
        sViewsWithIds.put(R.id.viewer_recycler, 15);
        sViewsWithIds.put(R.id.viewer_num_layout, 16);
        sViewsWithIds.put(R.id.viewer_num, 17);
        sViewsWithIds.put(R.id.player_portrait, 18);
        sViewsWithIds.put(R.id.player_wait, 19);
        sViewsWithIds.put(R.id.ivNoPlayer, 20);
        sViewsWithIds.put(R.id.tvPlayerStatus, 21);
        sViewsWithIds.put(R.id.vip_mark, 22);
        sViewsWithIds.put(R.id.layout_online_award, 23);
        sViewsWithIds.put(R.id.online_bg, 24);
        sViewsWithIds.put(R.id.online_jp_icon, 25);
        // The three online groups each run frame, outer, crown, avatar: 26 to 29, 30 to 33 and 34
        // to 37. For example, group 1 passes slot 27 as onlinePlayerOuter1, 28 as
        // onlinePlayerCrown1 and 29 as onlinePlayerAvatar1.
        sViewsWithIds.put(R.id.layout_online1, 26);
        sViewsWithIds.put(R.id.online_player_outer1, 27);
        sViewsWithIds.put(R.id.online_player_crown1, 28);
        sViewsWithIds.put(R.id.online_player_avatar1, 29);
        sViewsWithIds.put(R.id.layout_online2, 30);
        sViewsWithIds.put(R.id.online_player_outer2, 31);
        sViewsWithIds.put(R.id.online_player_crown2, 32);
        sViewsWithIds.put(R.id.online_player_avatar2, 33);
        sViewsWithIds.put(R.id.layout_online3, 34);
        sViewsWithIds.put(R.id.online_player_outer3, 35);
        sViewsWithIds.put(R.id.online_player_crown3, 36);
        sViewsWithIds.put(R.id.online_player_avatar3, 37);
        sViewsWithIds.put(R.id.layout_notice, 38);
        sViewsWithIds.put(R.id.tv_notice, 39);
        sViewsWithIds.put(R.id.baji_layout, 40);
        sViewsWithIds.put(R.id.tv_baji_count, 41);
        sViewsWithIds.put(R.id.view_holder, 42);
        sViewsWithIds.put(R.id.btn_room_feedback, 43);
        sViewsWithIds.put(R.id.switch_music, 44);
        sViewsWithIds.put(R.id.wiper, 45);
        sViewsWithIds.put(R.id.cbSwitchDropCount, 46);
        sViewsWithIds.put(R.id.qq, 47);
        sViewsWithIds.put(R.id.rules, 48);
        sViewsWithIds.put(R.id.layout_detail, 49);
        sViewsWithIds.put(R.id.control_layout, 50);
        sViewsWithIds.put(R.id.viewer_layout, 51);
        sViewsWithIds.put(R.id.layout_pay, 52);
        sViewsWithIds.put(R.id.tv_game_count_down, 53);
        // Slots 54, 56 and 74 (current_coins, current_diamond, tvLeftCoins) are all cast to
        // TickerView, so the layout must declare those views with that type.
        sViewsWithIds.put(R.id.current_coins, 54);
        sViewsWithIds.put(R.id.layout_diamond, 55);
        sViewsWithIds.put(R.id.current_diamond, 56);
        sViewsWithIds.put(R.id.tv_charge_text, 57);
        sViewsWithIds.put(R.id.layout_detail_frame, 58);
        sViewsWithIds.put(R.id.tv_detail, 59);
        sViewsWithIds.put(R.id.tvAutoDrop, 60);
        sViewsWithIds.put(R.id.sapce, 61);
        // start at 62 is cast to LinearLayout and start_price at 63 to StrokeTextView; the VIP
        // counterparts at 66 to 69 follow the same pattern.
        sViewsWithIds.put(R.id.start, 62);
        sViewsWithIds.put(R.id.start_price, 63);
        sViewsWithIds.put(R.id.tv_count, 64);
        sViewsWithIds.put(R.id.img_start, 65);
        sViewsWithIds.put(R.id.only_vip, 66);
        sViewsWithIds.put(R.id.start_price_vip, 67);
        sViewsWithIds.put(R.id.tv_count_vip, 68);
        sViewsWithIds.put(R.id.img_start_vip, 69);
        sViewsWithIds.put(R.id.layoutDropCoin, 70);
        sViewsWithIds.put(R.id.tvDropPrice, 71);
        sViewsWithIds.put(R.id.tvDropCoinCount, 72);
        sViewsWithIds.put(R.id.layoutLeftCoins, 73);
        sViewsWithIds.put(R.id.tvLeftCoins, 74);
        sViewsWithIds.put(R.id.tv_delay, 75);
        sViewsWithIds.put(R.id.lottie_countdown, 76);
        sViewsWithIds.put(R.id.tvCountDownDesc, 77);
        sViewsWithIds.put(R.id.btn_top_view, 78);
        sViewsWithIds.put(R.id.layout_baji, 79);
        sViewsWithIds.put(R.id.iv_baji_status, 80);
        sViewsWithIds.put(R.id.progress, 81);
        sViewsWithIds.put(R.id.ivBaijiDesc, 82);
        // The highest slot, 83, sets the array size of 84 passed to mapBindings.
        sViewsWithIds.put(R.id.layout_anim, 83);
    }

    public FragmentRoomLiveTuibiNewBindingImpl(@Nullable DataBindingComponent bindings, @NonNull View root) {
        // 84 entries cover slots 0 through 83, one for the root plus one per entry in
        // sViewsWithIds.
        this(bindings, root, mapBindings(bindings, root, 84, sIncludes, sViewsWithIds));
    }
    private FragmentRoomLiveTuibiNewBindingImpl(DataBindingComponent bindings, View root, Object[] bindingComponent) {
        // Passes 0 observed fields, which matches onFieldChange always returning false. The casts
        // follow the superclass parameter order, not slot order; for example, the first argument
        // is slot 40 for bajiLayout and the second is slot 1 for bgImg.
        super(bindings, root, 0
            , (android.widget.LinearLayout) bindingComponent[40]
            , (android.widget.ImageView) bindingComponent[1]
            , (android.widget.ImageView) bindingComponent[43]
            , (android.widget.Button) bindingComponent[78]
            , (android.widget.CheckBox) bindingComponent[46]
            , (android.widget.ImageView) bindingComponent[11]
            , (android.widget.RelativeLayout) bindingComponent[50]
            , (com.robinhood.ticker.TickerView) bindingComponent[54]
            , (com.robinhood.ticker.TickerView) bindingComponent[56]
            , (master.flame.danmaku.ui.widget.DanmakuView) bindingComponent[7]
            , (android.widget.TableLayout) bindingComponent[8]
            , (com.drabenix.wawaji.widget.LotoNodePlayerView) bindingComponent[5]
            , (com.drabenix.wawaji.widget.LotoNodePlayerView) bindingComponent[9]
            , (android.widget.RelativeLayout) bindingComponent[4]
            , (android.widget.ImageView) bindingComponent[65]
            , (android.widget.ImageView) bindingComponent[69]
            , (android.widget.ImageView) bindingComponent[82]
            , (android.widget.ImageView) bindingComponent[80]
            , (android.widget.ImageView) bindingComponent[20]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponent[3]
            , (android.widget.RelativeLayout) bindingComponent[83]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponent[79]
            , (android.widget.ImageView) bindingComponent[49]
            , (android.widget.RelativeLayout) bindingComponent[58]
            , (android.widget.LinearLayout) bindingComponent[55]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindingComponent[70]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindingComponent[73]
            , (android.widget.LinearLayout) bindingComponent[38]
            , (android.widget.FrameLayout) bindingComponent[26]
            , (android.widget.FrameLayout) bindingComponent[30]
            , (android.widget.FrameLayout) bindingComponent[34]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponent[23]
            , (android.widget.LinearLayout) bindingComponent[52]
            , (android.widget.RelativeLayout) bindingComponent[6]
            , (com.airbnb.lottie.LottieAnimationView) bindingComponent[76]
            , (android.widget.TextView) bindingComponent[14]
            , (android.widget.ImageView) bindingComponent[24]
            , (android.widget.ImageView) bindingComponent[25]
            , (com.drabenix.wawaji.widget.CircleImageView) bindingComponent[29]
            , (com.drabenix.wawaji.widget.CircleImageView) bindingComponent[33]
            , (com.drabenix.wawaji.widget.CircleImageView) bindingComponent[37]
            , (android.widget.ImageView) bindingComponent[28]
            , (android.widget.ImageView) bindingComponent[32]
            , (android.widget.ImageView) bindingComponent[36]
            , (android.widget.ImageView) bindingComponent[27]
            , (android.widget.ImageView) bindingComponent[31]
            , (android.widget.ImageView) bindingComponent[35]
            , (android.widget.LinearLayout) bindingComponent[66]
            , (com.drabenix.wawaji.widget.ImageWithFrameView) bindingComponent[18]
            , (android.widget.FrameLayout) bindingComponent[19]
            , (com.drabenix.wawaji.widget.RoundProgressBar) bindingComponent[81]
            , (android.widget.ImageView) bindingComponent[47]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindingComponent[0]
            , (android.widget.ImageView) bindingComponent[48]
            , (android.view.View) bindingComponent[61]
            , (android.widget.ImageView) bindingComponent[13]
            , (android.widget.LinearLayout) bindingComponent[62]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindingComponent[63]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindingComponent[67]
            , (android.widget.ImageView) bindingComponent[44]
            , (android.widget.LinearLayout) bindingComponent[10]
            , (android.widget.ImageView) bindingComponent[60]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindingComponent[41]
            , (android.widget.ImageView) bindingComponent[57]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindingComponent[64]
            , (android.widget.TextView) bindingComponent[77]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindingComponent[68]
            , (android.widget.TextView) bindingComponent[75]
            , (android.widget.ImageView) bindingComponent[59]
            , (android.widget.ImageView) bindingComponent[72]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindingComponent[71]
            , (com.drabenix.wawaji.widget.StrokeTextView) bindingComponent[53]
            , (com.robinhood.ticker.TickerView) bindingComponent[74]
            , (android.widget.TextView) bindingComponent[2]
            , (com.drabenix.wawaji.widget.MarqueeTextView) bindingComponent[39]
            , (android.widget.TextView) bindingComponent[21]
            , (android.view.View) bindingComponent[42]
            , (android.widget.RelativeLayout) bindingComponent[51]
            , (android.widget.TextView) bindingComponent[17]
            , (android.widget.LinearLayout) bindingComponent[16]
            , (androidx.recyclerview.widget.RecyclerView) bindingComponent[15]
            , (android.widget.ImageView) bindingComponent[22]
            , (android.widget.LinearLayout) bindingComponent[12]
            , (android.widget.ImageView) bindingComponent[45]
            );
        // rootLayout is slot 0; its tag is cleared after mapBindings has used it to find the view.
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Queues one pass, so hasPendingBindings reports true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the all-ones start value with the single bit 0x1; any nonzero value
                // makes hasPendingBindings return true.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A nonzero value means invalidateAll ran after the last executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // This binding holds no variables, so the value passed is not stored and true is returned
        // for every id.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so there is nothing to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the bits under the lock is the whole pass: there is nothing to apply to the
            // views, and hasPendingBindings returns false afterwards.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
