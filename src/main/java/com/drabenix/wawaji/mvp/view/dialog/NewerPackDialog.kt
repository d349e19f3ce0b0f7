/*
 * Shows a list of coupon rows passed in as JSON and lets the user mark each one as taken.
 * newInstance serializes the coupon response into the arguments and stores the listener in the
 * companion object. initViews parses those arguments back, puts a first row with no coupon ahead
 * of one row per coupon, and wires the list to the shared adapter. The close button dismisses the
 * dialog and then calls onConfirm on the stored listener.
 */
package com.drabenix.wawaji.mvp.view.dialog

import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.gson.Gson
import com.drabenix.magicbox.R
import com.drabenix.wawaji.databinding.DialogNewerPackBinding
import com.drabenix.wawaji.fragments.ActionListener
import com.drabenix.wawaji.mvp.adapter.NewerPackAdapter
import com.drabenix.wawaji.mvp.base.BaseMvpFragment
import com.drabenix.wawaji.mvp.presenter.NewerPackPresenter
import com.drabenix.wawaji.network.data.NewerPackItemBean
import com.drabenix.wawaji.network.response.FirstLandCouponResp

class NewerPackDialog : BaseMvpFragment<NewerPackPresenter, DialogNewerPackBinding>(), DialogView {

  val adapter by lazy {
    NewerPackAdapter(R.layout.item_newer_pack, null)
  }

  override fun getLayoutId() = R.layout.dialog_newer_pack

  override fun createPresenter() = NewerPackPresenter(this)

  override fun initViews() {
    super.initViews()
    // With no arguments there is no coupon JSON to parse, so the dialog closes before the list is
    // built.
    if (null == arguments) {
      dismiss()
      return
    }

    val bean = Gson().fromJson(arguments?.getString("COUPONS"), FirstLandCouponResp::class.java)
    binding.closeButton.setOnClickListener {
      dismiss()
      listener?.onConfirm()
    }
    adapter.run {
      addData(NewerPackItemBean(false, false, null))
      // A null coupons list adds nothing here, leaving only the first row.
      bean.coupons?.forEach { addData(NewerPackItemBean(false, true, it)) }
      setOnItemChildClickListener { adapter, view, position ->
        val item = adapter.getItem(position) as NewerPackItemBean
        when (view.id) {
          R.id.tv_get_it -> {
            // gotIt changes only the in-memory item, so notifyItemChanged rebinds that one row to
            // show the change.
            item.gotIt = true
            notifyItemChanged(position)
          }
        }
      }
    }
    binding.packList.run {
      layoutManager = LinearLayoutManager(context)
      adapter = this@NewerPackDialog.adapter
    }
  }

  companion object {

    @JvmStatic
    fun newInstance(coupons: FirstLandCouponResp, listener: ActionListener): NewerPackDialog {
      // Because the listener lives in the companion object, every instance shares it, and each
      // call replaces the one set before.
      Companion.listener = listener
      val fragment = NewerPackDialog()
      val args = Bundle()
      args.putString("COUPONS", Gson().toJson(coupons))
      fragment.arguments = args
      return fragment
    }

    private var listener: ActionListener? = null
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

}
