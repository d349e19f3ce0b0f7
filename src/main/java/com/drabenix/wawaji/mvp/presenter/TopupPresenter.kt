/*
 * Drives the recharge screen: it loads product groups, coupons and rebate cards from the API, and
 * it starts and confirms WeChat or Alipay payments for a selected product or month card. Network
 * calls run either as RxJava streams subscribed on the io scheduler and observed on the main
 * thread, or as coroutines in the view's lifecycleScope, and results go back through
 * MonthCardView. A payment moves in steps: a RewardItem event records the channel, voucher and
 * card, and identity checks decide whether to pay at once. The pay helper then stores the trade
 * id, and a later IntHolder result event starts polling of that trade.
 */
package com.drabenix.wawaji.mvp.presenter

import io.reactivex.disposables.Disposable

import android.app.Activity
import android.content.Context

import com.blankj.utilcode.util.SPUtils
import com.drabenix.magicbox.R
import com.drabenix.wawaji.WaApplication
import com.drabenix.wawaji.mvp.base.BasePresenter
import com.drabenix.wawaji.mvp.view.acitvity.MonthCardView
import com.drabenix.wawaji.network.ApiRepository
import com.drabenix.wawaji.network.ApiRequests
import com.drabenix.wawaji.network.BaseObserver
import com.drabenix.wawaji.network.BaseResponse
import com.drabenix.wawaji.network.JsonMediaType
import com.drabenix.wawaji.network.data.MonthCardBean
import com.drabenix.wawaji.network.data.ProductBean
import com.drabenix.wawaji.network.data.VoucherBean
import com.drabenix.wawaji.network.response.CommonPayResp
import com.drabenix.wawaji.network.response.ProductResp
import com.drabenix.wawaji.network.response.UserInfoResp
import com.drabenix.wawaji.network.response.VoucherListResp
import com.drabenix.wawaji.utils.AliPayHelper
import com.drabenix.wawaji.utils.AppPreferences
import com.drabenix.wawaji.utils.CountProvider
import com.drabenix.wawaji.utils.ExchangeDialogs
import com.drabenix.wawaji.utils.JsonUtils
import com.drabenix.wawaji.utils.NotFocusRealNameCertEvent
import com.drabenix.wawaji.utils.PayNameHelper
import com.drabenix.wawaji.utils.RewardItem
import com.drabenix.wawaji.utils.ToastUtils
import com.drabenix.wawaji.utils.UserStore
import com.drabenix.wawaji.utils.WechatPayUtils
import com.drabenix.wawaji.utils.IntHolder

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import okhttp3.RequestBody

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 充值Presenter
 */
class TopupPresenter(view: MonthCardView) : BasePresenter<MonthCardView>(view) {

    /**
     * Cache of the user's coupons, replaced in full by each successful loadVoucherListAndShowBest
     * response and searched by findBestVoucher.
     */
    private val vouchers = ArrayList<VoucherBean>()
    /**
     * Product that payments use when no month card is passed; it must be set through
     * setSelectedProduct before paying without a card, otherwise the !! in the pay methods throws.
     */
    private var selectedProduct: ProductBean? = null

    /**
     * Set from each RewardItem event. Only the value 2 selects Alipay, and every other value goes
     * to WeChat.
     */
    private var payChannel = 0 // 1-微信，2-支付宝
    /**
     * Trade id returned by the last pay request; checkPayResult and checkTradeStatus send it to
     * the server.
     */
    private var tradeId: String? = null
    /**
     * Both timestamps are in seconds. payStartTime marks the first confirmation attempt, and
     * lastPayTime marks the last failed one.
     */
    private var lastPayTime = 0L
    private var payStartTime = 0L
    /**
     * Passed unchanged to every WeChat pay request.
     */
    private val wxPayHelper = WechatPayUtils.FlagHolder()
    /**
     * Card stored by callers and handed to the view's showMonthCard after a confirmed payment.
     */
    private var pendingMonthCard: MonthCardBean? = null
    /**
     * Voucher and card chosen in the last RewardItem event, reused when payment resumes after a
     * real-name check.
     */
    private var selectedVoucher: VoucherBean? = null
    private var selectedMonthCard: MonthCardBean? = null

    override fun useEventBus() = true

    fun setPendingMonthCard(card: MonthCardBean?) {
        this.pendingMonthCard = card
    }

    fun getPendingMonthCard(): MonthCardBean? = pendingMonthCard

    /**
     * Fetches product groups and stores the payment capabilities the server reports in UserStore,
     * so later pay choices can rely on them. The view gets the group only when the response is ok
     * and contains one.
     */
    fun loadProducts() {
        val json = JsonUtils.toJsonObject(
            arrayOf("token", "category", "apptype"),
            arrayOf(UserStore.getToken(), 1, 0)
        )
        val body = RequestBody.create(JsonMediaType.JSON, json.toString())

        ApiRepository.getService().getProductGroupFeed(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<ProductResp>() {
                override fun onNext(resp: ProductResp) {
                    super.onNext(resp)
                    if (resp.isOk) {
                        // These values are saved before the group is shown, so they are already
                        // current when the user picks a channel from the displayed group.
                        WechatPayUtils.saveAppToken(resp.wx_trade_type)
                        UserStore.setSupportAlipay(resp.isSupportAlipay)
                        UserStore.setSupportWechat(resp.isSupportWechat)
                        UserStore.setWxTradeTitle(resp.wx_trade_title)
                        resp.group?.let { productGroup ->
                            view?.showGroupDrop(
                                productGroup,
                                resp.vip,
                                resp.vipLimit,
                                resp.vipRate
                            )
                        }
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    /**
     * Reloads all coupons with the values 1 and 999 passed as shown, then shows the description of
     * the highest-value coupon or a no-coupon message.
     */
    fun loadVoucherListAndShowBest() {
        ApiRepository.getService().getUserCouponFeed(
            UserStore.getToken(),
            1,
            999,
            null,
            null
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<VoucherListResp>() {
                override fun onNext(resp: VoucherListResp) {
                    super.onNext(resp)
                    if (resp.isOk) {
                        // The list is cleared before adding, so coupons dropped by the server do
                        // not stay in the cache.
                        vouchers.clear()
                        vouchers.addAll(resp.coupons)
                        // Passing 0f disables the price condition, so this picks the largest
                        // coupon regardless of its minimum spend.
                        val best = findBestVoucher(0f)
                        if (best != null) {
                            view?.showMessage(best.coupon.voucherDescStr)
                        } else {
                            view?.showMessage("暂无优惠券")
                        }
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    /**
     * Shows reminded coupons only when the response is ok and the list is non-empty. A response
     * that arrives while the presenter is paused is dropped rather than shown later.
     */
    fun loadAvailableVouchers() {
        ApiRepository.getService().getRemindedUserCoupons(
            UserStore.getToken(),
            null,
            null,
            null,
            null
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<VoucherListResp>() {
                override fun onNext(resp: VoucherListResp) {
                    super.onNext(resp)
                    if (resp.isOk && resp.coupons?.isNotEmpty() == true && !isPaused) {
                        view?.showVouchers(resp.coupons)
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    /**
     * Runs in the view's lifecycleScope, so nothing happens when the view is null. Cards are shown
     * only when shouldContinue passes and the list is non-empty, and any exception becomes a
     * network-error toast.
     */
    fun reqCards() {
        view?.lifecycleScope?.launch {
            try {
                val resp = ApiRepository.getService()
                    .rebateCardfeedCard(ApiRequests.buildTokenBody())
                if (resp.shouldContinue() && resp.cards?.isNotEmpty() == true) {
                    view?.showMonthCards(resp.cards)
                }
            } catch (e: Exception) {
                ToastUtils.showShortToast("网络连接错误")
            }
        }
    }

    /**
     * Claims the bonus for one card and, on success, calls reqCards again so the view shows the
     * card's new state.
     */
    fun getCardBonus(card_id: String) {
        view?.lifecycleScope?.launch {
            try {
                val resp = ApiRepository.getService()
                    .rebateCardReceiveUserCard(ApiRequests.buildUserCardBody(card_id))
                if (resp.shouldContinue()) {
                    ToastUtils.showShortToast("领取成功")
                    reqCards()
                }
            } catch (e: Exception) {
                ToastUtils.showShortToast("网络连接错误")
            }
        }
    }

    // ==================== 支付相关 ====================

    private fun checkTradeStatus() {
        // Sends the token and current trade id to the order-cancel endpoint; onMessageEvent calls
        // it only for the two cancel result codes.
        val json = JsonUtils.toJsonObject(
            arrayOf("token", "trade_id"),
            arrayOf(UserStore.getToken(), tradeId)
        )
        val body = RequestBody.create(JsonMediaType.JSON, json.toString())

        ApiRepository.getService().payCancelOrder(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponse>() {
                override fun onNext(resp: BaseResponse) {
                    resp.isOk
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    /**
     * Polls the server for the trade result through ExchangeDialogs, calling itself again with
     * isCheckOnce=true after each failure until the timeout check stops it.
     */
    fun checkPayResult(payWay: Int, isCheckOnce: Boolean) {
        // Records the start of polling only once per payment. Both timestamps go back to 0 on
        // success or on timeout, so the next payment starts a fresh window.
        if (payStartTime == 0L) {
            payStartTime = System.currentTimeMillis() / 1000
        }
        // For example, polling that started at 1000 with a failure recorded at 1031 gives 31 > 30,
        // so the loading view is dismissed and a failure toast is shown instead of another query.
        // The initial lastPayTime of 0 gives a negative gap, so the first call always proceeds.
        if (lastPayTime - payStartTime > 30) {
            view?.dismissLoading()
            lastPayTime = 0
            payStartTime = 0
            ToastUtils.showToastWithDuration("支付失败", 0)
            return
        }
        // Stops before any dialog work once the presenter is destroyed, because the query needs
        // the view cast to a Context.
        if (isDestroyed) return

        view?.showLoadingDialog("正在确认交易", true)
        ExchangeDialogs.queryPayResult(
            isCheckOnce,
            view as Context,
            WaApplication.getInstance().getString(R.string.rmb_for_coins),
            payWay,
            tradeId,
            object : ExchangeDialogs.PayConfirmCallback {
                override fun onPayResult(success: Boolean) {
                    // A confirmed payment refreshes products, coupons, reminded coupons and rebate
                    // cards, because each may change after a purchase.
                    if (success) {
                        view?.dismissLoading()
                        loadProducts()
                        view?.showMonthCard(getPendingMonthCard())
                        loadVoucherListAndShowBest()
                        view?.dismissLoading()
                        loadAvailableVouchers()
                        reqCards()
                        payStartTime = 0L
                        lastPayTime = 0L
                    } else {
                        // The failed check queries again in once mode; the failure time stored
                        // next feeds the 30-second timeout comparison.
                        checkPayResult(payWay, true)
                        lastPayTime = System.currentTimeMillis() / 1000
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    /**
     * Resumes payment with the stored selection when the real-name flow is skipped, without the
     * age check that startPayment applies.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNotFocusRealNameCert(event: NotFocusRealNameCertEvent) {
        if (payChannel == 2) {
            payByAlipay(selectedVoucher, selectedMonthCard)
        } else {
            payByWechat(selectedVoucher, selectedMonthCard)
        }
    }

    /**
     * After real-name certification, reloads the user's info so the saved user and adult-mode flag
     * are current before startPayment checks the age.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun payAfterRealNameCert(event: CountProvider) {
        ApiRepository.getService().getUserInfo(UserStore.getToken(), UserStore.getId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<UserInfoResp>() {
                override fun onNext(resp: UserInfoResp) {
                    super.onNext(resp)
                    if (resp.isOk) {
                        SPUtils.getInstance().put("KEY_ADULT_MODE", resp.adultMode)
                        // Payment starts only if the stored id still belongs to the current user,
                        // so a response that arrives after an account switch starts no payment.
                        if (UserStore.isCurrentUser(UserStore.getId())) {
                            UserStore.saveUser(resp.user)
                            startPayment()
                        }
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
            })
    }

    /**
     * Handles the pay result code posted through EventBus. Every code first refreshes the coupon
     * list, because a paid or cancelled order can change which coupons are still usable.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: IntHolder) {
        loadVoucherListAndShowBest()
        var param: MutableMap<String, String?>
        // Codes 0 and 9000 start result polling with pay way 1 and 2 respectively. Codes -1 and
        // any unlisted value show an abnormal-payment toast and return.
        when (event.getValue()) {
            0 -> {
                checkPayResult(1, false)
                return
            }
            -1 -> {
                ToastUtils.showToastWithDuration(
                    WaApplication.getInstance().getString(R.string.pay_abnormal),
                    0
                )
                param = HashMap(3)
                param["product_id"] = selectedProduct?._id
                param["fee"] = (selectedProduct?.fee.toString())
                param["platform"] = PayNameHelper.getPayName(1)
                return
            }
            -2 -> {
                ToastUtils.showToastWithDuration(
                    WaApplication.getInstance().getString(R.string.cancel_pay),
                    0
                )
                param = HashMap(3)
                param["product_id"] = selectedProduct?._id
                param["fee"] = (selectedProduct?.fee.toString())
                param["platform"] = PayNameHelper.getPayName(1)
            }
            // Codes -2 and 6001 do not return, so they fall through to checkTradeStatus after the
            // cancel toast.
            6001 -> {
                ToastUtils.showToastWithDuration(
                    WaApplication.getInstance().getString(R.string.cancel_pay),
                    0
                )
                param = HashMap(3)
                param["product_id"] = selectedProduct?._id
                param["fee"] = (selectedProduct?.fee.toString())
                param["platform"] = PayNameHelper.getPayName(2)
            }
            9000 -> {
                checkPayResult(2, false)
                return
            }
            else -> {
                ToastUtils.showToastWithDuration(
                    WaApplication.getInstance().getString(R.string.pay_abnormal),
                    0
                )
                param = HashMap(3)
                param["product_id"] = selectedProduct?._id
                param["fee"] = (selectedProduct?.fee.toString())
                param["platform"] = PayNameHelper.getPayName(2)
                return
            }
        }
        checkTradeStatus()
    }

    /**
     * Uses the card's fee and coins when a card is given and the selected product's otherwise. The
     * product id and card id are mutually exclusive in the request, and the voucher id is
     * optional.
     */
    fun payByAlipay(vo: VoucherBean?, card: MonthCardBean?) {
        AppPreferences.setPayWay(2)
        val payPrice = if (card != null) card.fee.toString() else selectedProduct!!.fee.toString()
        val coins = if (card != null) card.coins.toString() else selectedProduct!!.coins.toString()
        val desc = String.format(
            WaApplication.getInstance().getString(R.string.alipay_for_coins),
            payPrice,
            coins
        )

        // The trade id comes back asynchronously through the callback and is kept for the later
        // checkPayResult polling.
        AliPayHelper.pay(
            view as Activity,
            UserStore.getToken(),
            if (card != null) null else selectedProduct!!._id,
            null, null, null,
            if (card != null) card._id else null,
            vo?._id,
            desc,
            payPrice,
            object : AliPayHelper.PayCallback {
                override fun onPayResult(model: CommonPayResp) {
                    setTradeId(model.trade_id)
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
            }
        )
    }

    /**
     * Same selection of price, coins and ids as payByAlipay, but the request goes through the
     * WeChat helper with the application context and the shared wxPayHelper.
     */
    fun payByWechat(vo: VoucherBean?, card: MonthCardBean?) {
        AppPreferences.setPayWay(1)
        val payPrice = if (card != null) card.fee.toString() else selectedProduct!!.fee.toString()
        val coins = if (card != null) card.coins.toString() else selectedProduct!!.coins.toString()
        val desc =
            String.format(
                WaApplication.getInstance().getString(R.string.wechat_pay_for_coins),
                payPrice,
                coins
            )

        WechatPayUtils.requestWechatPay(
            WaApplication.getInstance(),
            UserStore.getToken(),
            if (card != null) null else selectedProduct!!._id,
            null, null, null,
            if (card != null) card._id else null,
            vo?._id,
            desc,
            payPrice,
            wxPayHelper,
            object : WechatPayUtils.PayResultListener {
                override fun onPaySuccess(model: CommonPayResp) {
                    model.wechatResult
                    setTradeId(model.trade_id)
                }

                // Removes the loading view if the payment app cannot be opened, since no result
                // event will arrive to end it.
                override fun onOpenAppFailed() {
                    view?.dismissLoading()
                }

                override fun onSubscribe(d: Disposable) {
                    addDisposable(d)
                }
            }
        )
    }

    /**
     * Returns the voucher with the largest coupon value whose condition bestPrice meets, with 0f
     * meaning no condition. With vouchers worth 5 (condition 50) and 10 (condition 100) and
     * bestPrice 80, the result is the 5 voucher. The strict > keeps the first of equal values, and
     * an empty cache or values of 0 or less give null.
     */
    fun findBestVoucher(bestPrice: Float): VoucherBean? {
        var currentMax: VoucherBean? = null
        for (voucher in vouchers) {
            val currentMaxValue =
                if (currentMax == null || currentMax.coupon == null) 0f else currentMax.coupon.value
            if (voucher.coupon.value > currentMaxValue &&
                (bestPrice == 0f || bestPrice >= voucher.coupon.condition)
            ) {
                currentMax = voucher
            }
        }
        return currentMax
    }

    /**
     * Records the chosen channel, voucher and card so later real-name events can resume with them.
     * Users with id card flag 1 go straight to startPayment's age check.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onPaymentChoose(event: RewardItem) {
        payChannel = event.type
        selectedVoucher = event.voucher
        selectedMonthCard = event.monthCard
        val adultMode = SPUtils.getInstance().getInt("KEY_ADULT_MODE", 0)
        // Otherwise the stored adult-mode flag decides. The value 0 pays at once, 1 and 2 call
        // showLoading with false and true, and any other value does nothing.
        if (UserStore.getIdCard() == 1) {
            startPayment()
        } else if (adultMode == 0) {
            if (payChannel == 2) {
                payByAlipay(selectedVoucher, selectedMonthCard)
            } else {
                payByWechat(selectedVoucher, selectedMonthCard)
            }
        } else if (adultMode == 1) {
            view?.showLoading(false)
        } else if (adultMode == 2) {
            view?.showLoading(true)
        }
    }

    /**
     * Blocks users under 18 with a toast, and otherwise pays through Alipay when payChannel is 2
     * and through WeChat in every other case.
     */
    fun startPayment() {
        if (UserStore.getAge() >= 18) {
            if (payChannel == 2) {
                payByAlipay(selectedVoucher, selectedMonthCard)
            } else {
                payByWechat(selectedVoucher, selectedMonthCard)
            }
        } else {
            ToastUtils.showShortToast("您实名认证为未成年人，不得充值")
        }
    }

    /**
     * Called from both pay callbacks; the stored id is what the confirmation and cancel requests
     * send.
     */
    fun setTradeId(tradeId: String?) {
        this.tradeId = tradeId
    }

    fun setLastPayTime(lastPayTime: Long) {
        this.lastPayTime = lastPayTime
    }

    fun setPayStartTime(payStartTime: Long) {
        this.payStartTime = payStartTime
    }

    fun setSelectedProduct(product: ProductBean?) {
        this.selectedProduct = product
    }
}
