/*
 * Shows a two-column, pull-to-refresh list of records for one room, with two icon buttons that
 * switch recordType between 1 and 2. The room id comes from the arguments set by newInstance.
 * Every load asks RoomMonsterRecordPresenter for data using the current room id and recordType.
 * Results come back through the PagedListView methods: showData replaces the list and toggles the
 * desc text, and appendData adds a page.
 */
package com.drabenix.wawaji.mvp.view.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drabenix.wawaji.mvp.adapter.RoomMonsterRecordAdapter;
import com.drabenix.wawaji.mvp.presenter.RoomMonsterRecordPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.HashMap;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class RoomMonsterRecordDialog extends com.drabenix.wawaji.mvp.base.BaseMvpFragment<com.drabenix.wawaji.mvp.presenter.RoomMonsterRecordPresenter, com.drabenix.wawaji.databinding.DialogRoomMonsterRecordBinding> implements com.drabenix.wawaji.mvp.view.base.PagedListView<com.drabenix.wawaji.network.data.UserMonsterBean> {
    // 1: soul collection records, 2: jackpot records
    private int recordType = 1;
    private java.lang.String roomId;
    /**
     * Kotlin lazy holder: the adapter is built on the first getAdapter() call, and that same
     * instance is returned afterwards.
     */
    private final kotlin.Lazy adapter$delegate;
    private java.util.HashMap _$_findViewCache;
    /**
     * Single factory holder; the static newInstance below delegates to it.
     */
    public static final com.drabenix.wawaji.mvp.view.dialog.RoomMonsterRecordDialog.Companion Companion = new com.drabenix.wawaji.mvp.view.dialog.RoomMonsterRecordDialog.Companion();
    
    public final com.drabenix.wawaji.mvp.adapter.RoomMonsterRecordAdapter getAdapter() {
        return (RoomMonsterRecordAdapter) adapter$delegate.getValue();
    }
    
    public final java.lang.String getRoomId() {
        return roomId;
    }
    
    @java.lang.Override()
    protected int getLayoutId() {
        return com.drabenix.magicbox.R.layout.dialog_room_monster_record;
    }
    
    @java.lang.Override()
    protected void initViews() {
        super.initViews();
        if (getArguments() == null) {
            // Without arguments there is no room id, so the dialog closes before any listener is
            // set or any request is made.
            dismiss();
            return;
        }
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Taps outside the dialog do not close it; the close button set below does.
            dialog.setCanceledOnTouchOutside(false);
        }
        getBinding().closeButton.setOnClickListener(view -> dismiss());
        // getString with a default returns "" when the key is absent or maps to null, so
        // newInstance(null) yields roomId "".
        roomId = requireArguments().getString("ROOM_ID", "");
        RecyclerView recyclerView = getBinding().recyclerView;
        recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), 2));
        // This is the first getAdapter() call, so the lazy adapter and its empty view are built
        // here.
        recyclerView.setAdapter(getAdapter());
        SmartRefreshLayout layout = getBinding().refreshLayout;
        // Refresh passes false and load-more passes true; both read roomId and recordType when the
        // gesture fires, so a type switch applies to every later load.
        layout.setOnRefreshListener(it -> getPresenter().reqRoomRecord(false, getRoomId(), Integer.valueOf(recordType)));
        layout.setOnLoadMoreListener(it -> getPresenter().reqRoomRecord(true, getRoomId(), Integer.valueOf(recordType)));
        // The initial load reads the roomId field directly, so it must come after the assignment
        // above.
        getPresenter().reqRoomRecord(false, roomId, Integer.valueOf(recordType));
        getBinding().soulRecordIcon.setOnClickListener(view -> {
            recordType = 1;
            getBinding().soulRecordIcon.setImageResource(com.drabenix.magicbox.R.drawable.btn_wsy_dsjl_sj);
            getBinding().explosionRecordIcon.setImageResource(com.drabenix.magicbox.R.drawable.btn_wsy_dsjl_bj_sel);
            // Switching type swaps which icon shows its _sel image and reloads with false, the
            // same flag a pull-to-refresh uses.
            getPresenter().reqRoomRecord(false, getRoomId(), Integer.valueOf(recordType));
        });
        getBinding().explosionRecordIcon.setOnClickListener(view -> {
            recordType = 2;
            getBinding().soulRecordIcon.setImageResource(com.drabenix.magicbox.R.drawable.btn_wsy_dsjl_sj_sel);
            getBinding().explosionRecordIcon.setImageResource(com.drabenix.magicbox.R.drawable.btn_wsy_dsjl_bj);
            getPresenter().reqRoomRecord(false, getRoomId(), Integer.valueOf(recordType));
        });
    }
    
    @java.lang.Override()
    protected com.drabenix.wawaji.mvp.presenter.RoomMonsterRecordPresenter createPresenter() {
        return new RoomMonsterRecordPresenter(this);
    }
    
    @java.lang.Override()
    public void setRefreshing(boolean refreshing) {
        getBinding().refreshLayout.setEnableLoadMore(refreshing);
    }
    
    @java.lang.Override()
    public void showData(java.util.List<com.drabenix.wawaji.network.data.UserMonsterBean> list) {
        // A null list changes nothing, not even the adapter.
        if (list != null) {
            TextView desc = (TextView) findCachedViewById(com.drabenix.magicbox.R.id.tv_desc);
            if (list.size() > 0) {
                desc.setVisibility(View.GONE);
            } else {
                desc.setVisibility(View.VISIBLE);
                // An empty list shows desc with the text for the current recordType; any other
                // type value keeps whatever text desc already had.
                if (recordType == 1) {
                    desc.setText("\u6682\u65e0\u4efb\u4f55\u6536\u9b42\u8bb0\u5f55");
                } else if (recordType == 2) {
                    desc.setText("\u6682\u65e0\u4efb\u4f55\u7206\u673a\u8bb0\u5f55");
                }
            }
            // setNewData replaces the whole list, whereas appendData's addData adds to it.
            getAdapter().setNewData(list);
        }
    }
    
    @java.lang.Override()
    public void showEmpty() {
        getBinding().refreshLayout.finishRefresh();
    }
    
    @java.lang.Override()
    public void appendData(java.util.List<com.drabenix.wawaji.network.data.UserMonsterBean> list) {
        if (list != null) {
            getAdapter().addData(list);
        }
    }
    
    @java.lang.Override()
    public void showError() {
        getBinding().refreshLayout.finishLoadMore();
    }
    
    @java.lang.Override()
    public void clearViewCache() {
        HashMap map = _$_findViewCache;
        if (map != null) {
            map.clear();
        }
    }
    
    public android.view.View findCachedViewById(int id) {
        if (_$_findViewCache == null) {
            // The map is created on the first lookup and keyed by the boxed view id.
            _$_findViewCache = new HashMap<>();
        }
        View view = (View) _$_findViewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root == null) {
                // With no view hierarchy the method returns null and caches nothing.
                return null;
            }
            view = root.findViewById(id);
            // A null result is stored too, but get() returns null for it, so the next call
            // searches the tree again.
            _$_findViewCache.put(id, view);
        }
        return view;
    }
    
    @java.lang.Override()
    public void onDestroyView() {
        super.onDestroyView();
        // Cleared after the base teardown, so a later view hierarchy never gets Views cached from
        // the destroyed one.
        clearViewCache();
    }
    
    public RoomMonsterRecordDialog() {
        super();
        adapter$delegate = LazyKt.lazy(new Function0<RoomMonsterRecordAdapter>() {
            @java.lang.Override()
            public RoomMonsterRecordAdapter invoke() {
                RoomMonsterRecordAdapter adapter = new RoomMonsterRecordAdapter(com.drabenix.magicbox.R.layout.item_monster_record_new, null);
                // This runs inside the lazy block rather than directly in the constructor, because
                // it calls getLayoutInflater(). The empty view starts with the same text showData
                // uses for recordType 1, and its image is hidden.
                View emptyView = getLayoutInflater().inflate(com.drabenix.magicbox.R.layout.view_no_monster, null);
                ((TextView) emptyView.findViewById(com.drabenix.magicbox.R.id.tv_desc)).setText("\u6682\u65e0\u4efb\u4f55\u6536\u9b42\u8bb0\u5f55");
                emptyView.findViewById(com.drabenix.magicbox.R.id.iv_no_monster).setVisibility(View.GONE);
                adapter.setEmptyView(emptyView);
                return adapter;
            }
        });
    }
    
    public static final com.drabenix.wawaji.mvp.view.dialog.RoomMonsterRecordDialog newInstance(java.lang.String roomId) {
        return Companion.newInstance(roomId);
    }

    public static final class Companion {
        
        public final com.drabenix.wawaji.mvp.view.dialog.RoomMonsterRecordDialog newInstance(java.lang.String roomId) {
            RoomMonsterRecordDialog dialog = new RoomMonsterRecordDialog();
            Bundle bundle = new Bundle();
            // A null roomId is stored as it is; initViews turns it into "".
            bundle.putString("ROOM_ID", roomId);
            dialog.setArguments(bundle);
            return dialog;
        }
        
        private Companion() {
            super();
        }
    }
}
