/*
 * Shows the monster task list. The presenter supplies tasks along with the user's monsters, the
 * monster catalog and the dolls, and all of these go to MonsterTaskListAdapter so it can judge
 * each task row. Refresh and load-more both call reqTaskList. afterCreate styles the screen and
 * adds a footer with rules and my-monster links. It also makes the subtitle open the same rules
 * page. Tapping a task's button either claims the task or sends the user to collect the first
 * missing monster. Tapping a prize image opens the doll's description images.
 */
package com.drabenix.wawaji.mvp.view.acitvity

import android.annotation.SuppressLint
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.drabenix.magicbox.R
import com.drabenix.wawaji.activities.WebViewActivity
import com.drabenix.wawaji.databinding.ActivitySimpleListBinding
import com.drabenix.wawaji.mvp.adapter.MonsterTaskListAdapter
import com.drabenix.wawaji.mvp.base.AbsSimpleListActivity
import com.drabenix.wawaji.mvp.presenter.MonsterTaskListPresenter
import com.drabenix.wawaji.mvp.view.base.FragmentContainerActivity
import com.drabenix.wawaji.network.ApiClient
import com.drabenix.wawaji.network.data.DollBean
import com.drabenix.wawaji.network.data.MonsterBean
import com.drabenix.wawaji.network.data.MonsterTaskBean
import com.drabenix.wawaji.network.data.UserMonsterBean

class MonsterTaskListActivity : AbsSimpleListActivity<MonsterTaskListPresenter, MonsterTaskBean>(), MonsterTaskView {

    companion object {}

    override fun showUserMonsters(monsters: List<UserMonsterBean>) {
        (adapter as MonsterTaskListAdapter).setUserMonsters(monsters)
    }

    override fun showMonsters(monsters: List<MonsterBean>) {
        (adapter as MonsterTaskListAdapter).setMonsters(monsters)
    }

    override fun showDolls(dolls: List<DollBean>) {
        (adapter as MonsterTaskListAdapter).setDolls(dolls)
    }

    /**
     * 初始化标题栏、页脚和兑换规则入口
     */
    @SuppressLint("InflateParams")
    override fun afterCreate() {
        super.afterCreate()
        setTitleBackground(R.drawable.soulpower_bg)
        setListBackground(0)
        setSubTitle("兑换规则")
        // The footer is inflated without a parent, which is why the InflateParams lint warning is
        // suppressed on this method.
        val foot = layoutInflater.inflate(R.layout.view_task_list_foot, null)
        foot.findViewById<View>(R.id.btn_task_rules)?.setOnClickListener(RulesClickListener(foot))
        foot.findViewById<View>(R.id.tv_my_monster_list)?.setOnClickListener(MonsterListClickListener(foot))
        setPageFoot(foot)
        (binding as ActivitySimpleListBinding).subTitle.setOnClickListener {
            WebViewActivity.startWebView(
                context,
                "兑换规则",
                ApiClient.config.baseUrl + "doc/arc/monsterRule.html", 9
            )
        }
    }

    /**
     * 创建适配器
     */
    override fun createAdapter(): BaseQuickAdapter<MonsterTaskBean, BaseViewHolder> {
        val adapter = MonsterTaskListAdapter(R.layout.item_monster_task, null)
        // Only child-view clicks are handled here; the clicked view's id picks the action, and
        // other ids are ignored.
        adapter.setOnItemChildClickListener { adt: BaseQuickAdapter<*, *>, view: View, pos: Int ->
            when (view.id) {
                R.id.btn_post_task -> {
                    val bean = adt.getItem(pos) as MonsterTaskBean
                    val adapter = adt as MonsterTaskListAdapter
                    // The adapter decides from the monster data it was given whether this row can
                    // be claimed; if so, the presenter marks the task finished.
                    if (adapter.canClaim(pos)) {
                        presenter.markTaskAsFinish(bean._id)
                    } else {
                        // Otherwise the required monsters (id to count) are filtered down to those
                        // the user lacks, keeping their order. For example, if the task needs
                        // {a:2, b:1} and the user has one a and one b, the result is {a:2}.
                        val monsters = bean.getRequireAsBean()?.monsters
                        var needs: LinkedHashMap<String, Int>? = null
                        monsters?.let {
                            needs = it.filterTo(LinkedHashMap()) { (id, count) ->
                                !adapter.hasEnoughMonster(id, count)
                            }
                        }
                        // Nothing happens when there are no requirements or every one is met;
                        // otherwise collection starts with the first missing id.
                        if (!(needs.isNullOrEmpty())) {
                            presenter.gotoCollect(needs!!.keys.first())
                        }
                    }
                }
                R.id.iv_prize -> {
                    // 打开玩偶图片列表
                    val bean = adt.getItem(pos) as MonsterTaskBean
                    // The doll is looked up by the award's doll string; a missing doll or an empty
                    // image list opens nothing.
                    val doll = (adt as MonsterTaskListAdapter)
                        .findDoll(bean.getAwardAsBean()?.getDollAsStr())
                    if (doll?.descimgs != null && doll.descimgs.isNotEmpty()) {
                        FragmentContainerActivity.LAUNCHER.launchDetail(
                            context,
                            doll.descimgs.toTypedArray()
                        )
                    }
                }
            }
        }
        return adapter
    }

    /**
     * Load-more passes true and refresh passes false to the same request.
     */
    override fun loadMore() {
        presenter.reqTaskList(true)
    }

    override fun refresh() {
        presenter.reqTaskList(false)
    }

    /**
     * 返回页面标题
     */
    override fun getTitleText(): String {
        return "妖怪任务"
    }

    /**
     * 创建Presenter
     */
    override fun createPresenter() = MonsterTaskListPresenter(this)
}
