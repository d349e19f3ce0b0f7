/*
 * Paged list screen for finished tasks, built on AbsSimpleListActivity. afterCreate styles the
 * title and list backgrounds, and createAdapter builds an adapter with an empty view, a
 * gradient-text header and a footer. Refresh and load-more both go to
 * FinishedTaskListPresenter.finishedTasks and differ only in the boolean they pass. The presenter
 * is created with this activity as its view.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.mvp.adapter.FinishedTaskListAdapter;
import com.drabenix.wawaji.mvp.base.AbsSimpleListActivity;
import com.drabenix.wawaji.mvp.presenter.FinishedTaskListPresenter;
import com.drabenix.wawaji.network.data.MonsterTaskBean;
import com.drabenix.wawaji.widget.GradientTextView;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class FinishedTaskListActivity extends AbsSimpleListActivity<FinishedTaskListPresenter, MonsterTaskBean> {
   static {
      new FinishedTaskListActivity.Companion(null);
   }

   @Override
   protected void afterCreate() {
      super.afterCreate();
      this.setTitleBackground(R.drawable.soulpower_bg);
      this.setListBackground(0);
   }

   @Override
   public BaseQuickAdapter<MonsterTaskBean, BaseViewHolder> createAdapter() {
      // Built with null data, so the list has no rows until data is supplied.
      final BaseQuickAdapter adapter = new FinishedTaskListAdapter(R.layout.item_finished_task, null);
      // The empty view must be attached before the getEmptyView() lookups below, because those
      // lookups go through the adapter, not the local variable.
      View view = this.getLayoutInflater().inflate(R.layout.view_no_monster, null);
      adapter.setEmptyView(view);
      final TextView descView = (TextView)adapter.getEmptyView().findViewById(R.id.tv_desc);
      descView.setText("您还没有完成的任务，快去做任务吧！");
      ((ImageView)adapter.getEmptyView().findViewById(R.id.iv_no_monster)).setImageResource(R.drawable.soul_blankrecord);
      // The view variable is reused for the header once the empty view belongs to the adapter.
      view = this.getLayoutInflater().inflate(R.layout.item_finish_task_header, null);
      final GradientTextView taskNameView = (GradientTextView)view.findViewById(R.id.tv_task_name);
      // The header's task-name text runs as a gradient from #ffeded at the start to #bc9b9c at the
      // end.
      taskNameView.setEndColor(Color.parseColor("#bc9b9c"));
      taskNameView.setStartColor(Color.parseColor("#ffeded"));
      adapter.setHeaderView(view);
      // Turns off the adapter's item load animation, so rows appear without an entry animation.
      adapter.closeLoadAnimation();
      adapter.setFooterView(this.getLayoutInflater().inflate(R.layout.item_finished_task_footer, null));
      return adapter;
   }

   @Override
   public void refresh() {
      // Passes false for a refresh; loadMore passes true for the next page.
      this.getPresenter().finishedTasks(false);
   }

   @Override
   public void loadMore() {
      this.getPresenter().finishedTasks(true);
   }

   @Override
   public String getTitleText() {
      return "任务记录";
   }

   @Override
   protected FinishedTaskListPresenter createPresenter() {
      return new FinishedTaskListPresenter(this);
   }

   /**
    * Holds no state. The public constructor takes a DefaultConstructorMarker only to call the
    * private one.
    */
   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }
   }
}
