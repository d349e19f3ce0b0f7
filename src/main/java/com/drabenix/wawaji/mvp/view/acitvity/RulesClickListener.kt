/*
 * On click, opens a web view titled with the exchange-rules label and loads the rule page from the
 * configured API base URL.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import android.view.View
import com.drabenix.wawaji.activities.WebViewActivity
import com.drabenix.wawaji.network.ApiClient

class RulesClickListener(private val footView: View) : View.OnClickListener {
    override fun onClick(v: View) {
        WebViewActivity.startWebView(
            footView.context,
            "兑换规则",
            ApiClient.config.baseUrl + "doc/arc/monsterRule.html", 9
        )
    }

}
