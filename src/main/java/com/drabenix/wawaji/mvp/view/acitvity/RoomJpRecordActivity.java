/*
 * Paged list of RoomJpItemBean records for one room, whose id arrives as the room_id intent extra
 * set by Companion.start. afterCreate stores that id, attaches the lazily built adapter and its
 * empty view, and wires pull-to-refresh and load-more to the presenter's loadRecords with true and
 * false. The presenter answers through showRoomJpItems, which replaces or appends rows by the same
 * flag, and through showEmptyView, which starts a refresh.
 */
package com.drabenix.wawaji.mvp.view.acitvity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.magicbox.R;
import com.drabenix.wawaji.databinding.ActivityRoomJpRecordBinding;
import com.drabenix.wawaji.mvp.adapter.RoomJpItemAdapter;
import com.drabenix.wawaji.mvp.base.BaseMvpActivity;
import com.drabenix.wawaji.mvp.presenter.RoomJpRecordPresenter;
import com.drabenix.wawaji.network.data.RoomJpItemBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RoomJpRecordActivity extends BaseMvpActivity<RoomJpRecordPresenter, ActivityRoomJpRecordBinding> implements RoomJpView {

    private String roomId;

    /**
     * The adapter is built on the first getAdapter call, and the same instance is returned
     * afterwards.
     */
    private final Lazy adapter$delegate = LazyKt.lazy(RoomJpAdapterFactory.INSTANCE);

    private final RoomJpItemAdapter getAdapter() {
        return (RoomJpItemAdapter) adapter$delegate.getValue();
    }

    /**
     * Reuses the load-more row layout as the adapter's empty view: its load_more part is hidden,
     * and the tip text, picture and picture caption are shown instead. Each lookup is
     * null-checked, so a layout lacking one of these ids is still used as it is.
     */
    private final void initEmptyView() {
        final View emptyView = getLayoutInflater().inflate(R.layout.item_load_more, null);
        // -1 is MATCH_PARENT for both width and height, so the empty view fills the list.
        emptyView.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
        final View loadMore = (View) emptyView.findViewById(R.id.load_more);
        if (loadMore != null) loadMore.setVisibility(View.GONE);
        final TextView tipText = (TextView) emptyView.findViewById(R.id.tv_tip);
        if (tipText != null) tipText.setText("暂时没有中奖记录");
        final ImageView image = (ImageView) emptyView.findViewById(com.drabenix.magicbox.R.id.image);
        if (image != null) image.setImageResource(R.drawable.no_recording);
        final View imageTip = (View) emptyView.findViewById(R.id.image_tip);
        if (imageTip != null) imageTip.setVisibility(View.VISIBLE);
        getAdapter().setEmptyView(emptyView);
    }


    // RoomJpView
    @Override
    public void showRoomJpItems(final List<? extends RoomJpItemBean> list, boolean isRefresh, boolean hasMore) {
        Intrinsics.checkParameterIsNotNull(list, "list");
        if (isRefresh) {
            // A refresh replaces all rows and closes the refresh header, while a page load closes
            // the footer and appends.
            getAdapter().setNewData((List<RoomJpItemBean>) list);
            stopRefresh();
        } else {
            getBinding().refreshLayout.finishLoadMore();
            getAdapter().addData(list);
        }
        // When hasMore is false, reaching the end of the list no longer starts a load
        // automatically.
        getBinding().refreshLayout.setEnableAutoLoadMore(hasMore);
    }

    @Override
    public void showEmptyView() {
        // autoRefresh fires the refresh listener set in afterCreate, which calls loadRecords(true)
        // on the presenter.
        getBinding().refreshLayout.autoRefresh();
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_room_jp_record;
    }

    @Override
    protected void afterCreate() {
        super.afterCreate();
        setLightStatusBar(true);
        // Top padding equal to the status bar height keeps the empty container's content below the
        // light status bar.
        getBinding().emptyContainer.setPadding(0, getStatusBarHeight(), 0, 0);
        final ActivityRoomJpRecordBinding binding = getBinding();
        Intrinsics.checkExpressionValueIsNotNull(binding, "binding");
        binding.setHandlers(new Handlers());

        // Null if the activity was started without the room_id extra.
        roomId = getIntent().getStringExtra("room_id");

        initEmptyView();

        final RecyclerView recordList = getBinding().recordList;
        recordList.setLayoutManager(new LinearLayoutManager(recordList.getContext()));
        recordList.setAdapter(getAdapter());

        final SmartRefreshLayout refreshLayout = getBinding().refreshLayout;
        // Lets a load-more start even when the loaded rows do not fill the screen.
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true);
        refreshLayout.setEnableLoadMore(true);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public final void onRefresh(RefreshLayout it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                getPresenter().loadRecords(true);
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public final void onLoadMore(RefreshLayout it) {
                Intrinsics.checkParameterIsNotNull(it, "it");
                getPresenter().loadRecords(false);
            }
        });
    }

    public void stopRefresh() {
        getBinding().refreshLayout.finishRefresh();
    }

    public final class Handlers {
        public final void onBackClick(View v) {
            Intrinsics.checkParameterIsNotNull(v, "v");
            onBackPressed();
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final void start(Context context, String room_id) {
            Intrinsics.checkParameterIsNotNull(context, "context");
            // Both checks throw on null, so the extra is a non-null string whenever the screen is
            // started this way.
            Intrinsics.checkParameterIsNotNull(room_id, "room_id");
            Intent intent = new Intent(context, RoomJpRecordActivity.class);
            intent.putExtra("room_id", room_id);
            context.startActivity(intent);
        }
    }

    public static final Companion Companion = new Companion(null);

    @Override
    protected RoomJpRecordPresenter createPresenter() {
        // The presenter receives whatever roomId holds at the moment of this call; the field is
        // set only in afterCreate.
        return new RoomJpRecordPresenter(this, roomId);
    }
}
