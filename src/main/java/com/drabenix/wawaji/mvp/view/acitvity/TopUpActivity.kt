/*
 * Runs the top-up screen, where the user buys coin products or month cards and claims daily
 * month-card bonuses. The screen shows the coin balance from UserStore and two lists, each filled
 * by the TopupPresenter through the view callbacks. Tapping an item checks the "KEY_YOUNG_MODE"
 * preference, then opens a payment dialog. Before that, the presenter is told to hold either the
 * selected product or the pending month card, with the other set to null. When the screen resumes
 * after a payment was launched, it asks the user whether the payment succeeded and lets the
 * presenter check the result.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.SPUtils
import com.drabenix.magicbox.R
import com.drabenix.wawaji.WaGlobals
import com.drabenix.wawaji.activities.SelectVoucherActivity
import com.drabenix.wawaji.databinding.ActivityTopUpNewBinding
import com.drabenix.wawaji.fragments.ChoosePaymentDialogFragment
import com.drabenix.wawaji.fragments.RealNameCertDialogFragment
import com.drabenix.wawaji.fragments.VoucherDialog
import com.drabenix.wawaji.mvp.adapter.MonthCardItemAdapter
import com.drabenix.wawaji.mvp.adapter.TopupItemAdapter
import com.drabenix.wawaji.mvp.base.BaseMvpActivity
import com.drabenix.wawaji.mvp.presenter.TopupPresenter
import com.drabenix.wawaji.mvp.view.dialog.MonthCardSuccessDialog
import com.drabenix.wawaji.network.data.MonthCardBean
import com.drabenix.wawaji.network.data.ProductBean
import com.drabenix.wawaji.network.data.VoucherBean
import com.drabenix.wawaji.network.response.ProductResp
import com.drabenix.wawaji.utils.DensityUtils
import com.drabenix.wawaji.utils.DialogUtils
import com.drabenix.wawaji.utils.ToastUtils
import com.drabenix.wawaji.utils.UserStore

/**
 * Acts as the MonthCardView for TopupPresenter, which calls the show* methods below once requests
 * complete.
 */
class TopUpActivity : BaseMvpActivity<TopupPresenter, ActivityTopUpNewBinding>(), MonthCardView {

    companion object {

        @JvmStatic
        fun start(context: Context) {
            val starter = Intent(context, TopUpActivity::class.java)
            context.startActivity(starter)
        }
    }

    /**
     * Created with no data; rows arrive later through setVipConfig in showGroupDrop.
     */
    private val topupAdapter: TopupItemAdapter by lazy {
        TopupItemAdapter(R.layout.item_top_up, null)
    }

    private val monthCardAdapter: MonthCardItemAdapter by lazy {
        MonthCardItemAdapter(R.layout.item_month_card, null)
    }

    /**
     * Reads the balance from UserStore rather than from a server reply, so it shows whatever was
     * last stored there.
     */
    private fun refreshCoins(){
        binding.tvMyCoins.text = UserStore.getCoins().toString()
    }
    //刷新月卡
    override fun showMonthCards(cards: List<MonthCardBean>) {
        // Cards whose isValid() returns false are dropped; for example, three cards with one
        // invalid show as two rows.
        val list = ArrayList<MonthCardBean>()
        cards.forEach {
            if(it.isValid()){
                list.add(it)
            }
        }
        monthCardAdapter.setNewData(list)
    }


    //购买月卡成功，更新本地数据
    override fun showMonthCard(bean: MonthCardBean?) {
        refreshCoins()
        // Makes the screen that launched this one receive RESULT_OK once it finishes, because a
        // month card was bought.
        this@TopUpActivity.setResult(Activity.RESULT_OK)

        // With a null bean the coins are still refreshed and the result still set, but no success
        // dialog appears.
        bean?.let {
            MonthCardSuccessDialog.FACTORY.newInstance(it).show(supportFragmentManager, "MonthCardSuccessDialog")
        }
    }

    // 显示商品的支付弹窗
    fun showProductPayment(product: ProductBean) {
        // 设置当前选中商品，同时清除月卡
        presenter.setSelectedProduct(product)
        // Clearing the month card leaves only one pending purchase in the presenter, so the
        // payment result applies to this product.
        presenter.setPendingMonthCard(null)
        // The presenter's best voucher for this fee is passed into the dialog, while month-card
        // payments get none.
        ChoosePaymentDialogFragment.newInstanceWithVoucher(
            "coins",
            product.fee,
            presenter.findBestVoucher(product.fee)
        ).show(
            supportFragmentManager,
            "ChoosePaymentDialogFragment"
        )
    }

    override fun showGroupDrop(
        groupsBean: ProductResp.GroupsBean,
        vipMinFee: Float,
        vipBonusRate: Float,
        vipRate: Float,
    ) {
        // The adapter receives the group's products together with the VIP minimum fee, bonus rate
        // and rate.
        topupAdapter.setVipConfig(groupsBean.products, vipMinFee, vipBonusRate, vipRate)
    }

    override fun showMessage(desc : String) {
        binding.tvMostValue.text = desc
    }

    override fun showVouchers(list: ArrayList<VoucherBean>) {
        VoucherDialog.newInstance(list).show(supportFragmentManager, "UnreadVoucherFragment")
    }

    fun showMonthCardPayment(card: MonthCardBean) {
        // 设置待支付的月卡，同时清除商品
        presenter.setSelectedProduct(null)
        presenter.setPendingMonthCard(card)
        ChoosePaymentDialogFragment.newInstanceWithMonthCard("coins", card.fee, card
        ).show(
            supportFragmentManager,
            "ChoosePaymentDialogFragment"
        )
    }



    /**
     * Despite its name, this shows the real-name certification dialog, with mode 1 and the given
     * needCert flag.
     */
    override fun showLoading(needCert: Boolean) {
        RealNameCertDialogFragment.newInstance(1, needCert)
            .show(
                supportFragmentManager,
                "RealNameCertDialogFragment"
            )
    }

    override fun getLayoutId(): Int = R.layout.activity_top_up_new

    override fun afterCreate() {
        super.afterCreate()

        setLightStatusBar(true)           //设置白底文字
        // Top padding equal to the status bar height keeps the header below the status bar.
        binding.topLayout.setPadding(0, statusBarHeight, 0, 0)

        binding.back.setOnClickListener { onBackPressed() }

        binding.layoutVoucher.setOnClickListener {
            SelectVoucherActivity.start(context, 0f, 2)
        }

        topupAdapter.setOnItemClickListener { adapter, _, position ->
            val data = adapter.data[position] as ProductBean
            // If the flag was never stored, the lookup returns false, so payment is allowed.
            val isYoungMode = SPUtils.getInstance().getBoolean("KEY_YOUNG_MODE")
            if (!isYoungMode) {
                showProductPayment(data)
            } else {
                ToastUtils.showShortToast("青少年模式下该功能不可用")
            }
        }

        binding.topUpRecycler.apply {
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    // Every row gets a 10dp bottom gap, converted to pixels for the device
                    // density.
                    outRect.bottom = DensityUtils.dpToPx(context, 10f)
                }
            })
            layoutManager = LinearLayoutManager(this.context)
            isNestedScrollingEnabled = false
            adapter = topupAdapter
        }

        monthCardAdapter.setOnItemClickListener { adapter, view, position ->

            val item = adapter.data[position] as MonthCardBean
            when{
                // Bought card: if claimed today, show a toast, otherwise claim the bonus. Card not
                // bought: open payment, unless young mode is on.
                item.hasBought() ->
                    when{
                        item.gotCardToday() -> ToastUtils.showShortToast("今天已经领取过了")
                        else ->{
                            // A bought card is assumed to have a usercard, and a null one would
                            // throw here.
                            presenter.getCardBonus(item.usercard!!._id)
                            //本地更新领卡日期
                            item.usercard?.renew_time = System.currentTimeMillis()
                            // The claim date is set locally before the server replies, and this
                            // call rebinds the row so it shows the claimed state.
                            monthCardAdapter.notifyItemChanged(position)
                        }
                    }
                else -> {
                    val isYoungMode = SPUtils.getInstance().getBoolean("KEY_YOUNG_MODE")
                    if (!isYoungMode) {
                        showMonthCardPayment(item)
                    } else {
                        ToastUtils.showShortToast("青少年模式下该功能不可用")
                    }
                }
            }
        }
        binding.recyclerMonthCard.apply {

            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    outRect.bottom = DensityUtils.dpToPx(context, 10f)
                }
            })

            layoutManager = LinearLayoutManager(this.context)


            adapter = monthCardAdapter
        }


        // The balance is shown first from local data, then vouchers, products and cards are
        // requested, and each fills the screen through its callback.
        refreshCoins()
        presenter.loadVoucherListAndShowBest()
        presenter.loadProducts()
        presenter.reqCards()
    }

    override fun createPresenter(): TopupPresenter {
        return TopupPresenter(this)
    }

    override fun onResume() {
        super.onResume()
        //从支付页面返回时确认支付结果
        if (WaGlobals.AppState.wdPayLaunched) {
            // Resetting the flag first means the confirm dialog appears only once for each
            // launched payment.
            WaGlobals.AppState.wdPayLaunched = false

            // Only the positive button has a handler, so choosing the negative one checks nothing.
            DialogUtils.buildDialog(context, "提示", "是否支付成功", "否", null, "是") { _, _ ->
                // 加载框未显示时才检查支付结果
                val fm = this.supportFragmentManager
                if (fm.findFragmentByTag("LoadingDialogFragment") == null) {
                    presenter.checkPayResult(1, false)
                }
            }.show()
        }
    }

}
