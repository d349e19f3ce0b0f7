// Stand-in for com.scwang.smartrefresh.layout.footer.ClassicsFooter from SmartRefreshLayout 1.x
// (not served here): a line of text under the list while more is loading, or saying that there
// is no more.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;

/**
 * Only a line of text here, unlike the library's footer, which also shows arrow and progress
 * icons.
 */
public class ClassicsFooter extends TextView implements RefreshFooter {
    private static final String LOADING = "正在加载…";
    private static final String NO_MORE = "没有更多数据了";

    public ClassicsFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setTextColor(Color.DKGRAY);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        int padding = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16,
                getResources().getDisplayMetrics()));
        setPadding(0, padding, 0, padding);
        setText(LOADING);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public boolean setNoMoreData(boolean noMoreData) {
        setText(noMoreData ? NO_MORE : LOADING);
        return true;
    }
}
