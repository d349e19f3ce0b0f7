/*
 * Click handler that opens the stored url in WebViewActivity, taking the launch context from the
 * held layout rather than from the clicked view.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import android.view.View
import android.widget.LinearLayout
import com.drabenix.wawaji.activities.WebViewActivity

class ArcadeRoomEnterClickListener(private val layout:LinearLayout, two: ArcadeRoomActivity, time: Long, private val url:String) : View.OnClickListener {
    override fun onClick(v: View?) {
        WebViewActivity.startWebView(layout.context,"",url,99)
    }
}
