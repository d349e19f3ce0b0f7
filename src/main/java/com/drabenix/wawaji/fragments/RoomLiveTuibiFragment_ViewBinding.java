/*
 * Connects the coin-pusher live-room fragment's layout to its view fields and click handlers, and
 * later undoes that connection. The constructor looks up each view under the given root by
 * resource id and stores it on the fragment. For sixteen of those views it also installs a
 * debounced listener that forwards the click to a fragment method, and keeps each such view in one
 * of its own fields. unbind can succeed only once after construction: it nulls every fragment
 * field the constructor filled, detaches the sixteen listeners and forgets the fragment, so a
 * second call fails.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.widget.ImageWithFrameView;
import com.drabenix.wawaji.widget.LotoNodePlayerView;
import com.drabenix.wawaji.widget.MarqueeTextView;
import com.drabenix.wawaji.widget.RoundProgressBar;
import com.drabenix.wawaji.widget.StrokeTextView;
import com.robinhood.ticker.TickerView;

import master.flame.danmaku.ui.widget.DanmakuView;

public class RoomLiveTuibiFragment_ViewBinding implements Unbinder {
    /**
     * The fragment being bound; set by the constructor and nulled by unbind, which treats null as
     * "already unbound".
     */
    private RoomLiveTuibiFragment target;

    /**
     * Every view that gets a listener is kept here, apart from the fragment's fields. unbind can
     * then detach listeners after the fragment's fields are nulled, and also from close, rules,
     * layout_pay and qq, which have no fragment field.
     */
    private View viewOnlineAward;
    private View viewStart;
    private View viewOnlyVip;
    private View viewLayoutDetail;
    private View viewBaji;
    private View viewTopView;
    private View viewAutoDrop;
    private View viewTvDetail;
    private View viewWiper;
    private View viewBajiLayout;
    private View viewRoomFeedback;
    private View viewDropCoin;
    private View viewClose;
    private View viewRules;
    private View viewPay;
    private View viewQq;

    /**
     * source is the view tree searched for every id, and every lookup is required. If an id is
     * missing or a view has an unexpected class, ButterKnife's Utils throws IllegalStateException
     * quoting the description string, and the fragment keeps only the fields assigned before that
     * point.
     */
    public RoomLiveTuibiFragment_ViewBinding(final RoomLiveTuibiFragment target, View source) {
        this.target = target;

        // The quoted description only feeds the error message and does not affect which view is
        // found; a missing root_layout yields an error mentioning field 'rootLayout'.
        target.rootLayout = Utils.findRequiredViewAsType(source, R.id.root_layout, "field 'rootLayout'", ConstraintLayout.class);
        target.ijkLayout = Utils.findRequiredViewAsType(source, R.id.ijk_layout, "field 'ijkLayout'", RelativeLayout.class);
        target.ijkFrontVideoView = Utils.findRequiredViewAsType(source, R.id.ijk_front_video, "field 'ijkFrontVideoView'", LotoNodePlayerView.class);
        // Looked up as a plain View with no cast, so any view type under this id is accepted; the
        // description names both the field and the handler for error reporting.
        viewOnlineAward = Utils.findRequiredView(source, R.id.layout_online_award, "field 'layout_online_award' and method 'showOnlineAward'");
        target.layout_online_award = viewOnlineAward;
        // The anonymous listener captures the final target parameter, so this view keeps the
        // fragment reachable until unbind clears the listener. DebouncingOnClickListener ignores a
        // click arriving before its posted re-enable runs, and that flag is shared by all such
        // listeners, so a tap here followed at once by a tap on start can drop the second.
        viewOnlineAward.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showOnlineAward();
            }
        });

        target.online_jp_icon = Utils.findRequiredViewAsType(source, R.id.online_jp_icon, "field 'online_jp_icon'", ImageView.class);
        target.danmaku = Utils.findRequiredViewAsType(source, R.id.danmaku, "field 'danmaku'", DanmakuView.class);
        target.viewer_num_layout = Utils.findRequiredViewAsType(source, R.id.viewer_num_layout, "field 'viewer_num_layout'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.viewer_recycler, "field 'recyclerView'", RecyclerView.class);
        target.playerPortrait = Utils.findRequiredViewAsType(source, R.id.player_portrait, "field 'playerPortrait'", ImageWithFrameView.class);
        target.playerWait = Utils.findRequiredViewAsType(source, R.id.player_wait, "field 'playerWait'", FrameLayout.class);
        target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", RelativeLayout.class);
        target.viewerNum = Utils.findRequiredViewAsType(source, R.id.viewer_num, "field 'viewerNum'", TextView.class);
        target.networkDesc = Utils.findRequiredViewAsType(source, R.id.network_desc, "field 'networkDesc'", TextView.class);
        target.signal = Utils.findRequiredViewAsType(source, R.id.signal, "field 'signal'", ImageView.class);
        // Found as a plain View first so the listener goes on the same instance, then castView
        // checks it is a LinearLayout; a wrong type throws after viewStart is set but before any
        // listener is attached.
        viewStart = Utils.findRequiredView(source, R.id.start, "field 'start' and method 'start'");
        target.start = Utils.castView(viewStart, R.id.start, "field 'start'", LinearLayout.class);
        viewStart.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.start();
            }
        });

        target.startPrice = Utils.findRequiredViewAsType(source, R.id.start_price, "field 'startPrice'", TextView.class);
        target.startPriceVip = Utils.findRequiredViewAsType(source, R.id.start_price_vip, "field 'startPriceVip'", TextView.class);
        // Distinct from start: tapping only_vip calls startOnlyVip, never start, so the two entry
        // points stay separate.
        viewOnlyVip = Utils.findRequiredView(source, R.id.only_vip, "field 'onlyVip' and method 'startOnlyVip'");
        target.onlyVip = Utils.castView(viewOnlyVip, R.id.only_vip, "field 'onlyVip'", LinearLayout.class);
        viewOnlyVip.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.startOnlyVip();
            }
        });

        // TickerView fields such as currentCoins get no listener; the binding only supplies the
        // reference.
        target.currentCoins = Utils.findRequiredViewAsType(source, R.id.current_coins, "field 'currentCoins'", TickerView.class);
        target.imgStart = Utils.findRequiredViewAsType(source, R.id.img_start, "field 'imgStart'", ImageView.class);
        target.tvChargeText = Utils.findRequiredViewAsType(source, R.id.tv_charge_text, "field 'tvChargeText'", TextView.class);
        // layout_detail here and tv_detail further down both call showDetail, so either view
        // triggers the same action.
        viewLayoutDetail = Utils.findRequiredView(source, R.id.layout_detail, "field 'layoutDetail' and method 'showDetail'");
        target.layoutDetail = Utils.castView(viewLayoutDetail, R.id.layout_detail, "field 'layoutDetail'", LinearLayout.class);
        viewLayoutDetail.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showDetail();
            }
        });

        target.bgImg = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bgImg'", ImageView.class);
        target.tvGameCountDown = Utils.findRequiredViewAsType(source, R.id.tv_game_count_down, "field 'tvGameCountDown'", TextView.class);
        target.tvDelay = Utils.findRequiredViewAsType(source, R.id.tv_delay, "field 'tvDelay'", TextView.class);
        // The id layout_baji feeds btnBaji and onBajiClick, while the separate id baji_layout
        // further down feeds layoutBaji and showBajiDesc; confusing the two ids would swap the
        // handlers.
        viewBaji = Utils.findRequiredView(source, R.id.layout_baji, "field 'btnBaji' and method 'onBajiClick'");
        target.btnBaji = viewBaji;
        viewBaji.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBajiClick();
            }
        });

        target.ivBajiStatus = Utils.findRequiredViewAsType(source, R.id.iv_baji_status, "field 'ivBajiStatus'", ImageView.class);
        target.tvBajiStatus = Utils.findRequiredViewAsType(source, R.id.tv_baji_status, "field 'tvBajiStatus'", TextView.class);
        // castView requires a Button here; if the layout declares another view class under
        // btn_top_view, binding throws.
        viewTopView = Utils.findRequiredView(source, R.id.btn_top_view, "field 'btnTopView' and method 'switchTopView'");
        target.btnTopView = Utils.castView(viewTopView, R.id.btn_top_view, "field 'btnTopView'", Button.class);
        viewTopView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.switchTopView();
            }
        });

        // This id constant is camel-case, unlike most ids in this file, so the name used here must
        // match the layout exactly.
        viewAutoDrop = Utils.findRequiredView(source, R.id.tvAutoDrop, "field 'tvAutoDrop' and method 'autoDrop'");
        target.tvAutoDrop = Utils.castView(viewAutoDrop, R.id.tvAutoDrop, "field 'tvAutoDrop'", TextView.class);
        viewAutoDrop.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.autoDrop();
            }
        });

        target.tvLeftCoins = Utils.findRequiredViewAsType(source, R.id.tvLeftCoins, "field 'tvLeftCoins'", TickerView.class);
        target.layoutLeftCoins = Utils.findRequiredViewAsType(source, R.id.layoutLeftCoins, "field 'layoutLeftCoins'", LinearLayoutCompat.class);
        // Second path into showDetail; the view must be a StrokeTextView or castView throws.
        viewTvDetail = Utils.findRequiredView(source, R.id.tv_detail, "field 'tvDetail' and method 'showDetail'");
        target.tvDetail = Utils.castView(viewTvDetail, R.id.tv_detail, "field 'tvDetail'", StrokeTextView.class);
        viewTvDetail.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showDetail();
            }
        });

        target.tvDropPrice = Utils.findRequiredViewAsType(source, R.id.tvDropPrice, "field 'tvDropPrice'", TextView.class);
        target.tvDropCoinCount = Utils.findRequiredViewAsType(source, R.id.tvDropCoinCount, "field 'tvDropCoinCount'", TextView.class);
        target.switchMusic = Utils.findRequiredViewAsType(source, R.id.switch_music, "field 'switchMusic'", ImageView.class);
        // The field and the handler share the name wiper, so the view stored on the fragment is
        // the same one whose clicks call wiper().
        viewWiper = Utils.findRequiredView(source, R.id.wiper, "field 'wiper' and method 'wiper'");
        target.wiper = Utils.castView(viewWiper, R.id.wiper, "field 'wiper'", ImageView.class);
        viewWiper.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.wiper();
            }
        });

        // layoutDiamond, topLayout, view_holder and layoutNotice are stored as plain views with no
        // type check.
        target.layoutDiamond = Utils.findRequiredView(source, R.id.layout_diamond, "field 'layoutDiamond'");
        target.lottieCountDownView = Utils.findRequiredViewAsType(source, R.id.lottie_countdown, "field 'lottieCountDownView'", LottieAnimationView.class);
        target.tvCountDownDesc = Utils.findRequiredViewAsType(source, R.id.tvCountDownDesc, "field 'tvCountDownDesc'", TextView.class);
        target.currentDiamond = Utils.findRequiredViewAsType(source, R.id.current_diamond, "field 'currentDiamond'", TickerView.class);
        target.topLayout = Utils.findRequiredView(source, R.id.top_layout, "field 'topLayout'");
        target.layoutAnim = Utils.findRequiredViewAsType(source, R.id.layout_anim, "field 'layoutAnim'", RelativeLayout.class);
        // Assigned without a cast, so layoutBaji accepts whatever view baji_layout is.
        viewBajiLayout = Utils.findRequiredView(source, R.id.baji_layout, "field 'layoutBaji' and method 'showBajiDesc'");
        target.layoutBaji = viewBajiLayout;
        viewBajiLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showBajiDesc();
            }
        });

        target.tvBajiCount = Utils.findRequiredViewAsType(source, R.id.tv_baji_count, "field 'tvBajiCount'", TextView.class);
        // The room-feedback view is stored uncast and its clicks go to machineFeedBack.
        viewRoomFeedback = Utils.findRequiredView(source, R.id.btn_room_feedback, "field 'btnRoomFeedback' and method 'machineFeedBack'");
        target.btnRoomFeedback = viewRoomFeedback;
        viewRoomFeedback.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.machineFeedBack();
            }
        });

        target.view_holder = Utils.findRequiredView(source, R.id.view_holder, "field 'view_holder'");
        target.tvCountVip = Utils.findRequiredViewAsType(source, R.id.tv_count_vip, "field 'tvCountVip'", TextView.class);
        target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
        // Tapping the drop-coin layout calls dropOne. cbSwitchDropCount, bound next, gets no
        // listener from this binding, so any reaction to its checked state is up to the fragment.
        viewDropCoin = Utils.findRequiredView(source, R.id.layoutDropCoin, "field 'layoutDropCoin' and method 'dropOne'");
        target.layoutDropCoin = Utils.castView(viewDropCoin, R.id.layoutDropCoin, "field 'layoutDropCoin'", LinearLayoutCompat.class);
        viewDropCoin.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.dropOne();
            }
        });

        target.cbSwitchDropCount = Utils.findRequiredViewAsType(source, R.id.cbSwitchDropCount, "field 'cbSwitchDropCount'", CheckBox.class);
        target.tvMaintaince = Utils.findRequiredViewAsType(source, R.id.tv_maintance, "field 'tvMaintaince'", TextView.class);
        target.layoutNotice = Utils.findRequiredView(source, R.id.layout_notice, "field 'layoutNotice'");
        target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", MarqueeTextView.class);
        target.topPlayerView = Utils.findRequiredViewAsType(source, R.id.ijk_hd_video, "field 'topPlayerView'", LotoNodePlayerView.class);
        target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", RoundProgressBar.class);
        // The description names only a method because close, rules, layout_pay and qq have no
        // fragment field; these views are reachable only through this binding's fields.
        viewClose = Utils.findRequiredView(source, R.id.close, "method 'close'");
        viewClose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.close();
            }
        });

        viewRules = Utils.findRequiredView(source, R.id.rules, "method 'showRule'");
        viewRules.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.showRule();
            }
        });

        // Clicks on layout_pay call toPay.
        viewPay = Utils.findRequiredView(source, R.id.layout_pay, "method 'toPay'");
        viewPay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.toPay();
            }
        });

        // Last listener installed; if any earlier lookup threw, none of the remaining listeners,
        // this one included, were attached.
        viewQq = Utils.findRequiredView(source, R.id.qq, "method 'gotoQQ'");
        viewQq.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.gotoQQ();
            }
        });
    }

    /**
     * Meant to run once after a successful constructor; a second call throws because target has
     * already been cleared.
     */
    @Override
    public void unbind() {
        // Copied into a local so the fragment can still be written to after the field is cleared.
        RoomLiveTuibiFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the field before any other work means a repeated call fails at the null check
        // instead of touching the fragment or the views again.
        this.target = null;

        // Nulling the fragment's view fields drops its references to the old view tree, so
        // fragment code running after unbind sees null rather than a detached view.
        target.rootLayout = null;
        target.ijkLayout = null;
        target.ijkFrontVideoView = null;
        target.layout_online_award = null;
        target.online_jp_icon = null;
        target.danmaku = null;
        target.viewer_num_layout = null;
        target.recyclerView = null;
        target.playerPortrait = null;
        target.playerWait = null;
        target.loading = null;
        target.viewerNum = null;
        target.networkDesc = null;
        target.signal = null;
        target.start = null;
        target.startPrice = null;
        target.startPriceVip = null;
        target.onlyVip = null;
        target.currentCoins = null;
        target.imgStart = null;
        target.tvChargeText = null;
        target.layoutDetail = null;
        target.bgImg = null;
        target.tvGameCountDown = null;
        target.tvDelay = null;
        target.btnBaji = null;
        target.ivBajiStatus = null;
        target.tvBajiStatus = null;
        target.btnTopView = null;
        target.tvAutoDrop = null;
        target.tvLeftCoins = null;
        target.layoutLeftCoins = null;
        target.tvDetail = null;
        target.tvDropPrice = null;
        target.tvDropCoinCount = null;
        target.switchMusic = null;
        target.wiper = null;
        target.layoutDiamond = null;
        target.lottieCountDownView = null;
        target.tvCountDownDesc = null;
        target.currentDiamond = null;
        target.topLayout = null;
        target.layoutAnim = null;
        target.layoutBaji = null;
        target.tvBajiCount = null;
        target.btnRoomFeedback = null;
        target.view_holder = null;
        target.tvCountVip = null;
        target.tvCount = null;
        target.layoutDropCoin = null;
        target.cbSwitchDropCount = null;
        target.tvMaintaince = null;
        target.layoutNotice = null;
        target.tvNotice = null;
        target.topPlayerView = null;
        target.progress = null;

        // Each listener holds the captured fragment, so clearing it breaks the view-to-fragment
        // link. This list must match every view given a listener in the constructor; a view left
        // out would keep calling into the fragment after unbind.
        viewOnlineAward.setOnClickListener(null);
        viewOnlineAward = null;
        viewStart.setOnClickListener(null);
        viewStart = null;
        viewOnlyVip.setOnClickListener(null);
        viewOnlyVip = null;
        viewLayoutDetail.setOnClickListener(null);
        viewLayoutDetail = null;
        viewBaji.setOnClickListener(null);
        viewBaji = null;
        viewTopView.setOnClickListener(null);
        viewTopView = null;
        viewAutoDrop.setOnClickListener(null);
        viewAutoDrop = null;
        viewTvDetail.setOnClickListener(null);
        viewTvDetail = null;
        viewWiper.setOnClickListener(null);
        viewWiper = null;
        viewBajiLayout.setOnClickListener(null);
        viewBajiLayout = null;
        viewRoomFeedback.setOnClickListener(null);
        viewRoomFeedback = null;
        viewDropCoin.setOnClickListener(null);
        viewDropCoin = null;
        // viewClose, viewRules, viewPay and viewQq have no fragment field, so these fields are the
        // only handles for detaching their listeners.
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewRules.setOnClickListener(null);
        viewRules = null;
        viewPay.setOnClickListener(null);
        viewPay = null;
        viewQq.setOnClickListener(null);
        viewQq = null;
    }
}
