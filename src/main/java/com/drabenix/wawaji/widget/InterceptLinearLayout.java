/*
 * Takes over downward drags from its children when the list tracked by layoutManager shows its
 * first item completely.
 */
package com.drabenix.wawaji.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

public class InterceptLinearLayout extends LinearLayout {
    public InterceptLinearLayout(Context context) {
        super(context);
    }

    public InterceptLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public InterceptLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    private boolean interceptEnabled = true;

    float downY;

    /**
     * Must be assigned from within the package before a qualifying move arrives, because
     * onInterceptTouchEvent calls it.
     */
    LinearLayoutManager layoutManager;

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downY = ev.getRawY();
        }
        // Only downward moves of more than 50 px count: a down at 300 and a move at 360 give 60
        // and qualify, while upward drags give negative values and never do.
        if (ev.getAction() == MotionEvent.ACTION_MOVE && ev.getRawY() - downY > 50) {
            // Returning true cancels the child's gesture and routes the rest of it to this
            // layout's onTouchEvent.
            if (layoutManager.findFirstCompletelyVisibleItemPosition() == 0) {
                return true;
            }
        }

        return super.onInterceptTouchEvent(ev);
    }
}
