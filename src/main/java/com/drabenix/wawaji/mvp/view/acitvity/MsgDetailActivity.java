/*
 * Shows messages handed in by the caller. Companion.start serialises the list to JSON in the "msg"
 * intent extra, and afterCreate parses it back into the messages field, sets the title from the
 * first message and binds the list to a RecyclerView. The same messages list object goes to both
 * the adapter and MsgDetailPresenter. If the parsed list is empty, afterCreate returns before the
 * title, layout manager and adapter are set, leaving the screen blank apart from the status bar
 * padding and back handler.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.drabenix.magicbox.R;
import com.drabenix.wawaji.databinding.ActivityMsgDetailBinding;
import com.drabenix.wawaji.mvp.adapter.MsgDetailAdapter;
import com.drabenix.wawaji.mvp.base.BaseMvpActivity;
import com.drabenix.wawaji.mvp.presenter.MsgDetailPresenter;
import com.drabenix.wawaji.network.data.MsgBean;
import com.drabenix.wawaji.utils.DensityUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class MsgDetailActivity extends BaseMvpActivity<MsgDetailPresenter, ActivityMsgDetailBinding> {
   public static final MsgDetailActivity.Companion Companion = new MsgDetailActivity.Companion(null);
   private List<MsgBean> messages = new ArrayList<>();

   /**
    * Returns the activity itself as a Context, for the anonymous item decoration below; the
    * getContext() result is discarded.
    */
   public static final Context contextOf(MsgDetailActivity activity) {
      activity.getContext();
      return activity;
   }

   @Override
   protected int getLayoutId() {
      return R.layout.activity_msg_detail;
   }

   @Override
   protected void afterCreate() {
      super.afterCreate();
      this.setLightStatusBar(true);
      // Top padding equal to the status bar height keeps the top layout's content out from under
      // the status bar.
      this.getBinding().topLayout.setPadding(0, this.getStatusBarHeight(), 0, 0);
      final ActivityMsgDetailBinding binding = this.getBinding();
      // Binds the back handler before any early return, so the back button works even when there
      // are no messages.
      binding.setHandlers(new MsgDetailActivity.BackHandler());
      List<MsgBean> list = this.messages;
      // Gson needs the TypeToken's full generic type to build MsgBean elements; with a plain List
      // class the elements would not be MsgBean. The extra must hold a JSON array, which start()
      // writes from its list.
      Object parsed = (new Gson()).fromJson(this.getIntent().getStringExtra("msg"), (new MsgListTypeToken()).getType());
      // Filling the existing list in place keeps it the same object that createPresenter passes to
      // MsgDetailPresenter and that the adapter below wraps.
      list.addAll((Collection)parsed);
      if (this.messages.isEmpty()) {
         return;
      }

      String title;
      TextView titleView;
      // Only the first message decides the title: type 1 gets the fixed text 系统消息 ("system
      // messages"), and any other type uses that message's own title. A mixed list therefore takes
      // its title from element 0.
      if (this.messages.get(0).getType() == 1) {
         titleView = this.getBinding().titleText;
         title = "系统消息";
      } else {
         titleView = this.getBinding().titleText;
         title = this.messages.get(0).getTitle();
      }

      titleView.setText(title);
      RecyclerView recyclerView = this.getBinding().recycler;
      this.getContext();
      recyclerView.setLayoutManager(new LinearLayoutManager(this));
      // The decoration adds bottom space to the last item only, so the final message is not flush
      // against the end of the list.
      this.getBinding().recycler.addItemDecoration(new RecyclerView.ItemDecoration() {
         @Override
         public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            // Extra space below the last item
            if (parent.getChildAdapterPosition(view) == state.getItemCount() - 1) {
               Context context = MsgDetailActivity.contextOf(MsgDetailActivity.this);
               // The 12 dp gap is converted to pixels for the screen density.
               outRect.bottom = DensityUtils.dpToPx(context, 12.0F);
            }

         }
      });
      BaseQuickAdapter<MsgBean, BaseViewHolder> adapter = new MsgDetailAdapter(R.layout.item_msg_detail, this.messages);
      // Child clicks go to the shared no-op listener, so taps on a row's child views do nothing
      // here.
      adapter.setOnItemChildClickListener(ChildClickListener.INSTANCE);
      RecyclerView detailRecycler = this.getBinding().recycler;
      detailRecycler.setAdapter(adapter);
   }

   @Override
   protected MsgDetailPresenter createPresenter() {
      // The presenter receives this activity and the messages list that afterCreate fills.
      return new MsgDetailPresenter(this, this.messages);
   }

   /**
    * Static entry point that delegates to Companion.start.
    */
   public static void start(Context context, List<? extends MsgBean> msg) {
      Companion.start(context, msg);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      public final void start(Context context, List<? extends MsgBean> msg) {
         Intent intent = new Intent(context, MsgDetailActivity.class);
         // Stored as JSON under the "msg" key, the key afterCreate reads; both sides must use the
         // same key.
         intent.putExtra("msg", (new Gson()).toJson(msg));
         context.startActivity(intent);
      }
   }

   /**
    * Handler object bound into the layout through setHandlers. Its onBackClick calls
    * onBackPressed, the same path as the system back key.
    */
   public final class BackHandler {
      public final void onBackClick(View v) {
         MsgDetailActivity.this.onBackPressed();
      }
   }
}
