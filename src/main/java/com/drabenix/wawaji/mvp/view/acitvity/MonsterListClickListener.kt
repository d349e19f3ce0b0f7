/*
 * On click, opens the user's monster list screen using the footer view's context.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import android.view.View

class MonsterListClickListener(private val footView: View) : View.OnClickListener {
    override fun onClick(v: View) {
        UserMonsterListActivity.LAUNCHER.launch(footView.context)
    }
}
