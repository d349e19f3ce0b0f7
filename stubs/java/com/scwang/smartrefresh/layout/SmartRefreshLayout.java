// Stand-in for com.scwang.smartrefresh.layout.SmartRefreshLayout from SmartRefreshLayout 1.x
// (not served here): a ViewGroup that shows its one content child, refreshes when the content
// is pulled down from its top and loads more when it is pulled up at (or scrolled to) its end,
// showing the header or footer that the default creators make meanwhile. It reads no XML
// attributes.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static DefaultRefreshHeaderCreator headerCreator;
    private static DefaultRefreshFooterCreator footerCreator;

    private View content;
    private RefreshHeader header;
    private RefreshFooter footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = false;
    private boolean enableLoadMoreSet = false;
    private boolean enableAutoLoadMore = true;
    private boolean headerTranslatesContent = true;
    private boolean loadMoreWhenNotFull = true;
    private boolean noMoreData = false;
    private boolean refreshing = false;
    private boolean loading = false;

    private final int touchSlop;
    private final int triggerDistance;
    private float downY;
    private int dragDirection;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        // A fixed 60dp pull is what triggers a refresh or load here, whereas the library measures
        // the pull against the header's (or footer's) height.
        triggerDistance = Math.round(60 * getResources().getDisplayMetrics().density);
    }

    public static void setDefaultRefreshHeaderCreator(DefaultRefreshHeaderCreator creator) {
        headerCreator = creator;
    }

    public static void setDefaultRefreshFooterCreator(DefaultRefreshFooterCreator creator) {
        footerCreator = creator;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setUp();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        setUp();
    }

    /** Takes the first child as the content and adds the header and footer, once. */
    private void setUp() {
        if (content == null && getChildCount() > 0) {
            content = getChildAt(0);
            RecyclerView list = findList(content);
            if (list != null) {
                list.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                        if (dy > 0 && enableAutoLoadMore && !recyclerView.canScrollVertically(1)) {
                            startLoadMore();
                        }
                    }
                });
            }
        }
        if (header == null && headerCreator != null) {
            header = headerCreator.createRefreshHeader(getContext(), this);
            header.getView().setVisibility(GONE);
            addView(header.getView());
        }
        if (footer == null && footerCreator != null) {
            footer = footerCreator.createRefreshFooter(getContext(), this);
            footer.getView().setVisibility(GONE);
            addView(footer.getView());
        }
    }

    private static RecyclerView findList(View view) {
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The view that scrolls inside the content: a list or scroll view, else the content itself. */
    private static View findScrollable(View view) {
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private boolean contentCanScroll(int direction) {
        if (content == null) {
            return false;
        }
        View scrollable = findScrollable(content);
        return (scrollable != null ? scrollable : content).canScrollVertically(direction);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int contentHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == content) {
                ViewGroup.LayoutParams params = child.getLayoutParams();
                child.measure(getChildMeasureSpec(widthMeasureSpec, 0, params.width),
                        getChildMeasureSpec(heightMeasureSpec, 0, params.height));
                contentHeight = child.getMeasuredHeight();
            } else {
                child.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            }
        }
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(contentHeight, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (header != null && child == header.getView()) {
                child.layout(0, 0, width, child.getMeasuredHeight());
            } else if (footer != null && child == footer.getView()) {
                child.layout(0, height - child.getMeasuredHeight(), width, height);
            } else {
                boolean headerShown = header != null && header.getView().getVisibility() == VISIBLE;
                int top = headerShown && headerTranslatesContent ? header.getView().getMeasuredHeight() : 0;
                child.layout(0, top, width, top + child.getMeasuredHeight());
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragDirection = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (dy > touchSlop && canPullDown()) {
                    dragDirection = 1;
                    return true;
                }
                if (-dy > touchSlop && canPullUp()) {
                    dragDirection = -1;
                    return true;
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - downY;
                if (dragDirection == 0) {
                    dragDirection = dy > 0 && canPullDown() ? 1 : dy < 0 && canPullUp() ? -1 : 0;
                }
                if (content != null && dragDirection != 0 && dy * dragDirection > 0) {
                    // Only the content moves, by half the finger's travel, and the header stays
                    // hidden until release, whereas the library slides its header into view as the
                    // user pulls.
                    content.setTranslationY(dy / 2);
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                float distance = (event.getY() - downY) * dragDirection;
                if (content != null) {
                    content.setTranslationY(0);
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP && distance >= triggerDistance) {
                    if (dragDirection > 0) {
                        autoRefresh();
                    } else if (dragDirection < 0) {
                        startLoadMore();
                    }
                }
                dragDirection = 0;
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private boolean canPullDown() {
        return enableRefresh && !refreshing && !loading && !contentCanScroll(-1);
    }

    private boolean canPullUp() {
        return enableLoadMore && !noMoreData && !refreshing && !loading && !contentCanScroll(1)
                && (loadMoreWhenNotFull || contentCanScroll(-1));
    }

    private boolean startLoadMore() {
        if (!enableLoadMore || noMoreData || refreshing || loading) {
            return false;
        }
        loading = true;
        if (footer != null) {
            footer.setNoMoreData(false);
            footer.getView().setVisibility(VISIBLE);
        }
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore(this);
        }
        return true;
    }

    @Override
    public SmartRefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
        return this;
    }

    /** Turns load-more on too, unless setEnableLoadMore said otherwise. */
    @Override
    public SmartRefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
        if (!enableLoadMoreSet) {
            enableLoadMore = listener != null;
        }
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        enableLoadMoreSet = true;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableAutoLoadMore(boolean enabled) {
        enableAutoLoadMore = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        loadMoreWhenNotFull = enabled;
        return this;
    }

    @Override
    public SmartRefreshLayout setEnableHeaderTranslationContent(boolean enabled) {
        headerTranslatesContent = enabled;
        requestLayout();
        return this;
    }

    private SmartRefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (footer != null) {
            footer.setNoMoreData(noMoreData);
            footer.getView().setVisibility(noMoreData || loading ? VISIBLE : GONE);
        }
        return this;
    }

    /** Starts a refresh: a fresh first page, so load-more is open again. */
    @Override
    public boolean autoRefresh() {
        if (refreshing || loading) {
            return false;
        }
        // The header is switched visible at once, whereas the library animates it open.
        refreshing = true;
        setNoMoreData(false);
        if (header != null) {
            header.getView().setVisibility(VISIBLE);
        }
        if (refreshListener != null) {
            refreshListener.onRefresh(this);
        }
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        // Hides the header at once, whereas the library's finishRefresh closes it with an
        // animation.
        refreshing = false;
        if (header != null) {
            header.getView().setVisibility(GONE);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        // The success flag is ignored here, whereas the library hands it to the footer, which can
        // then show a failed state.
        loading = false;
        if (footer != null && !noMoreData) {
            footer.getView().setVisibility(GONE);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout resetNoMoreData() {
        return setNoMoreData(false);
    }

    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        loading = false;
        return setNoMoreData(true);
    }
}
