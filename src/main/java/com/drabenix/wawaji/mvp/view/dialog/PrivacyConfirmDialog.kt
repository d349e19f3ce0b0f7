/*
 * Shows a consent dialog that cannot be cancelled and holds two tappable titles. Each title opens
 * WebViewActivity with a title, a URL built from ApiClient.config.baseUrl plus a string resource,
 * and type 5. Confirming stores the acceptance in AppPreferences, sets WaGlobals.AppState.pending,
 * dismisses the dialog, and posts a ListenerHolder carrying the login channel received through
 * newInstance. Cancelling posts a Marker20 and then dismisses. The dialog asks the base class for
 * EventBus support through needsEventBus.
 */
package com.drabenix.wawaji.mvp.view.dialog

import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import androidx.core.content.ContextCompat
import com.drabenix.magicbox.R
import com.drabenix.wawaji.WaApplication
import com.drabenix.wawaji.WaGlobals
import com.drabenix.wawaji.activities.WebViewActivity
import com.drabenix.wawaji.databinding.DialogPrivacyConfirmBinding
import com.drabenix.wawaji.mvp.base.BaseMvpFragment
import com.drabenix.wawaji.mvp.base.BasePresenter
import com.drabenix.wawaji.mvp.base.MvpView
import com.drabenix.wawaji.network.ApiClient
import com.drabenix.wawaji.utils.AppPreferences
import com.drabenix.wawaji.utils.PayNameHelper
import com.drabenix.wawaji.utils.ListenerHolder
import com.drabenix.wawaji.utils.Marker20
import org.greenrobot.eventbus.EventBus

class PrivacyConfirmDialog : BaseMvpFragment<BasePresenter<*>, DialogPrivacyConfirmBinding>() {

    /**
     * Starts as QQ until initViews reads the argument, and only this class can reassign it.
     */
    var loginType: PayNameHelper.LoginChannel = PayNameHelper.LoginChannel.QQ
        private set

    /**
     * The anonymous presenter has an empty body, so it adds nothing beyond BasePresenter.
     */
    override fun createPresenter(): BasePresenter<MvpView> = object : BasePresenter<MvpView>(this) {}

    override fun getLayoutId() = R.layout.dialog_privacy_confirm

    override fun needsEventBus() = true

    override fun initViews() {
        super.initViews()
        // Hands the layout binding the ClickHandler whose methods handle the confirm and cancel
        // clicks.
        binding.handler = ClickHandler()
        // The cast targets a non-null type, so the dialog must be created through newInstance: a
        // missing argument makes this line throw.
        loginType = arguments?.getSerializable("loginType") as PayNameHelper.LoginChannel
        val spannable = SpannableString("如果您不同意《服务协议》和《隐私政策》，将只能浏览本应用的基本功能以及查看“设置”页面，会错过本应用的娱乐功能。")
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("title", WaApplication.getInstance().getString(R.string.privacy_protocol))
                intent.putExtra("url", ApiClient.config.baseUrl + resources.getString(R.string.privacy_protocol_url))
                intent.putExtra("type", 5)
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                // Replaces the default link look with the primary color and an underline, and
                // requires the fragment to be attached to an activity.
                ds.color = ContextCompat.getColor(activity!!, R.color.colorPrimary)
                ds.isUnderlineText = true
            }
        }, spannable.indexOf("《服务协议》"), spannable.indexOf("《服务协议》") + "《服务协议》".length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                val intent = Intent(activity, WebViewActivity::class.java)
                intent.putExtra("title", WaApplication.getInstance().getString(R.string.privacy_policy))
                intent.putExtra("url", ApiClient.config.baseUrl + resources.getString(R.string.privacy_olicy_url))
                intent.putExtra("type", 5)
                startActivity(intent)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.color = ContextCompat.getColor(activity!!, R.color.colorPrimary)
                ds.isUnderlineText = true
            }
        }, spannable.indexOf("《隐私政策》"), spannable.indexOf("《隐私政策》") + "《隐私政策》".length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        // Without LinkMovementMethod the spans would still be drawn, but taps would never reach
        // their onClick.
        binding.tvPrivacyContent.movementMethod = LinkMovementMethod.getInstance()
        binding.tvPrivacyContent.text = spannable

        // Back presses and outside touches do not close the dialog, so only the two handler
        // methods dismiss it.
        isCancelable = false
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class ClickHandler {

        fun onConfirmClick(view: View) {
            // The acceptance and the pending flag are written before the event is posted.
            AppPreferences.setAcceptPrivacy(true)
            WaGlobals.AppState.pending = true
            dismiss()
            EventBus.getDefault().post(ListenerHolder(loginType))
        }

        fun onCancelClick(view: View) {
            EventBus.getDefault().post(Marker20())
            dismiss()
        }

    }

    companion object {

        @JvmField
        var TAG = PrivacyConfirmDialog::class.java.simpleName

        fun newInstance(loginType: PayNameHelper.LoginChannel): PrivacyConfirmDialog {
            val args = Bundle()
            // The login channel is stored as a Serializable, and initViews reads it back with
            // getSerializable under the same key.
            args.putSerializable("loginType", loginType)
            val fragment = PrivacyConfirmDialog()
            fragment.arguments = args
            return fragment
        }
    }

}
