/*
 * Runs a message-center screen with a notification preview at the top and a paged message list
 * inside a refresh layout. Pull-to-refresh asks the presenter for the first page and the latest
 * notification, and load-more asks for the next page. The presenter answers through the
 * MsgListView callbacks: showMessages replaces or appends rows, updateMessage fills the preview
 * and its red dot, and showEmptyView starts a new refresh. Tapping the preview opens
 * MsgDetailActivity with the presenter's messages and hides the dot, and tapping a row marks it
 * read.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.drabenix.magicbox.R
import com.drabenix.wawaji.databinding.ActivityMsgCenterBinding
import com.drabenix.wawaji.mvp.adapter.MsgItemAdapter
import com.drabenix.wawaji.mvp.base.BaseMvpActivity
import com.drabenix.wawaji.mvp.presenter.MsgCenterPresenter
import com.drabenix.wawaji.network.data.MsgBean
import com.drabenix.wawaji.utils.DateUtils

class MsgCenterActivity : BaseMvpActivity<MsgCenterPresenter, ActivityMsgCenterBinding>(), MsgListView {

    /**
     * Lazy, so the adapter is built when afterCreate first uses it, before the RecyclerView gets
     * it and before setupEmptyView attaches the placeholder; it starts with null data.
     */
    private val adapter by lazy {
        MsgItemAdapter(R.layout.item_msg_center, null)
    }

    /**
     * Reuses the load-more item layout as the empty placeholder: the spinner is hidden, the tip
     * text and image are set, and the image block gets 200 px of top and bottom margin.
     */
    private fun setupEmptyView() {
        val emptyView = layoutInflater.inflate(R.layout.item_load_more, null)
        emptyView.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        emptyView.findViewById<View>(R.id.load_more)?.visibility = View.GONE
        emptyView.findViewById<TextView>(R.id.tv_tip)?.text = "暂时没有消息"
        emptyView.findViewById<ImageView>(com.drabenix.magicbox.R.id.image)?.setImageResource(R.drawable.no_recording)
        emptyView.findViewById<View>(R.id.image_tip)?.visibility = View.VISIBLE
        val params = emptyView.findViewById<View>(R.id.image_tip)?.layoutParams as ViewGroup.MarginLayoutParams
        params.topMargin = 200
        params.bottomMargin = 200
        adapter.setEmptyView(emptyView)
    }

    /**
     * A null bean leaves the preview as it was; the red point is only ever shown here, and
     * onNotificationClick is what hides it.
     */
    override fun updateMessage(bean: MsgBean?, showRedPoint: Boolean) {
        if (bean != null) {
            binding.messageText.text = bean.content
            // createdAt is parsed from ISO text into epoch millis before being formatted for
            // display.
            binding.dateText.text = DateUtils.formatDateSmart(DateUtils.parseIsoToMillis(bean.createdAt))
            binding.container.visibility = View.VISIBLE
            if (showRedPoint) {
                binding.notificationRedPoint.visibility = View.VISIBLE
            }
        }
    }

    override fun showMessages(list: List<MsgBean>, isRefresh: Boolean, hasMore: Boolean) {
        // A refresh replaces the list and ends the refresh animation through autoRefresh; a page
        // load ends the load-more state and appends. In both cases hasMore decides whether
        // reaching the end loads another page.
        if (isRefresh) {
            adapter.setNewData(list)
            autoRefresh()
        } else {
            binding.refreshLayout.finishLoadMore()
            adapter.addData(list)
        }
        binding.refreshLayout.setEnableAutoLoadMore(hasMore)
    }

    override fun showEmptyView() {
        // Triggers the refresh listener set in afterCreate, so page one and the preview are
        // requested again.
        binding.refreshLayout.autoRefresh()
    }

    override fun appendMessages(list: List<MsgBean>) {
        getContext()
        MsgDetailActivity.start(this, list)
    }

    override fun getLayoutId(): Int = R.layout.activity_msg_center

    companion object {
        fun start(context: Context) {
            context.startActivity(Intent(context, MsgCenterActivity::class.java))
        }
    }

    override fun afterCreate() {
        super.afterCreate()
        setLightStatusBar(true)

        binding.topLayout.setPadding(0, getStatusBarHeight(), 0, 0)
        binding.handlers = ClickHandlers()

        binding.recycler.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@MsgCenterActivity.adapter
        }

        binding.refreshLayout.apply {
            // Load-more is allowed even when the first page does not fill the screen.
            setEnableLoadMoreWhenContentNotFull(true)
            setEnableLoadMore(true)
            setOnRefreshListener {
                presenter.loadMessages(true)
                presenter.refreshMessages()
            }
            setOnLoadMoreListener {
                presenter.loadMessages(false)
            }
        }

        setupEmptyView()

        // Only taps on msg_center_root_layout are handled; the row is redrawn after
        // presenter.markRead.
        adapter.setOnItemChildClickListener { _, view, position ->
            when (view.id) {
                R.id.msg_center_root_layout -> {
                    val msgBean = adapter.data[position]
                    presenter.markRead(msgBean)
                    adapter.notifyItemChanged(position)
                }
            }
        }
    }

    /**
     * Only finishes the refresh animation and does not start a refresh.
     */
    fun autoRefresh() {
        binding.refreshLayout.finishRefresh()
    }

    /**
     * Set as binding.handlers in afterCreate so the layout's click bindings can call these
     * methods.
     */
    inner class ClickHandlers {
        fun onBackClick(view: View) {
            onBackPressed()
        }

        fun onNotificationClick(view: View) {
            appendMessages(presenter.messages)
            binding.notificationRedPoint.visibility = View.GONE
        }
    }

    /**
     * The presenter is given this activity as its MsgListView.
     */
    override fun createPresenter(): MsgCenterPresenter = MsgCenterPresenter(this)
}
