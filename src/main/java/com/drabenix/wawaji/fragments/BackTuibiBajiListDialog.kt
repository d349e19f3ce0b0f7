/*
 * Shows a non-cancelable dialog with a horizontal pager of rooms the user currently holds, with
 * one child fragment per room. newInstance serializes each room into the arguments bundle as a
 * JSON string, and initViews parses them back into roomList. The pager adapter reads roomList for
 * the page count, the fragments and the stable ids. endBaji sends a stop request and, on success,
 * calls removeRoom, which animates the page out, removes it from roomList and notifies the adapter
 * once the animation ends. openRoom posts an event, starts the room activity and closes the
 * dialog.
 */
package com.drabenix.wawaji.fragments

import android.content.Intent
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.animation.AnimationUtils
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import com.google.gson.Gson
import com.drabenix.magicbox.R
import com.drabenix.wawaji.activities.MainCNActivity
import com.drabenix.wawaji.activities.TuibiRoomActivity
import com.drabenix.wawaji.databinding.DialogBackBajiListBinding
import com.drabenix.wawaji.network.ApiRepository
import com.drabenix.wawaji.network.BaseResponse
import com.drabenix.wawaji.network.JsonMediaType
import com.drabenix.wawaji.network.data.RoomBean
import com.drabenix.wawaji.transform.PageTransformer
import com.drabenix.wawaji.utils.DensityUtils
import com.drabenix.wawaji.utils.JsonUtils
import com.drabenix.wawaji.utils.BaseSettleEvent
import com.drabenix.wawaji.utils.ToastUtils
import com.drabenix.wawaji.utils.UserStore
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import okhttp3.RequestBody
import org.greenrobot.eventbus.EventBus

class BackTuibiBajiListDialog : BaseDialogFragment<DialogBackBajiListBinding>() {

    lateinit var roomList: MutableList<RoomBean>


    /**
     * Read from the arguments in initViews, defaulting to true, and only this class can change it.
     */
    var showClose = true
        private set

    /**
     * Any dialog already registered under the same tag is dismissed first, so repeated calls do
     * not stack copies; the allowing-state-loss variant does not throw if state was already saved.
     */
    fun show(manager: FragmentManager) {
        val fragment = manager.findFragmentByTag("BackTuibiBajiListDialog")
        if (fragment != null) {
            (fragment as DialogFragment).dismissAllowingStateLoss()
        }
        super.show(manager, "BackTuibiBajiListDialog")
    }

    override fun getLayoutId(): Int = R.layout.dialog_back_baji_list

    override fun initViews() {
        super.initViews()

        adjustWindowPadding()
        hideSystemUi()

        // Back presses and outside taps do not close it; it closes through the dismiss calls in
        // removeRoom and openRoom.
        isCancelable = false

        // The !! throws if the arguments or the "roomList" array are absent, so the dialog must be
        // built through newInstance.
        val list = arguments?.getStringArray("roomList")
            ?.map { Gson().fromJson(it, RoomBean::class.java) }!!

        // A fresh mutable list is used because removeRoom shrinks it while the adapter keeps
        // reading it.
        roomList = mutableListOf()
        roomList.addAll(list)

        showClose = arguments?.getBoolean("showClose") ?: true



        binding.vpTubiRooms.apply {
            // ViewPager2's single child is its internal RecyclerView. Padding it by 47dp with
            // clipToPadding off lets the neighbouring pages show at each side. In landscape the
            // pager is also fixed at 375dp wide.
            val recyclerView = getChildAt(0) as RecyclerView
            if (resources.configuration.orientation == ORIENTATION_PORTRAIT) {
                val padding = DensityUtils.dpToPx(context, 47f)
                recyclerView.setPadding(padding, 0, padding, 0)
                recyclerView.clipToPadding = false
            } else {
                val padding = DensityUtils.dpToPx(context, 47f)
                recyclerView.setPadding(padding, 0, padding, 0)
                recyclerView.clipToPadding = false
                val dp = DensityUtils.dpToPx(context, 375f)
                this.layoutParams.width = dp
            }
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.setHasFixedSize(true)
            setPageTransformer(PageTransformer())
            orientation = ViewPager2.ORIENTATION_HORIZONTAL
            //设置adapter
            adapter = RoomPagerAdapter(childFragmentManager, lifecycle)
        }


    }


    /**
     * The body carries the user token and the room's occupy id. The callback gets true only for an
     * ok answer, and false for a not-ok answer or any error.
     */
    fun endBaji(roomBean: RoomBean, position: Int, callback: (Boolean) -> Unit) {
        val json = JsonUtils.toJsonObject(
            arrayOf("token", "occupy_id"),
            arrayOf(UserStore.getToken(), roomBean.occupied._id)
        )
        val body: RequestBody = RequestBody.create(
            JsonMediaType.JSON, json.toString()
        )
        ApiRepository.getService().stopOccupyRoom(body)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<BaseResponse> {
                override fun onSubscribe(d: Disposable) {
                    addSubscription(d)
                }

                override fun onNext(t: BaseResponse) {
                    if (t.isOk) {
                        ToastUtils.showShortToast("结束${roomBean.name}霸机成功")
                        // The room is looked up again by _id rather than by index, since earlier
                        // removals shift positions; a room already gone gives -1 and nothing is
                        // removed.
                        val index = roomList.indexOfFirst { it._id == roomBean._id }
                        if (index >= 0) {
                            removeRoom(index)
                        }
                    }
                    callback(t.isOk)
                }

                override fun onError(e: Throwable) {
                    callback(false)
                }

                override fun onComplete() {

                }

            })
    }

    /**
     * The item view starts a 300ms slide animation, and the entry is removed from roomList at
     * once. notifyItemRemoved is posted to run after the animation's duration, so the page
     * disappears only after sliding out.
     */
    fun removeRoom(position: Int) {
        try {
            val adapter = binding.vpTubiRooms.adapter as FragmentStateAdapter
            val recyclerView = binding.vpTubiRooms.getChildAt(0) as RecyclerView
            val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
            val itemView = viewHolder?.itemView
            val loadAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.anim_up)
            loadAnimation.duration = 300
            itemView?.startAnimation(loadAnimation)
            if (position < roomList.size) {
                roomList.removeAt(position)
            }
            // An empty list dismisses the dialog right away, before the delayed notify runs.
            if (roomList.isEmpty()) {
                dismiss()
            }
            Handler(Looper.getMainLooper()).postDelayed({
                (binding.vpTubiRooms.adapter as FragmentStateAdapter).notifyItemRemoved(position)
            }, loadAnimation.duration)
        } catch (e: IndexOutOfBoundsException) {
            // An out-of-range index ends in closing the dialog instead of crashing.
            dismiss()
        }
    }

    private var cachedViews: HashMap<Any, Any>? = null
    fun openRoom(roomId: String) {
        // Posted on the default EventBus before leaving. Only the id is set on the RoomBean handed
        // to TuibiRoomActivity.
        EventBus.getDefault().post(BaseSettleEvent())
        val roomBean = RoomBean()
        roomBean._id = roomId
        val intent = Intent(context, TuibiRoomActivity::class.java)
        intent.putExtra("roomBean", roomBean)
        startActivity(intent)
        dismiss()

        // The host is finished unless it is MainCNActivity, so only that screen remains behind the
        // room activity.
        if (activity !is MainCNActivity)
            activity?.finish()

    }

    fun clearCache() {
        cachedViews?.clear()
    }

    companion object {
        @JvmStatic
        fun newInstance(
            roomList: List<RoomBean>,
            showClose: Boolean,
        ): BackTuibiBajiListDialog {
            val args = Bundle()
            val message = "backTuibiList " + roomList.size
            // Each room is passed as its own JSON string
            args.putStringArray("roomList", roomList.map { Gson().toJson(it) }.toTypedArray())
            args.putBoolean("showClose", showClose)
            val fragment = BackTuibiBajiListDialog()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Items are keyed by the hash of each room's _id, so FragmentStateAdapter can match existing
     * fragments to rooms after a removal shifts positions.
     */
    inner class RoomPagerAdapter(fragmentManager: FragmentManager, lifecycle: Lifecycle) :
        androidx.viewpager2.adapter.FragmentStateAdapter(fragmentManager, lifecycle) {
        override fun createFragment(position: Int): Fragment {
            return BajiStatusFragment.newInstance(roomList[position], position);
        }

        override fun getItemCount(): Int {
            return roomList.size
        }

        override fun getItemId(position: Int): Long {
            return roomList[position]._id.hashCode().toLong()
        }

        /**
         * Must agree with getItemId. For example, after the room at index 1 is removed, its id is
         * no longer in roomList, so its saved fragment is discarded instead of reused.
         */
        override fun containsItem(itemId: Long): Boolean {
            return roomList.any { it._id.hashCode().toLong() == itemId }
        }
    }

    override fun usesDataBinding(): Boolean {
        return true
    }

    override fun onDestroyView() {
        super.onDestroyView()
        clearCache()
    }

}
