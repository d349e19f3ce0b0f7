/*
 * Screen listing the rooms of one arcade game. The presenter is built from the game JSON in the
 * "GAME" intent extra and calls back through the ArcadeRoomView methods to show the banner, page
 * rooms into the adapter, pass on room statuses and open a room. The refresh layout asks the
 * presenter for a fresh list or the next page. A footer row lets the user create a room when their
 * coins cover the game price. The banner video player is paused, resumed and released along with
 * the activity lifecycle.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.drabenix.magicbox.R
import com.drabenix.wawaji.databinding.ActivityArcadeRoomListBinding
import com.drabenix.wawaji.mvp.adapter.ArcadeRoomAdapter
import com.drabenix.wawaji.mvp.base.BaseMvpActivity
import com.drabenix.wawaji.mvp.presenter.ArcadeRoomListPresenter
import com.drabenix.wawaji.network.data.ArcadeGameBean
import com.drabenix.wawaji.network.data.RoomBean
import com.drabenix.wawaji.network.response.ArcadeRoomStatus
import com.drabenix.wawaji.utils.FastClickGuard
import com.drabenix.wawaji.utils.ToastUtils
import com.drabenix.wawaji.utils.UserStore
import com.drabenix.wawaji.utils.glide.GlideApp
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener
import com.scwang.smartrefresh.layout.listener.OnRefreshListener
import com.shuyu.gsyvideoplayer.GSYVideoManager

class ArcadeRoomListActivity : BaseMvpActivity<ArcadeRoomListPresenter, ActivityArcadeRoomListBinding>(),ArcadeRoomView{
    
    
    /**
     * The adapter is built on first access, which happens in afterCreate, and starts from an empty
     * list.
     */
    private val adapter :ArcadeRoomAdapter by lazy { ArcadeRoomAdapter(R.layout.item_arcade_room, mutableListOf(),this) }
    
    override fun showArcadeGame(gameBean: ArcadeGameBean) {
        gameBean.banner?.also {path->
            when {
                // Media type is picked by a case-sensitive suffix check: "a.png" shows the image
                // and hides the player, and "a.mp4" plays the video. An ending such as "gif" or
                // "PNG" matches neither branch, so both views keep their current visibility.
                path.endsWith("jpg") || path.endsWith("png") || path.endsWith("jpeg") -> {
                    GlideApp.with(binding.gameBgImage).load(gameBean.banner).into(binding.gameBgImage)
                    binding.videoPlayer.visibility=View.GONE
                    binding.gameBgImage.visibility=View.VISIBLE
                }
                (path.endsWith("mp4") || path.endsWith("flv") || path.endsWith("mov")) -> {
                    playVideo(path)
                    binding.videoPlayer.visibility=View.VISIBLE
                    binding.gameBgImage.visibility=View.GONE
                }
            }
        }
        binding.tvGameDesc.text=gameBean.desc
       
    }
    
    override fun showRoom(room: RoomBean) {
        ArcadeRoomActivity.launch(room._id,this@ArcadeRoomListActivity.presenter.gameBean,this,true)
    }
    
    override fun showRooms(rooms: List<RoomBean>, refresh: Boolean) {
        // A refresh replaces the whole list, while a later page is appended after the rows already
        // shown.
        if (refresh) adapter.setNewData(rooms)
        else adapter.addData(rooms)
    }
    
    override fun setLoading(loading: Boolean) {
        // Load-more stays switchable by the presenter; afterCreate starts it disabled, so paging
        // only begins once this passes true.
        binding.refreshLayout.setEnableLoadMore(loading)
    }
    
    fun playVideo(videoUrl:String){
        binding.videoPlayer.setUp(videoUrl,false,presenter.gameBean.name)
        binding.videoPlayer.titleTextView.visibility = View.GONE
        //设置返回键
        binding.videoPlayer.backButton.visibility = View.GONE
        //设置全屏按键功能
        binding.videoPlayer.fullscreenButton.visibility = View.GONE
        binding.videoPlayer.setIsTouchWiget(true)
        binding.videoPlayer.backButton.setOnClickListener { onBackPressed() }
    }
    
    override fun showRoomStatuses(list: List<ArcadeRoomStatus>?) {
        // A null or empty list is ignored; otherwise each status is handed to the adapter one at a
        // time.
        list?.takeIf { it.isNotEmpty() }?.forEach { adapter.updateRoomUsers(it) }
    }
    
    override fun showEmptyRooms() {
        // Both indicators are closed so the spinner stops whichever gesture started the request.
        binding.refreshLayout.finishRefresh()
        binding.refreshLayout.finishLoadMore()
    }
    
    override fun getLayoutId() = R.layout.activity_arcade_room_list
    
    override fun afterCreate() {
        super.afterCreate()
        setLightStatusBar(true)
        binding.closeButton.setOnClickListener { onBackPressed() }
        binding.run {
            refreshLayout.setEnableLoadMore(false)
            refreshLayout.setOnRefreshListener(OnRefreshListener { presenter.loadRooms(true,false) })
            refreshLayout.setOnLoadMoreListener(OnLoadMoreListener { presenter.loadRooms(false,false) })
        }
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(context)
            adapter = this@ArcadeRoomListActivity.adapter
        }
        val layout=layoutInflater.inflate(R.layout.layout_create_room,null)
        // For example, a price of 10 and a minute value of 5 show "10币/5分钟".
        layout.findViewById<TextView>(R.id.tv_game_create)!!.text="${presenter.gameBean.price}币/${presenter.gameBean.minute}分钟"
        layout.findViewById<View>(R.id.layout_create_room)!!.setOnClickListener(this::createRoom)
        adapter.addFooterView(layout)
        // Only taps on the enter-room button inside a row open that room; other child clicks are
        // ignored.
        adapter.setOnItemChildClickListener { baseQuickAdapter, view, i ->
            if (view.id == R.id.tv_enter_room){
                val room: RoomBean = baseQuickAdapter.getItem(i) as RoomBean
                ArcadeRoomActivity.launch(room._id,presenter.gameBean,this, false)
            }
        }
    }
    
    fun createRoom(v: View) {
        // ignore repeated clicks within 3 seconds
        if (!FastClickGuard.isViewFastClick(v, 3000)) {
            // Equal coins are enough: with 10 coins and a price of 10 the presenter is asked to
            // create the room.
            if (UserStore.getCoins()>=presenter.gameBean.price) {
                presenter.createRoom()
            } else {
                ToastUtils.showShortToast("剩余金币不足,无法创建房间")
            }
        }
    }
    
    override fun createPresenter(): ArcadeRoomListPresenter {
        return ArcadeRoomListPresenter(Gson().fromJson(intent.getStringExtra("GAME"), ArcadeGameBean::class.java),this)
    }
    
    override fun onDestroy() {
        // Every video player is released before the base class tears down the activity.
        GSYVideoManager.releaseAllVideos()
        super.onDestroy()
    }
    
    override fun onPause() {
        // The player is paused before super.onPause and resumed only after super.onResume has run.
        binding.videoPlayer.onVideoPause()
        super.onPause()
    }
    
    override fun onResume() {
        super.onResume()
        binding.videoPlayer.onVideoResume()
    }
    
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // The light status bar style is re-applied whenever focus returns and cleared when it is
        // lost.
        setLightStatusBar(hasFocus)
    }
    
    companion object
    
}
