/*
 * The constructor fills every view field of the fragment from the source view and attaches one
 * debounced click listener per action, recording each clicked view in clickViews. unbind() may
 * then run once; it nulls the same fields and detaches every recorded listener. Some views serve
 * both roles, such as the feedback button and the wiper, and two different views both trigger
 * showDetail(). If any required view is missing from the layout, or is of another type than its
 * field expects, construction throws.
 */
package com.drabenix.wawaji.fragments;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import com.airbnb.lottie.LottieAnimationView;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.wawaji.widget.LotoNodePlayerView;
import com.drabenix.wawaji.widget.MarqueeTextView;
import com.drabenix.wawaji.widget.RoundProgressBar;
import com.robinhood.ticker.TickerView;
import java.util.ArrayList;
import java.util.List;
import master.flame.danmaku.ui.widget.DanmakuView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Binds the views of RoomLiveTuibiFragmentNew (fragment_room_live_tuibi_new) to its fields and
 * routes the clicks to its methods, as RoomLiveTuibiFragment_ViewBinding does for the older fragment.
 */
public class RoomLiveTuibiFragmentNew_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind(); while it is non-null the binding is live.
     */
    private RoomLiveTuibiFragmentNew target;
    /**
     * Holds every view given a listener in the constructor, so unbind() can detach them all
     * without naming each one again.
     */
    private final java.util.List<View> clickViews = new java.util.ArrayList<>();

    /**
     * source is the root that every id is searched under; target is final so the anonymous
     * listeners can capture it.
     */
    public RoomLiveTuibiFragmentNew_ViewBinding(final RoomLiveTuibiFragmentNew target, View source) {
        this.target = target;
        // Reused for each click lookup below; only its latest value is used at any step.
        View view;
        // Each findRequiredViewAsType finds the id under source and casts it to the given class,
        // throwing IllegalStateException with the quoted field name if the view is absent or of
        // another type.
        target.bgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bgImg'", ImageView.class);
        // btnBaji reads layout_baji, while layoutBaji below reads baji_layout, so the field names
        // and id names run crosswise.
        target.btnBaji = Utils.findRequiredViewAsType(source, R.id.layout_baji, "field 'btnBaji'", View.class);
        // This same feedback view is looked up again below to carry the machineFeedBack()
        // listener.
        target.btnRoomFeedback = Utils.findRequiredViewAsType(source, R.id.btn_room_feedback, "field 'btnRoomFeedback'", View.class);
        target.btnTopView = Utils.findRequiredViewAsType(source, R.id.btn_top_view, "field 'btnTopView'", Button.class);
        target.cbSwitchDropCount = Utils.findRequiredViewAsType(source, R.id.cbSwitchDropCount, "field 'cbSwitchDropCount'", CheckBox.class);
        // The coin and diamond counters are TickerViews, so the layout must use that class at
        // these ids.
        target.currentCoins = Utils.findRequiredViewAsType(source, R.id.current_coins, "field 'currentCoins'", TickerView.class);
        target.currentDiamond = Utils.findRequiredViewAsType(source, R.id.current_diamond, "field 'currentDiamond'", TickerView.class);
        target.danmaku = Utils.findRequiredViewAsType(source, R.id.danmaku, "field 'danmaku'", DanmakuView.class);
        // Two player views are bound: this one from ijk_front_video, and topPlayerView from
        // ijk_hd_video.
        target.ijkFrontVideoView = Utils.findRequiredViewAsType(source, R.id.ijk_front_video, "field 'ijkFrontVideoView'", LotoNodePlayerView.class);
        target.ijkLayout = Utils.findRequiredViewAsType(source, R.id.ijk_layout, "field 'ijkLayout'", RelativeLayout.class);
        target.imgStart = Utils.findRequiredViewAsType(source, R.id.img_start, "field 'imgStart'", ImageView.class);
        target.ivBaijiDesc = Utils.findRequiredViewAsType(source, R.id.ivBaijiDesc, "field 'ivBaijiDesc'", ImageView.class);
        target.ivBajiStatus = Utils.findRequiredViewAsType(source, R.id.iv_baji_status, "field 'ivBajiStatus'", ImageView.class);
        target.layoutAnim = Utils.findRequiredViewAsType(source, R.id.layout_anim, "field 'layoutAnim'", RelativeLayout.class);
        target.layoutBaji = Utils.findRequiredViewAsType(source, R.id.baji_layout, "field 'layoutBaji'", View.class);
        // The view at layout_detail must be an ImageView, since that is the class this field is
        // checked against.
        target.layoutDetail = Utils.findRequiredViewAsType(source, R.id.layout_detail, "field 'layoutDetail'", ImageView.class);
        target.layoutDiamond = Utils.findRequiredViewAsType(source, R.id.layout_diamond, "field 'layoutDiamond'", View.class);
        target.layoutDropCoin = Utils.findRequiredViewAsType(source, R.id.layoutDropCoin, "field 'layoutDropCoin'", LinearLayoutCompat.class);
        target.layoutLeftCoins = Utils.findRequiredViewAsType(source, R.id.layoutLeftCoins, "field 'layoutLeftCoins'", LinearLayoutCompat.class);
        target.layoutNotice = Utils.findRequiredViewAsType(source, R.id.layout_notice, "field 'layoutNotice'", View.class);
        target.layout_online_award = Utils.findRequiredViewAsType(source, R.id.layout_online_award, "field 'layout_online_award'", View.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
        target.lottieCountDownView = Utils.findRequiredViewAsType(source, R.id.lottie_countdown, "field 'lottieCountDownView'", LottieAnimationView.class);
        target.networkDesc = Utils.findRequiredViewAsType(source, R.id.network_desc, "field 'networkDesc'", TextView.class);
        target.online_jp_icon = Utils.findRequiredViewAsType(source, R.id.online_jp_icon, "field 'online_jp_icon'", ImageView.class);
        // onlyVip is a LinearLayout; startOnlyVip() is attached below to a view found by a literal
        // id.
        target.onlyVip = Utils.findRequiredViewAsType(source, R.id.only_vip, "field 'onlyVip'", LinearLayout.class);
        target.playerPortrait = Utils.findRequiredViewAsType(source, R.id.player_portrait, "field 'playerPortrait'", ImageWithFrameView.class);
        target.playerWait = Utils.findRequiredViewAsType(source, R.id.player_wait, "field 'playerWait'", FrameLayout.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RoundProgressBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.viewer_recycler, "field 'recyclerView'", RecyclerView.class);
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ConstraintLayout.class);
        target.signal = Utils.findRequiredViewAsType(source, R.id.signal, "field 'signal'", ImageView.class);
        target.start = Utils.findRequiredViewAsType(source, R.id.start, "field 'start'", LinearLayout.class);
        target.startPrice = Utils.findRequiredViewAsType(source, R.id.start_price, "field 'startPrice'", TextView.class);
        target.startPriceVip = Utils.findRequiredViewAsType(source, R.id.start_price_vip, "field 'startPriceVip'", TextView.class);
        target.switchMusic = Utils.findRequiredViewAsType(source, R.id.switch_music, "field 'switchMusic'", ImageView.class);
        target.topLayout = Utils.findRequiredViewAsType(source, R.id.top_layout, "field 'topLayout'", View.class);
        target.topPlayerView = Utils.findRequiredViewAsType(source, R.id.ijk_hd_video, "field 'topPlayerView'", LotoNodePlayerView.class);
        // tvAutoDrop here, and tvChargeText, tvDetail and tvDropCoinCount below, are checked as
        // ImageView, so those ids must hold image views.
        target.tvAutoDrop = Utils.findRequiredViewAsType(source, R.id.tvAutoDrop, "field 'tvAutoDrop'", ImageView.class);
        target.tvBajiCount = Utils.findRequiredViewAsType(source, R.id.tv_baji_count, "field 'tvBajiCount'", TextView.class);
        target.tvChargeText = Utils.findRequiredViewAsType(source, R.id.tv_charge_text, "field 'tvChargeText'", ImageView.class);
        // tvCount and tvCountVip, like startPrice and startPriceVip above, come as paired TextView
        // fields with and without the Vip suffix.
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        target.tvCountDownDesc = Utils.findRequiredViewAsType(source, R.id.tvCountDownDesc, "field 'tvCountDownDesc'", TextView.class);
        target.tvCountVip = Utils.findRequiredViewAsType(source, R.id.tv_count_vip, "field 'tvCountVip'", TextView.class);
        target.tvDelay = Utils.findRequiredViewAsType(source, R.id.tv_delay, "field 'tvDelay'", TextView.class);
        target.tvDetail = Utils.findRequiredViewAsType(source, R.id.tv_detail, "field 'tvDetail'", ImageView.class);
        target.tvDropCoinCount = Utils.findRequiredViewAsType(source, R.id.tvDropCoinCount, "field 'tvDropCoinCount'", ImageView.class);
        target.tvDropPrice = Utils.findRequiredViewAsType(source, R.id.tvDropPrice, "field 'tvDropPrice'", TextView.class);
        target.tvGameCountDown = Utils.findRequiredViewAsType(source, R.id.tv_game_count_down, "field 'tvGameCountDown'", TextView.class);
        target.tvLeftCoins = Utils.findRequiredViewAsType(source, R.id.tvLeftCoins, "field 'tvLeftCoins'", TickerView.class);
        target.tvMaintaince = Utils.findRequiredViewAsType(source, R.id.tv_maintance, "field 'tvMaintaince'", TextView.class);
        // tvNotice is the app's MarqueeTextView and danmaku above is a DanmakuView, so both
        // classes must appear at those ids.
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", MarqueeTextView.class);
        target.view_holder = Utils.findRequiredViewAsType(source, R.id.view_holder, "field 'view_holder'", View.class);
        target.viewerNum = Utils.findRequiredViewAsType(source, R.id.viewer_num, "field 'viewerNum'", TextView.class);
        target.viewer_num_layout = Utils.findRequiredViewAsType(source, R.id.viewer_num_layout, "field 'viewer_num_layout'", LinearLayout.class);
        // The wiper view is both this field and, at the end, the view whose clicks call wiper().
        target.wiper = Utils.findRequiredViewAsType(source, R.id.wiper, "field 'wiper'", ImageView.class);
        // Lookups that pass a literal int id work like those passing R.id constants:
        // findRequiredView throws if no view under source has that id.
        view = Utils.findRequiredView(source, 2131297867, "method 'autoDrop'");
        clickViews.add(view);
        // ButterKnife's DebouncingOnClickListener shares one enable flag across all its instances.
        // After any bound click, further clicks on any of these views are dropped until the main
        // thread re-enables it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view p0 is not passed on; every method reached this way takes no
                // arguments.
                target.autoDrop();
            }
        });
        // Each block below repeats the same three steps: find the view, record it in clickViews,
        // and attach a listener that calls one method on target.
        view = Utils.findRequiredView(source, 2131296588, "method 'close'");
        clickViews.add(view);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });
        view = Utils.findRequiredView(source, 2131297540, "method 'gotoQQ'");
        clickViews.add(view);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoQQ();
            }
        });
        // Found by R.id.btn_room_feedback, which is the same view as the btnRoomFeedback field
        // above.
        view = Utils.findRequiredView(source, R.id.btn_room_feedback, "method 'machineFeedBack'");
        clickViews.add(view);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.machineFeedBack();
            }
        });
        view = Utils.findRequiredView(source, 2131297152, "method 'onBajiClick'");
        clickViews.add(view);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBajiClick();
            }
        });
        view = Utils.findRequiredView(source, 2131296438, "method 'showBajiDesc'");
        clickViews.add(view);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showBajiDesc();
            }
        });
        // showDetail() is reached from two views, this one and the next; both are recorded and
        // both are detached on unbind.
        view = Utils.findRequiredView(source, 2131297184, "method 'showDetail'");
        clickViews.add(view);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showDetail();
            }
        });
        view = Utils.findRequiredView(source, 2131298011, "method 'showDetail'");
        clickViews.add(view);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showDetail();
            }
        });
        // showOnlineAward() is bound to a view found only by a literal id, whereas the
        // layout_online_award field above uses an R.id constant.
        view = Utils.findRequiredView(source, 2131297221, "method 'showOnlineAward'");
        clickViews.add(view);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showOnlineAward();
            }
        });
        view = Utils.findRequiredView(source, 2131297605, "method 'showRule'");
        clickViews.add(view);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showRule();
            }
        });
        // A click only calls startOnlyVip() on the fragment; the binding itself makes no VIP
        // check.
        view = Utils.findRequiredView(source, 2131297480, "method 'startOnlyVip'");
        clickViews.add(view);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startOnlyVip();
            }
        });
        view = Utils.findRequiredView(source, 2131296526, "method 'switchTopView'");
        clickViews.add(view);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchTopView();
            }
        });
        view = Utils.findRequiredView(source, 2131297227, "method 'toPay'");
        clickViews.add(view);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toPay();
            }
        });
        // This is the same R.id.wiper view as the wiper field, so unbind() nulls the field and
        // also detaches this listener through clickViews.
        view = Utils.findRequiredView(source, R.id.wiper, "method 'wiper'");
        clickViews.add(view);
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.wiper();
            }
        });
    }

    /**
     * The fields are nulled and the listeners detached only after target is cleared, so a second
     * call fails at the null check before touching anything.
     */
    @Override
    public void unbind() {
        // Read into a local first, so the fields can still be nulled through it after this.target
        // is cleared.
        RoomLiveTuibiFragmentNew target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulls the same fields the constructor set, in the same order, so the fragment holds no
        // views after unbind.
        target.bgImg = null;
        target.btnBaji = null;
        target.btnRoomFeedback = null;
        target.btnTopView = null;
        target.cbSwitchDropCount = null;
        target.currentCoins = null;
        target.currentDiamond = null;
        target.danmaku = null;
        target.ijkFrontVideoView = null;
        target.ijkLayout = null;
        target.imgStart = null;
        target.ivBaijiDesc = null;
        target.ivBajiStatus = null;
        target.layoutAnim = null;
        target.layoutBaji = null;
        target.layoutDetail = null;
        target.layoutDiamond = null;
        target.layoutDropCoin = null;
        target.layoutLeftCoins = null;
        target.layoutNotice = null;
        target.layout_online_award = null;
        target.loading = null;
        target.lottieCountDownView = null;
        target.networkDesc = null;
        target.online_jp_icon = null;
        target.onlyVip = null;
        target.playerPortrait = null;
        target.playerWait = null;
        target.progress = null;
        target.recyclerView = null;
        target.rootLayout = null;
        target.signal = null;
        target.start = null;
        target.startPrice = null;
        target.startPriceVip = null;
        target.switchMusic = null;
        target.topLayout = null;
        target.topPlayerView = null;
        target.tvAutoDrop = null;
        target.tvBajiCount = null;
        target.tvChargeText = null;
        target.tvCount = null;
        target.tvCountDownDesc = null;
        target.tvCountVip = null;
        target.tvDelay = null;
        target.tvDetail = null;
        target.tvDropCoinCount = null;
        target.tvDropPrice = null;
        target.tvGameCountDown = null;
        target.tvLeftCoins = null;
        target.tvMaintaince = null;
        target.tvNotice = null;
        target.view_holder = null;
        target.viewerNum = null;
        target.viewer_num_layout = null;
        target.wiper = null;

        // Detaching the listeners drops their references to target, which each anonymous listener
        // captured from the constructor parameter.
        for (View view : clickViews) {
            view.setOnClickListener(null);
        }
        // Clearing the list releases the views themselves; clickViews is final, so the list
        // instance stays but is empty.
        clickViews.clear();
    }
}
