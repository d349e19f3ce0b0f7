/*
 * Base screen for a titled list with pull-to-refresh and load-more, built on a fixed layout with a
 * back button, a vertical RecyclerView and a SmartRefreshLayout. Subclasses supply the title, the
 * adapter and the refresh and loadMore hooks, and the refresh layout's gestures call those two
 * hooks. afterCreate wires everything and then asks for the first page. Results come back through
 * the PagedListView callbacks, which either replace the adapter's rows or add to them.
 */
package com.drabenix.wawaji.mvp.base;

import kotlin.Lazy;
import kotlin.jvm.internal.Lambda;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.drabenix.wawaji.databinding.ActivitySimpleListBinding;
import com.drabenix.wawaji.mvp.view.base.PagedListView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public abstract class AbsSimpleListActivity<P extends BasePresenter<?>, T> extends BaseMvpActivity<P, ActivitySimpleListBinding> implements PagedListView<T> {
    /**
     * Kotlin Lazy that wraps createAdapter, so the subclass factory runs at most once per activity
     * and only when getAdapter is first called.
     */
    private final Lazy adapter$delegate;
    
    public AbsSimpleListActivity() {
        super();

        // creates the adapter lazily on first access
        final class AdapterInitializer extends Lambda<BaseQuickAdapter<T, BaseViewHolder>>
                implements kotlin.jvm.functions.Function0<BaseQuickAdapter<T, BaseViewHolder>> {
            AdapterInitializer() {
                super(0);
            }

            @Override()
            public final BaseQuickAdapter<T, BaseViewHolder> invoke() {
                return AbsSimpleListActivity.this.createAdapter();
            }
        }
        this.adapter$delegate = kotlin.LazyKt.lazy(new AdapterInitializer());
    }
    
    /**
     * Returns the single adapter instance. The first call, whether from afterCreate or from an
     * earlier showData, is the one that runs createAdapter.
     */
    public final BaseQuickAdapter<T, BaseViewHolder> getAdapter() {
        return (BaseQuickAdapter) adapter$delegate.getValue();
    }
    
    /**
     * Replaces all rows, as after a refresh. A null list leaves the current rows as they are
     * instead of clearing them.
     */
    @Override()
    public void showData(List<T> list) {
        if (list != null) {
            getAdapter().setNewData(list);
        }
    }
    
    /**
     * Adds the new rows after the existing ones, as after load-more. A null list is ignored.
     */
    @Override()
    public void appendData(List<T> list) {
        if (list != null) {
            getAdapter().addData(list);
        }
    }
    
    @Override()
    public void showError() {
        getBinding().refreshLayout.finishRefresh();
    }
    
    @Override()
    public void showEmpty() {
        getBinding().refreshLayout.finishLoadMore();
    }
    
    /**
     * Adds the view as a child of the layoutPageHead container. A second call adds another child
     * rather than replacing the first, and null is ignored.
     */
    public void setPageHead(View view) {
        if (view != null) {
            getBinding().layoutPageHead.addView(view);
        }
    }
    
    /**
     * Works like setPageHead but adds to the layoutPageFoot container.
     */
    public void setPageFoot(View view) {
        if (view != null) {
            getBinding().layoutPageFoot.addView(view);
        }
    }
    
    @Override()
    protected int getLayoutId() {
        return com.drabenix.magicbox.R.layout.activity_simple_list;
    }
    
    @Override()
    protected void afterCreate() {
        super.afterCreate();
        setLightSystemUi();
        getBinding().titleText.setText(getTitleText());
        getBinding().backButton.setOnClickListener(new View.OnClickListener() {
            @Override()
            public void onClick(View v) {
                AbsSimpleListActivity.this.onBackPressed();
            }
        });
        RecyclerView recyclerView = getBinding().recyclerView;
        // The list is always laid out vertically, and rows cannot be laid out until a layout
        // manager is set.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
        // In the normal flow this is the first getAdapter call, so createAdapter runs here unless
        // something used the adapter earlier.
        recyclerView.setAdapter(getAdapter());
        SmartRefreshLayout refreshLayout = getBinding().refreshLayout;
        // The pull-down and load-more gestures are forwarded to the subclass hooks, and the
        // RefreshLayout argument is not passed on.
        refreshLayout.setOnRefreshListener(new com.scwang.smartrefresh.layout.listener.OnRefreshListener() {
            @Override()
            public void onRefresh(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
                AbsSimpleListActivity.this.refresh();
            }
        });
        refreshLayout.setOnLoadMoreListener(new com.scwang.smartrefresh.layout.listener.OnLoadMoreListener() {
            @Override()
            public void onLoadMore(com.scwang.smartrefresh.layout.api.RefreshLayout layout) {
                AbsSimpleListActivity.this.loadMore();
            }
        });
        // The first page is loaded only after the list, the adapter and both listeners are ready,
        // so rows that arrive through showData have an adapter to go into.
        refresh();
    }
    
    /**
     * Takes a drawable or color resource id and applies it to the RecyclerView only, not to the
     * whole screen.
     */
    public void setListBackground(int background) {
        getBinding().recyclerView.setBackgroundResource(background);
    }
    
    public void setTitleBackground(int background) {
        getBinding().topLayout.setBackgroundResource(background);
    }
    
    public void setSubTitle(String title) {
        getBinding().subTitle.setText(title);
    }
    
    @Override()
    public void setRefreshing(boolean refreshing) {
        getBinding().refreshLayout.setEnableLoadMore(refreshing);
    }
    
    /**
     * 返回标题字符串
     */
    public abstract java.lang.String getTitleText();
    
    /**
     * 构造 Adapter
     */
    public abstract com.chad.library.adapter.base.BaseQuickAdapter<T, com.chad.library.adapter.base.BaseViewHolder> createAdapter();
    
    /**
     * 刷新数据，adapter已准备，更改数据源为刷新的内容即可
     */
    public abstract void refresh();
    
    /**
     * 加载更多，adapter已准备，更改数据源为更多的内容即可
     */
    public abstract void loadMore();
}
